/*
 * Card that lists a company's customer accounts in a vertical RecyclerView and marks which of them
 * are already among a group's participants. setRefresh rebuilds the row list from a
 * GroupCompanyInfo and the participant beans, then hands it to the PersonnelUserAdapter. A
 * child-view click posts the tapped GroupUser on the group_user_yao LiveEventBus channel and
 * records its position in index. The two setRefreshItem overloads later use that index to change
 * the row's flag and rebind only that row. bindData is empty, so the card shows rows only after
 * setRefresh.
 */
package com.hyphenate.easeui.jveaseui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.jveaseui.adapter.PersonnelUserAdapter;
import com.hyphenate.easeui.jveaseui.bean.GroupUser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.bean.Customer;
import com.melsaza.basecomponent.bean.GroupCompanyInfo;
import com.melsaza.basecomponent.store.Data;
import com.melsaza.basecomponent.store.GroupPtUserBean;
import com.melsaza.basecomponent.view.JVBaseCard;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoUsermation extends JVBaseCard<List<String>> {
    private PersonnelUserAdapter mAdapter;
    private ArrayList<GroupUser> list = new ArrayList<>();
    /**
     * Position of the last child-clicked row. It starts at 0 and is not reset by setRefresh, so
     * setRefreshItem expects a prior click on a row that still exists.
     */
    private int index;


    public PersonInfoUsermation(Context context) {
        super(context);
    }

    public PersonInfoUsermation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonInfoUsermation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.info_person;
    }

    @Override
    public void initView() {
        RecyclerView mRvMessageMain = (RecyclerView) findViewById(R.id.list_member);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMessageMain.setLayoutManager(linearLayoutManager);
        mAdapter = new PersonnelUserAdapter();
        mRvMessageMain.setAdapter(mAdapter);
        // The empty layout shows until setRefresh supplies rows, and also when the company has no
        // customers.
        mAdapter.setEmptyView(R.layout.empty_list, mRvMessageMain);

    }

    @Override
    public void registerListener() {
        // Fires for whatever child views the adapter registers for clicks, since no view id is
        // checked here.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                List<GroupUser> data = baseQuickAdapter.getData();
                GroupUser item = data.get(position);
                LiveEventBus.get("group_user_yao", GroupUser.class).post(item);
                index = position;
            }
        });
    }

    @Override
    public void bindData(List<String> spellGroups) {

    }

    /**
     * Clears the participant flag of the row at index. The list must already be filled and index
     * within range, otherwise list.get throws.
     */
    public void setRefreshItem() {
        list.get(index).setLawery(false);
        mAdapter.notifyItemChanged(index);
    }

    /**
     * Marks the row at index as a participant with the given member id and leaves its user_hxId
     * unchanged.
     */
    public void setRefreshItem(int MembeId) {
        list.get(index).setMemberId(MembeId);
        list.get(index).setLawery(true);
        mAdapter.notifyItemChanged(index);
    }

    public void setRefresh(ArrayList<GroupPtUserBean> mParticipants, GroupCompanyInfo item) {
        List<GroupCompanyInfo> lsitSum = new ArrayList<>();
        lsitSum.add(item);
        list.clear();
        // The outer loop runs exactly once because lsitSum holds only item, and the inner loop
        // reads item directly.
        for (int i = 0; i < lsitSum.size(); i++) {
            for (Customer itemChild : item.getData().getCustomers()) {
                GroupUser groupQyUser = new GroupUser();
                groupQyUser.setActname(itemChild.getActname());
                groupQyUser.setCompanyname(itemChild.getCompanyname());
                groupQyUser.setDuty(itemChild.getDuty());
                groupQyUser.setHeadimage(itemChild.getHeadimage());
                groupQyUser.setHxuserid(itemChild.getHxuserid());
                groupQyUser.setId(itemChild.getId());
                groupQyUser.setIsfirstsend(itemChild.getIsfirstsend());
                groupQyUser.setPassword(itemChild.getPassword());
                groupQyUser.setRecentlogintime(itemChild.getRecentlogintime());
                groupQyUser.setSex(itemChild.getSex());
                groupQyUser.setSystemversion(itemChild.getSystemversion());
                groupQyUser.setNickname(itemChild.getNickname());
                groupQyUser.setIsmain(itemChild.getIsmain());
                // Every row starts as a non-participant, and the scan below may switch it on.
                groupQyUser.setLawery(false);

                groupQyUser.setActname(itemChild.getActname());
                groupQyUser.setDuty(itemChild.getDuty());
                groupQyUser.setCompanyname(itemChild.getCompanyname());
                for (int t = 0; t < mParticipants.size(); t++) {
                    List<Data> data = mParticipants.get(t).getData();
                    for (int i1 = 0; i1 < data.size(); i1++) {
                        // Only participant ids ending in y are compared with the customer's id.
                        // For example, customer abcy against participant abcy with member id 5
                        // gives lawery true and memberId 5, while a participant abcx is skipped.
                        // When several entries match, the last one's ids are kept.
                        if (data.get(i1).getUserHxId() != null && data.get(i1).getUserHxId().endsWith("y")) {
                            if (itemChild.getHxuserid().equals(data.get(i1).getUserHxId())) {
                                groupQyUser.setLawery(true);
                                groupQyUser.setUser_hxId(data.get(i1).getUserHxId());
                                groupQyUser.setMemberId(data.get(i1).getMemberId());
                            }
                        }

                    }

                }
                // Rows are appended to the list, which is cleared at the start of each call.
                list.add(groupQyUser);

            }
        }
        mAdapter.setNewData(list);


    }
}
