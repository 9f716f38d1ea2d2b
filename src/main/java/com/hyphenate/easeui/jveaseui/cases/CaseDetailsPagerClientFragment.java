/*
 * Shows one case's progress entries as a list, with a complaint card and a rating card added below
 * it as footers. The mode, case id, rating and complaint arrive in the arguments bundle built by
 * getInstance. initView and initData read that bundle. refresh uses the mode to choose which
 * view-model request fills the list. The footer cards exist only after getFooterView has built
 * them, so initData and bindData must run after it.
 */
package com.hyphenate.easeui.jveaseui.cases;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.jveaseui.cases.adapter.CaseDetailsClientAdapter;
import com.hyphenate.easeui.jveaseui.cases.view.CaseCommentClientCard;
import com.hyphenate.easeui.jveaseui.cases.view.CaseComplaintsClientCard;
import com.hyphenate.easeui.jveaseui.cases.view.CaseDFeedBackClientCard;
import com.hyphenate.easeui.jveaseui.cases.viewmodel.CaseDetailsFeedbackClientModel;
import com.melsaza.basecomponent.base.BaseListViewFragment;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.bean.CaseDetailViewpagerBean;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailsPagerClientFragment extends BaseListViewFragment<CaseDetailViewpagerBean, CaseDetailsFeedbackClientModel> {
    private CaseDFeedBackClientCard caseDFeedBackCard;//案件进展反馈
    private CaseComplaintsClientCard caseDUserComplaintCard;//客户投诉意见
    private CaseCommentClientCard caseDUserCommentCard;//用户评价

    /**
     * Chooses the data source in refresh: 0 loads the progress list, and any other value loads the
     * payment list.
     */
    private int mMode;
    private String evaluate;
    private String complaint;
    private String caseid;


    @Override
    public void initView() {
        super.initView();
        // Both getInstance factories attach a bundle, so getArguments is non-null here. Keys the
        // factory did not set come back as 0 for the int and null for the strings.
        mMode = getArguments().getInt("MODE");
        evaluate = getArguments().getString("evaluate");
        complaint = getArguments().getString("complaint");
        caseid = getArguments().getString("caseid");

    }

    @Override
    public Class viewModelClass() {
        return CaseDetailsFeedbackClientModel.class;
    }

    /**
     * Stores only the mode, so caseid stays null and refresh then sends a null case id to the view
     * model.
     */
    public static CaseDetailsPagerClientFragment getInstance(int mode) {
        CaseDetailsPagerClientFragment fragment = new CaseDetailsPagerClientFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The case id comes second, ahead of the rating and complaint, even though the bundle keys are
     * written in a different order.
     */
    public static CaseDetailsPagerClientFragment getInstance(int mode, String caseid,String evaluate,String complaint) {
        CaseDetailsPagerClientFragment fragment = new CaseDetailsPagerClientFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        bundle.putString("evaluate", evaluate);
        bundle.putString("complaint", complaint);
        bundle.putString("caseid", caseid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected List<View> getFooterView() {
        // List order is display order: the complaint card sits above the rating card. Both are
        // kept in fields so that initData and bindData can reach them later.
        List<View> list = new ArrayList<>();
        caseDUserComplaintCard = new CaseComplaintsClientCard(getContext());

        caseDUserCommentCard = new CaseCommentClientCard(getContext());

        list.add(caseDUserComplaintCard);
        list.add(caseDUserCommentCard);
        return list;
    }


    @Override
    public void refresh(boolean loadMore) {
        endRefreshing();
        // Mode 0 requests progress entries; any other mode requests payment entries for the same
        // case id. loadMore is passed through unchanged.
        if (mMode == 0) {
            mViewModel.geAppLawerCasePresslList(loadMore, caseid);
        }else{
            //待支付订单列表
            mViewModel.geAppLawerCasePayList(loadMore,caseid);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {


    }

    @Override
    public JVBaseAdapter<CaseDetailViewpagerBean> getAdapter() {
        return new CaseDetailsClientAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        // Reads mode and case id again, so initData does not depend on the values set in initView.
        mMode = getArguments().getInt("MODE");
        caseid = getArguments().getString("caseid");
        // Both cards were created in getFooterView; if that has not run yet, these fields are
        // null.
        caseDUserCommentCard.bindData(caseid);
        caseDUserComplaintCard.bindData(caseid);
    }

    /**
     * 设置评价和投诉信息
     */
    public void bindData(String comPlaint,int evaluate,int isevaluate) {
        // The complaint card is updated only for non-empty text, so a null or "" complaint leaves
        // it as it was.
        if (!TextUtils.isEmpty(comPlaint)) {
            caseDUserComplaintCard.setData(comPlaint);
        }
        // The rating is applied only when isevaluate is positive: with evaluate 5 and isevaluate
        // 0, the card is left unchanged.
        if(isevaluate>0) {
            caseDUserCommentCard.setData(evaluate);
        }
    }

    @Override
    public void observe() {
        super.observe();
    }
}
