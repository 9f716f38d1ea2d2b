/*
 * Lists the current lawyer's cases through CaseListViewModel with load-more turned on. Tapping a
 * row opens CaseDetailsActivity and passes the case's id, evaluation, evaluation flag and
 * complaint as string extras.
 */
package com.melsaza.lawyerclient.ui.cases;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melsaza.basecomponent.base.BaseListViewFragment;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.core.ActivityHelper;
import com.melsaza.basecomponent.store.UserInfoStore;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.MyCaseListBean;
import com.melsaza.lawyerclient.bean.SearchBean;
import com.melsaza.lawyerclient.ui.cases.adapter.MyCaseAdapter;
import com.melsaza.lawyerclient.ui.cases.viewmodel.CaseListViewModel;

import java.util.HashMap;
import java.util.Map;

public class MyCaseFragment extends BaseListViewFragment<MyCaseListBean, CaseListViewModel> {
    private Map<String, String> intentMap;

    @Override
    public void refresh(boolean isLoadMore) {
        // Both the first and the last search arguments are the lawyer id; the other filters are
        // blank strings and 0.
        SearchBean bean = new SearchBean(UserInfoStore.INSTANCE.getLawyerId(), "", "", 0, "", "", UserInfoStore.INSTANCE.getLawyerId());
        mViewModel.getCaseList(isLoadMore, bean);
    }

    @Override
    public void initView() {
        super.initView();
        setEmptyText(getString(R.string.no_case));

        getMAdapter().setOnItemClickListener((adapter, view, position) -> {
            MyCaseListBean item = getMAdapter().getData().get(position);
            // A new map is built on every tap, so values from an earlier row never carry over.
            intentMap = new HashMap<>();
            // Numbers become strings by concatenation with an empty string, because the extras map
            // holds only strings.
            intentMap.put("id", "" + item.getId());
            intentMap.put("comment", String.valueOf(item.getEvaluate()));
            intentMap.put("isevaluate", "" + item.getIsevaluate());

            // complaint is put only when present, so CaseDetailsActivity gets no complaint key for
            // a case without one.
            if (item.getComplaint() != null) {
                intentMap.put("complaint", String.valueOf(item.getComplaint()));
            }
            ActivityHelper.INSTANCE.start(CaseDetailsActivity.class, intentMap);
        });
    }

    @Override
    protected boolean openLoadMore() {
        return true;
    }

    @Override
    public void observe() {
        super.observe();

    }

    @Override
    public JVBaseAdapter getAdapter() {
        return new MyCaseAdapter();
    }

    /**
     * Taps are handled by the listener installed in initView, not by this method.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public Class viewModelClass() {
        return CaseListViewModel.class;
    }
}
