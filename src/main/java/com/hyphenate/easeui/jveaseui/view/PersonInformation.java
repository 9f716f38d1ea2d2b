/*
 * Card that lists a company's lawyers in a vertical RecyclerView and marks which of them are group
 * participants. setRefresh rebuilds the rows from the lawyer entries of a GroupCompanyInfo,
 * matching them against participant ids that end in x, and hands the rows to the PersonnelAdapter.
 * Tapping the user_yao child posts the row on group_user_delete and records its position, while
 * tapping the row itself posts it on item_group_user_delete. The setRefreshItem overloads then
 * update the recorded row. bindData is empty, so content arrives only through setRefresh.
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
import com.hyphenate.easeui.jveaseui.adapter.PersonnelAdapter;
import com.hyphenate.easeui.jveaseui.bean.GroupQyUser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.bean.GroupCompanyInfo;
import com.melsaza.basecomponent.bean.Lawyers;
import com.melsaza.basecomponent.store.Data;
import com.melsaza.basecomponent.store.GroupPtUserBean;
import com.melsaza.basecomponent.view.JVBaseCard;

import java.util.ArrayList;
import java.util.List;

public class PersonInformation extends JVBaseCard<GroupCompanyInfo> {
    private PersonnelAdapter mAdapter;
    private ArrayList<GroupQyUser> list = new ArrayList<>();
    /**
     * Position of the last user_yao tap. It starts at 0 and is not reset by setRefresh.
     */
    private int index;


    public PersonInformation(Context context) {
        super(context);
    }

    public PersonInformation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonInformation(Context context, AttributeSet attrs, int defStyleAttr) {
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
        mAdapter = new PersonnelAdapter();
        mRvMessageMain.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_list, mRvMessageMain);
    }

    @Override
    public void registerListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                List<GroupQyUser> data = baseQuickAdapter.getData();
                GroupQyUser item = data.get(position);
                // Only the user_yao child posts and records the position, and taps on other
                // registered children are ignored.
                if (view.getId() == R.id.user_yao) {
                    LiveEventBus.get("group_user_delete", GroupQyUser.class).post(item);
                    index = position;
                }

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                List<GroupQyUser> data = baseQuickAdapter.getData();
                GroupQyUser item = data.get(position);

                // A whole-row tap does not update index, so a later setRefreshItem still targets
                // the last row whose user_yao was tapped.
                LiveEventBus.get("item_group_user_delete", GroupQyUser.class).post(item);


            }
        });
    }

    @Override
    public void bindData(GroupCompanyInfo spellGroups) {

    }

    /**
     * Clears the participant flag of the row at index, which must lie within the list built by
     * setRefresh. laweryHide is left as it was.
     */
    public void setRefreshItem() {
        list.get(index).setLawery(false);
        mAdapter.notifyItemChanged(index);
    }

    /**
     * Marks the row at index as a participant with the given member id, without changing
     * laweryHide or user_hxId.
     */
    public void setRefreshItem(int MembeId) {
        list.get(index).setMemberId(MembeId);
        list.get(index).setLawery(true);
        mAdapter.notifyItemChanged(index);
    }

    public void setRefresh(ArrayList<GroupPtUserBean> mParticipants, GroupCompanyInfo item,String lawyerId) {
        list.clear();
        List<GroupCompanyInfo> lsitSum = new ArrayList<>();
        lsitSum.add(item);
        // Runs exactly once, since lsitSum holds only item, and the inner loop reads item
        // directly.
        for (int i = 0; i < lsitSum.size(); i++) {
            for (Lawyers itemChild : item.getData().getLawyers()) {
                GroupQyUser groupQyUser = new GroupQyUser();
                groupQyUser.setAddress(itemChild.getAddress());
                groupQyUser.setCreatetime(itemChild.getCreatetime());
                groupQyUser.setGoodat(itemChild.getGoodat());
                groupQyUser.setFavourablenum(itemChild.getFavourablenum());
                groupQyUser.setHeadimage(itemChild.getHeadimage());
                groupQyUser.setHxuserid(itemChild.getHxuserid());
                groupQyUser.setId(itemChild.getId());
                groupQyUser.setPracticeBeginTime(itemChild.getPracticeBeginTime());
                groupQyUser.setPoliticalOutlook(itemChild.getPoliticalOutlook());
                groupQyUser.setServiceNum(itemChild.getServiceNum());
                groupQyUser.setName(itemChild.getName());
                groupQyUser.setLawFirmId(itemChild.getLawFirmId());
                groupQyUser.setLawfirm(itemChild.getLawfirm());
                groupQyUser.setCity(itemChild.getCity());
                groupQyUser.setProvince(itemChild.getProvince());
                groupQyUser.setDistrict(itemChild.getDistrict());
                groupQyUser.setIsmain(itemChild.getIsmain());
                // Both flags start false for every row and can only be switched on by the scan
                // below.
                groupQyUser.setLawery(false);
                groupQyUser.setLaweryHide(false);
                for (int t = 0; t < mParticipants.size(); t++) {
                    List<Data> data = mParticipants.get(t).getData();
                    for (int i1 = 0; i1 < data.size(); i1++) {
                        // Only participant ids ending in x are compared. For lawyer abcx and
                        // participant abcx with a null member id, the row gets lawery true,
                        // laweryHide true and memberId null. With member id 7 instead, it gets
                        // lawery true, laweryHide false and memberId 7.
                        if (data.get(i1).getUserHxId() != null && data.get(i1).getUserHxId().endsWith("x")) {
                            if (itemChild.getHxuserid().equals(data.get(i1).getUserHxId())) {
                                // Once set, laweryHide stays true even if a later matching entry
                                // carries a member id, whereas memberId takes the last match.
                                if (data.get(i1).getMemberId() == null) {
                                    groupQyUser.setLaweryHide(true);
                                }
                            }
                            if (itemChild.getHxuserid().equals(data.get(i1).getUserHxId())) {
                                groupQyUser.setLawery(true);
                                groupQyUser.setUser_hxId(data.get(i1).getUserHxId());
                                groupQyUser.setMemberId(data.get(i1).getMemberId());
                            }
                        }

                    }

                }
                // Rows are appended to `list`, which is cleared at the start of each call.
                list.add(groupQyUser);

            }
        }
        mAdapter.setNewData(list);


    }
}
