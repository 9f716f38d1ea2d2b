/*
 * Shows leave records with their start, end and creation times and an approval badge, and opens
 * LeaveRecordDetailActivity for the tapped record. Every row uses item_leave_record.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.villagedwelling.LeaveRecord;
import com.melsaza.lawyerclient.ui.villagedwelling.other.LeaveRecordDetailActivity;

import java.util.List;

public class LeaveRecordAdapter extends BaseAdapter<LeaveRecord> {
    public LeaveRecordAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    protected int getItemViewType(int position, LeaveRecord leaveRecord) {
        return mList==null?0:mList.size();
    }

    @Override
    protected int getLayout(@NonNull ViewGroup parent, int viewType) {
        return R.layout.item_leave_record;
    }

    @Override
    protected void myBindViewHolder(@NonNull BaseViewHolder holder, List<LeaveRecord> list, LeaveRecord leaveRecord, int position, int adapterPosition, int itemViewType) {
        // The labels are prefixed onto the raw time strings without any formatting.
        holder.setText(R.id.tv_start_time,"开始时间: "+leaveRecord.StartTime);
        holder.setText(R.id.tv_end_time,"结束时间: "+leaveRecord.EndTime);
        holder.setText(com.easemob.livedemo.R.id.tv_date,leaveRecord.CreateTime);
        // Only the exact string "true" counts as approved, showing "已通过" on a green background;
        // any other value, such as "True" or "false", shows "未通过" on red.
        holder.setText(com.easemob.livedemo.R.id.tv_state,leaveRecord.IsApproval.equals("true")?"已通过":"未通过");
        holder.getView(com.easemob.livedemo.R.id.tv_state).setBackground(mContext.getResources().getDrawable(leaveRecord.IsApproval.equals("true")?R.drawable.shap_leave_state_bg_green_r2:R.drawable.shap_leave_state_bg_red_r2));
        holder.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity, since it is cast before launching the detail
                // screen.
                LeaveRecordDetailActivity.launchWay((Activity)mContext,leaveRecord);
            }
        });
    }
}
