/*
 * List screen of mediation items: refresh asks the view model to load the list, the base list
 * fragment shows it through VillageMediationAdapter, and tapping an item opens its conference or
 * shows a toast. Each overridden hook calls the base version first and logs its own name under
 * "tag".
 */
package com.melsaza.lawyerclient.ui.villagedwelling.villagemediation;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.utils.LauchWay;
import com.melsaza.basecomponent.base.BaseListViewFragment;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.ext.ContextExtKt;
import com.melsaza.basecomponent.util.XLog;
import com.melsaza.lawyerclient.bean.villagedwelling.MediationListBean;
import com.melsaza.lawyerclient.ui.villagedwelling.villagemediation.adapter.VillageMediationAdapter;
import com.melsaza.lawyerclient.ui.villagedwelling.villagemediation.viewmodel.VillageMediationViewModel;

import java.util.HashMap;

public class VillageMediationFragment extends BaseListViewFragment<MediationListBean, VillageMediationViewModel> {


    HashMap<String, String> map = new HashMap<>();

    @Override
    public void refresh(boolean showLoading) {
        XLog.INSTANCE.e("tag", "refresh()");
        // showLoading is passed on unchanged, so the caller decides whether a loading indicator
        // appears.
        mViewModel.getVillageMediationList(showLoading);
    }

    @Override
    public void observe() {
        super.observe();
        XLog.INSTANCE.e("tag", "observe()");
    }

    @Override
    public void initView() {
        super.initView();
        XLog.INSTANCE.e("tag", "initView()");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        XLog.INSTANCE.e("tag", "onItemClick()");
        MediationListBean item = (MediationListBean) adapter.getItem(position);
        // TextUtils.isEmpty counts both a null and an empty id as missing, so either case ends in
        // the failure toast instead of opening a conference.
        if (!TextUtils.isEmpty(item.conferenceId)) {
            LauchWay.INSTANCE.goConferenceActivity(item.conferenceId, "", "0", item.groupid, true);
        } else {
            ContextExtKt.showToast(this, "进入该调解室失败");
        }
    }

    @Override
    public void initData()
    {
        super.initData();
        XLog.INSTANCE.e("tag", "initData()");
    }

    @Override
    public JVBaseAdapter<MediationListBean> getAdapter() {
        XLog.INSTANCE.e("tag", "getAdapter()");
        return new VillageMediationAdapter();
    }

    @Override
    public Class viewModelClass() {
        XLog.INSTANCE.e("tag", "viewModelClass()");
        return VillageMediationViewModel.class;
    }


}
