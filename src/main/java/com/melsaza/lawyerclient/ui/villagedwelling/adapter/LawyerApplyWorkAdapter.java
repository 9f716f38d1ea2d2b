/*
 * Lists counselor work items in one of three display modes fixed at construction: a selectable
 * list, items being applied for, and items already recruited. getLayout ignores the view type and
 * picks a layout from mMode, and myBindViewHolder fills rows by the same mode. In the selectable
 * mode a tap keeps a single isSelect flag set and the listener learns which item is selected.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.villagedwelling.CounselorWork;
import com.melsaza.lawyerclient.ui.villagedwelling.BaseOldActivity;
import com.melsaza.lawyerclient.ui.villagedwelling.other.ContractActivity;

import java.util.List;

public class LawyerApplyWorkAdapter extends BaseAdapter<CounselorWork> {

    private static final int TYPE_WEI_APPLY = 0;
    private static final int TYPE_YI_APPLY = 1;
    private static final int TYPE_YI_RECRUIT = 2;
    private OnClickSingleSelect mOnClickSingleSelect;
    /**
     * Position of the currently chosen row in the selectable mode; -1 until the first tap.
     */
    private int mIndex = -1;
    /**
     * Taken from the constructor's mode argument and never changed, so every row uses the same
     * layout and bind branch.
     */
    private int mMode;


    public LawyerApplyWorkAdapter(List<CounselorWork> list, Context context, int mode) {
        super(list, context);
        mMode = mode;
    }

    @Override
    protected int getItemViewType(int position, CounselorWork counselorWork) {
        return mList == null?0:mList.size();
    }

    @Override
    protected int getLayout(@NonNull ViewGroup parent, int viewType) {
        switch (mMode){
            case TYPE_WEI_APPLY:
                return R.layout.item_wei_apply;
            case TYPE_YI_APPLY:
            case TYPE_YI_RECRUIT:
                return R.layout.item_yi_apply;
            default:
                return 0;
        }
    }

    @Override
    protected void myBindViewHolder(@NonNull BaseViewHolder holder, List<CounselorWork> list, CounselorWork counselorWork, int position, int adapterPosition, int itemViewType) {
         switch (mMode){
             case TYPE_WEI_APPLY:
                 holder.setOnItemClick(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // A repeated tap on the chosen row does nothing; otherwise all flags are
                         // cleared and only the tapped row is set before a full redraw.
                         if(mIndex == position){
                             return;
                         }
                         mIndex = position;
                         for (int i = 0; i < list.size(); i++) {
                             list.get(i).isSelect = false;
                         }
                         list.get(mIndex).isSelect = true;
                         notifyDataSetChanged();
                     }
                 });
                 holder.setSelect(R.id.iv_is_select,counselorWork.isSelect);
                 holder.setText(com.duke.dfileselector.R.id.tv_title,counselorWork.Title);
                 holder.setText(com.easemob.livedemo.R.id.tv_name,counselorWork.CommunityName);
                 holder.setText(com.easemob.livedemo.R.id.tv_date,counselorWork.CreateTime);
                 // The listener is called while binding the selected row, not in the click
                 // handler, so it fires after each redraw or rebind of that row and can run more
                 // than once for the same item.
                 if(null != mOnClickSingleSelect && counselorWork.isSelect){
                     mOnClickSingleSelect.onSelected(counselorWork);
                 }
                 break;
             case TYPE_YI_APPLY:
                 holder.setImageResource(R.id.iv_state,R.drawable.one_applying);
                 // Requires mContext to be a BaseOldActivity; the tapped item is passed on to open
                 // ContractActivity.
                 holder.setOnItemClick(view -> {
                     ((BaseOldActivity) mContext).lauchWay(counselorWork,ContractActivity.class);
                 });
                 holder.setVisibility(com.easemob.livedemo.R.id.tv_date, View.VISIBLE);
                 holder.setText(com.easemob.livedemo.R.id.tv_name,counselorWork.CommunityName);
                 holder.setText(com.easemob.livedemo.R.id.tv_date,counselorWork.CreateTime);
                 break;
             case TYPE_YI_RECRUIT:
                 holder.setImageResource(R.id.iv_state,R.drawable.one_employ);
                 // INVISIBLE keeps the date's space in the shared item_yi_apply layout, unlike
                 // GONE.
                 holder.setVisibility(com.easemob.livedemo.R.id.tv_date, View.INVISIBLE);
                 holder.setText(com.easemob.livedemo.R.id.tv_name,counselorWork.CommunityName);
                 break;
         }
    }

    public void setOnClickSingleSelect(OnClickSingleSelect onClickSingleSelect){
        mOnClickSingleSelect = onClickSingleSelect;
    }

    public interface OnClickSingleSelect{
        void onSelected(CounselorWork counselorWork);
    }
}
