/*
 * Lists the current lawyer's cases through CaseListViewModel. When a row is tapped, it fetches
 * that case's client detail and shows it in a CaseDetailDialog. The tap only starts getCase; the
 * dialog appears later, when getGetCaseDetail delivers a CaseDetailClientBean to the observer
 * registered in observe.
 */
package com.melsaza.lawyerclient.ui.cases;

import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.widget.CaseDetailDialog;
import com.melsaza.basecomponent.base.BaseListViewFragment;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.bean.CaseDetailClientBean;
import com.melsaza.basecomponent.store.UserInfoStore;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.MyCaseListBean;
import com.melsaza.lawyerclient.bean.SearchBean;
import com.melsaza.lawyerclient.ui.cases.adapter.MyCaseAdapter;
import com.melsaza.lawyerclient.ui.cases.viewmodel.CaseListViewModel;

import java.util.Map;

public class MyCaseDialogFragment extends BaseListViewFragment<MyCaseListBean, CaseListViewModel> {
    private CaseDetailDialog selectTypeCaseDialog;
    private Map<String, String> intentMap;
    public MyCaseDialogFragment(){
        // One dialog is made with the fragment and reused for every tap, rebound with the new
        // detail each time.
        selectTypeCaseDialog = CaseDetailDialog.Companion.newInstance();
    }

    @Override
    public void refresh(boolean isLoadMore) {
        // The search puts the lawyer id first and the user hx id last; the other filters are blank
        // strings and 0.
        SearchBean bean = new SearchBean(UserInfoStore.INSTANCE.getLawyerId(), "", "", 0, "", "", UserInfoStore.INSTANCE.getUserHxId());
        mViewModel.getCaseList(isLoadMore, bean);
    }

    @Override
    public void initView() {
        super.initView();
        setEmptyText(getString(R.string.no_weituo));

        getMAdapter().setOnItemClickListener((adapter, view, position) -> {
            MyCaseListBean item = getMAdapter().getData().get(position);
            // The item id is sent as a string; the detail comes back through the observer, not
            // here.
            mViewModel.getCase(String.valueOf(item.getId()));
        });
    }

    @Override
    protected boolean openLoadMore() {
        return true;
    }

    @Override
    public void observe() {
        super.observe();
        mViewModel.getGetCaseDetail().observe(this, new Observer<CaseDetailClientBean>() {
            @Override
            public void onChanged(CaseDetailClientBean caseDetailClientBean) {
                selectTypeCaseDialog.binData(caseDetailClientBean);
                // Shown through the child fragment manager, so the dialog is attached to this
                // fragment rather than to the activity.
                selectTypeCaseDialog.show(getChildFragmentManager());
            }
        });
    }

    @Override
    public JVBaseAdapter getAdapter() {
        return new MyCaseAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public Class viewModelClass() {
        return CaseListViewModel.class;
    }
}
