/*
 * Lists the ServiceMember rows of one group order under two header cards, loading pages through
 * MemberViewModel. initView reads the LawyerZGroupBean from the host activity's intent, derives
 * mGroupId from its id, shows the group notice dialog once per stored flag, and binds the order
 * head card, whose listener opens the group chat. mOrderHead is created in getHeadView, so
 * initView relies on that having run first.
 */
package com.melsaza.lawyerclient.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.utils.LauchWay;
import com.melsaza.basecomponent.base.BaseListViewFragment;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.store.UserInfoStore;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.LawyerZGroupBean;
import com.melsaza.lawyerclient.bean.ServiceMember;
import com.melsaza.lawyerclient.ui.home.adapter.SpellGroupDetailAdapter;
import com.melsaza.lawyerclient.ui.home.dialog.GroupKnowDialog;
import com.melsaza.lawyerclient.ui.home.view.OrderDetailHeadCard;
import com.melsaza.lawyerclient.ui.home.view.SpellGroupDetailItemCard;
import com.melsaza.lawyerclient.ui.home.viewmodel.MemberViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpellGroupDetailFragment extends BaseListViewFragment<ServiceMember, MemberViewModel> {

    private LawyerZGroupBean item;
    private String mGroupId;
    private Map<String, String> mIntentMap;
    private GroupKnowDialog groupKnowDialog;

    @Override
    public void refresh(boolean isUp) {
        // No request is made while mGroupId is empty, which is the case before initView sets it;
        // isUp is passed through unchanged.
        if (!TextUtils.isEmpty(mGroupId)) {
            mViewModel.groupBuyLawyerMemberList(isUp, mGroupId);
        }
    }

    @Override
    public void observe() {
        super.observe();
    }

    @Override
    public void initView() {

        super.initView();

        getMAdapter().setEmptyView(R.layout.empty_view_detail_spell_group, getMRecyclerView());
        // The cast requires this fragment to be hosted by SpellGroupDetailActivity, and its intent
        // must carry the bean under GROUP_BEAN.
        Intent intent = ((SpellGroupDetailActivity) getContext()).getIntent();
        item = (LawyerZGroupBean) intent.getSerializableExtra(SpellGroupDetailActivity.GROUP_BEAN);
        // Concatenating with "" turns the id into its string form for the member request.
        mGroupId = item.getId() + "";
        mIntentMap = new HashMap<>();

        if(groupKnowDialog == null){
            groupKnowDialog = new GroupKnowDialog();
        }

        // The flag is stored right after the dialog is shown, so the dialog appears only while the
        // stored flag is false.
        if(!UserInfoStore.INSTANCE.getIsShowGroupAlert()){
            groupKnowDialog.show(getParentFragmentManager());
            UserInfoStore.INSTANCE.setIsShowGroupAlert(true);
        }

        mOrderHead.setListener(() -> goGroupChat());
        mOrderHead.bindData(item);

    }

    private void goGroupChat() {
        // Chat opens only when the bean has a non-empty hxgroupid; the order id, that group id, an
        // empty string and true are passed through as they are.
        if (!TextUtils.isEmpty(item.getHxgroupid())) {
            LauchWay.INSTANCE.goChat(item.getId(), item.getHxgroupid(), "", true);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public Class viewModelClass() {
        return MemberViewModel.class;
    }


    private SpellGroupDetailItemCard mItemCard;
    private OrderDetailHeadCard mOrderHead;

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        super.onItemClick(adapter, view, position);
    }

    @Override
    protected List<View> getHeadView() {
        // The order head card goes first, followed by the item card.
        List<View> viewList = new ArrayList<>();
        mItemCard = new SpellGroupDetailItemCard(getContext());
        mOrderHead = new OrderDetailHeadCard(getContext());
        viewList.add(mOrderHead);
        viewList.add(mItemCard);
        return viewList;
    }


    @Override
    public JVBaseAdapter<ServiceMember> getAdapter() {
        // Returns a new adapter on each call.
        return new SpellGroupDetailAdapter();
    }

}
