/*
 * Lists the client's cases for one consultation id and reloads the first page on every resume as
 * well as on refresh or load-more. initData reads the consultation id, group name and lawyer flag
 * from the arguments and installs the row click handler. A flag of "0" opens a case detail dialog
 * with no data. Any other flag opens CaseDetailsClientActivity with the row's id, status, content
 * and the group name.
 */
package com.hyphenate.easeui.jveaseui.cases;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.jveaseui.cases.adapter.MyCaseClientAdapter;
import com.hyphenate.easeui.widget.CaseDetailDialog;
import com.melsaza.basecomponent.base.BaseListViewFragment;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.bean.MyCaseListClientBean;
import com.melsaza.basecomponent.core.ActivityHelper;
import com.melsaza.lawyerclient.ui.cases.viewmodel.CaseListViewCModel;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 我的案件
 */

public class MyCaseClientFragment extends BaseListViewFragment<MyCaseListClientBean, CaseListViewCModel> {
    /**
     * Rebuilt on each row click, so extras from an earlier click never carry over.
     */
    private Map<String, String> intentMap;
    private String consultId;
    private String groupName;
    private String islawyer;
    private CaseDetailDialog caseDetailDialog;



    @Override
    public void refresh(boolean loadMore) {
        mViewModel.getCaseList(loadMore, consultId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the first page each time the fragment resumes, so the list is fresh after
        // returning from the details screen.
        mViewModel.getCaseList(false, consultId);
    }

    @Override
    public void initData() {
        super.initData();
        // getInstance sets no arguments, so a fragment made that way returns here: no click
        // handler is installed and consultId stays null.
        if (getArguments() == null) {
            return;
        }
        caseDetailDialog=new CaseDetailDialog();
        consultId = getArguments().getString("zconsultid");
        groupName = getArguments().getString("group_name");
        islawyer = getArguments().getString("IsLawyer");
        getMAdapter().setOnItemClickListener((adapter, view, i) -> {
            MyCaseListClientBean bean = getMAdapter().getData().get(i);
            // Written as "0".equals(...) so that a missing IsLawyer value (null) falls through to
            // the details screen instead of throwing.
            if("0".equals(islawyer)){
                caseDetailDialog.binData(null);
                caseDetailDialog.show(getParentFragmentManager());
            }else {
                intentMap = new HashMap<>();
                // The empty-string prefix turns the numeric id and status into strings for the
                // string-to-string extras map.
                intentMap.put("id", "" + bean.getId());
                intentMap.put("status", "" + bean.getStatus());
                intentMap.put("content", bean.getWeituocontent());
                intentMap.put("groupName", groupName);
                ActivityHelper.INSTANCE.start(CaseDetailsClientActivity.class, intentMap);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public static MyCaseClientFragment getInstance() {
        return new MyCaseClientFragment();
    }

    @Override
    public void initView() {
        super.initView();
        setEmptyText(getString(R.string.no_case));
        // Tints the list background behind the rows.
        mRecyclerView.setBackgroundColor(Color.parseColor("#FAFAFA"));
    }

    @Override
    public void observe() {
        super.observe();
    }

    @Override
    public JVBaseAdapter getAdapter() {
        return new MyCaseClientAdapter();
    }

    @Override
    public Class viewModelClass() {
        return CaseListViewCModel.class;
    }
}
