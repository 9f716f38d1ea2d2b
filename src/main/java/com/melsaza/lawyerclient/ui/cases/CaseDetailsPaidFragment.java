/*
 * Shows the paid-fee list for one case. refresh asks CaseDetailsFeedbackModel for the case's pay
 * list by case id, and CaseDetailsAdapter renders the rows. observe builds a header card that
 * opens CasePaidDialog and hands the entered total and remark to the host CaseDetailsActivity. It
 * also adds two footer cards for the client's complaint and comment. All state comes from the
 * argument bundle written by getInstance, so instances must be made through one of those
 * factories.
 */
package com.melsaza.lawyerclient.ui.cases;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melsaza.basecomponent.base.BaseListViewFragment;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.bean.CaseDetailViewpagerBean;
import com.melsaza.lawyerclient.bean.Feedback;
import com.melsaza.lawyerclient.dialog.CasePaidDialog;
import com.melsaza.lawyerclient.ui.cases.adapter.CaseDetailsAdapter;
import com.melsaza.lawyerclient.ui.cases.view.CaseDFeedBackCard;
import com.melsaza.lawyerclient.ui.cases.view.CaseDPagerAddCard;
import com.melsaza.lawyerclient.ui.cases.view.CaseDUserCommentCard;
import com.melsaza.lawyerclient.ui.cases.view.CaseDUserComplaintCard;
import com.melsaza.lawyerclient.ui.cases.viewmodel.CaseDetailsFeedbackModel;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailsPaidFragment extends BaseListViewFragment<CaseDetailViewpagerBean, CaseDetailsFeedbackModel> {

    private CaseDFeedBackCard caseDFeedBackCard;
    private CaseDUserComplaintCard caseDUserComplaintCard;
    private CaseDUserCommentCard caseDUserCommentCard;
    private CaseDPagerAddCard caseDPagerAddCard;
    private int mMode;
    private String caseid;
    private String complaint;
    private String comment;

    @Override
    public void initView() {
        super.initView();
        // Arguments exist only when getInstance created the fragment; without a bundle,
        // getArguments() returns null and this line throws.
        mMode = getArguments().getInt("MODE");
        Log.d("caselog", "mMode,40:" + mMode);
        caseid = getArguments().getString("caseid");
    }
    private List<Feedback> getData(){
        List<Feedback> list = new ArrayList<>();
        list.add(new Feedback("fff","sss"));
        list.add(new Feedback("fff","sss"));
        return list;
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public Class viewModelClass() {
        return CaseDetailsFeedbackModel.class;
    }


    /**
     * Writes only MODE, so caseid, complaint and comment read back as null. The pay-list request
     * then gets a null case id, and both footer cards stay unbound.
     */
    public static CaseDetailsPaidFragment getInstance(int mode) {
        CaseDetailsPaidFragment instance = new CaseDetailsPaidFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * The parameter order is comment before complaint; each is stored under its own key and read
     * back in observe.
     */
    public static CaseDetailsPaidFragment getInstance(int mode, String caseid, String comment, String complaint) {
        CaseDetailsPaidFragment instance = new CaseDetailsPaidFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        bundle.putString("caseid", caseid);
        bundle.putString("complaint", complaint);
        bundle.putString("comment", comment);

        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected List<View> getFooterView() {

        return super.getFooterView();
    }

    @Override
    public void refresh(boolean isLoadMore) {
        // Passes the load-more flag straight through with the case id taken from the arguments.
        mViewModel.geAppLawerCasePayList(isLoadMore, caseid);

    }

    @Override
    public JVBaseAdapter<CaseDetailViewpagerBean> getAdapter() {
        return new CaseDetailsAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void observe() {
        super.observe();
        // Re-reads every argument, including complaint and comment, which initView does not read.
        mMode = getArguments().getInt("MODE");
        caseid = getArguments().getString("caseid");
        complaint = getArguments().getString("complaint");
        comment = getArguments().getString("comment");

        List<View> headerViews = new ArrayList<>();


        caseDPagerAddCard = new CaseDPagerAddCard(getContext(), caseid);

        // MODE 0 selects the first label and any other value selects the second, so getInstance(1,
        // ...) shows the second label.
        caseDPagerAddCard.getCaseState().setText(mMode == 0 ? "案件进度" : "新增付费");

        caseDPagerAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CasePaidDialog((payTotal, remark) -> {
                    //案件id,付费总  和 说明 文字
                    ((CaseDetailsActivity) getActivity()).onCommitPay(caseid, payTotal, remark);
                    // The dialog's callback type needs a return value that nothing uses, so null
                    // is returned.
                    return null;
                }).show(getParentFragmentManager());
            }
        });
        headerViews.add(caseDPagerAddCard);


        setHeadViews(headerViews);

        List<View> footerViews = new ArrayList<>();

        caseDUserComplaintCard = new CaseDUserComplaintCard(getContext());
        // Null or empty text leaves the card unbound, but the card is still added to the footer.
        if (!TextUtils.isEmpty(complaint)) {
            caseDUserComplaintCard.bindData(complaint);
        }
        footerViews.add(caseDUserComplaintCard);
        caseDUserCommentCard = new CaseDUserCommentCard(getContext());
        if (!TextUtils.isEmpty(comment)) {
            caseDUserCommentCard.bindData(comment);
        }
        footerViews.add(caseDUserCommentCard);
        setFooterViews(footerViews);
    }

    public void setFeedback(List<CaseDetailViewpagerBean> feedbackList) {
        // Calls a static method on the card class, so the list goes to the class and not to any
        // one card instance.
        CaseDFeedBackCard.setFeedbacksData(feedbackList);
    }
}
