/*
 * Binds each case detail entry as one step of a vertical timeline: content, date, a payment block,
 * a note and a horizontal image strip. Connector lines above and below the row are hidden at the
 * two ends of the list. The row's button talks to the rest of the app only through LiveEventBus.
 * Unpaid rows post the entry id on "refresh_send_pay_bill", and paid rows post refund details on
 * "refresh_pay_reimburse".
 */
package com.hyphenate.easeui.jveaseui.cases.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.bean.CaseDetailViewpagerBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseDetailsClientAdapter extends JVBaseAdapter<CaseDetailViewpagerBean> {

    public CaseDetailsClientAdapter() {
        super(R.layout.jv_item_case_detail_feedback_comm);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseDetailViewpagerBean item) {
        // Positions are counted from 1 here. With three entries at positions 1 to 3, row 1 hides
        // the upper connector and row 3 (mData.size()) hides the lower one.
        if (helper.getLayoutPosition() == 1) {
            helper.setVisible(R.id.view_up, false);
        } else {
            helper.setVisible(R.id.view_up, true);
        }
        if (helper.getLayoutPosition() == mData.size()) {
            helper.setVisible(R.id.view_down, false);
        } else {
            helper.setVisible(R.id.view_down, true);
        }
        helper.setText(R.id.tv_content, item.getContent());
        // The creation time is read as epoch milliseconds and formatted in the device's default
        // time zone; a non-numeric value throws.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(item.getCreattime()));
        // A null remark marks a payment entry and shows the amount, pay state and action button.
        // An empty-string remark goes to the else branch, which hides the payment block, and the
        // note is hidden as well.
        if (item.getRemark() == null) {
            helper.setText(R.id.tv_money, "金额:" + item.getMoney() + "元");
            helper.setTextColor(R.id.tv_content, Color.parseColor("#999999"));
            helper.setVisible(R.id.tv_money, true);
            helper.setVisible(R.id.tv_pay, true);
            helper.setVisible(R.id.pay_refund, true);
            // Pay states: 0 unpaid (button reads pay), 1 paid (button reads refund), 2 refund
            // under review, 3 refunded and 4 refund rejected. States 2 to 4 hide the button.
            if (item.getIspay() == 0) {//去支付
                helper.setText(R.id.pay_refund, "去支付");
                helper.setText(R.id.tv_pay, "未支付");
            } else if (item.getIspay() == 1) {//申请退款
                helper.setText(R.id.pay_refund, "申请退款");
                helper.setText(R.id.tv_pay, "已支付");
            } else if (item.getIspay() == 2) {//退款审核
                helper.setText(R.id.tv_pay, "退款审核中");
                helper.setVisible(R.id.pay_refund, false);
            } else if (item.getIspay() == 3) {//已退款
                helper.setText(R.id.tv_pay, "已退款");
                helper.setVisible(R.id.pay_refund, false);
            } else if (item.getIspay() == 4) {//退款驳回
                helper.setText(R.id.tv_pay, "退款驳回");
                helper.setVisible(R.id.pay_refund, false);
            }
        } else {
            helper.setVisible(R.id.tv_money, false);
            helper.setVisible(R.id.tv_pay, false);
            helper.setVisible(R.id.pay_refund, false);
        }
        // The listener is set again on every bind so that it uses the item now bound to this
        // recycled view. States other than 0 and 1 do nothing on tap.
        helper.getView(R.id.pay_refund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIspay() == 0) {//去支付
                    LiveEventBus.get("refresh_send_pay_bill", Integer.class).post(item.getId());
                } else if (item.getIspay() == 1) {//申请退款
                    HashMap<String, String> intentMap = new HashMap<>();
                    // Every value is turned into a string because the posted map carries string
                    // extras: case id, this entry's id as the file id, and its amount as the
                    // refund amount.
                    intentMap.put("zcaseid", String.valueOf(item.getZcaseid()));
                    intentMap.put("casefileid", String.valueOf(item.getId()));
                    intentMap.put("refundamount", String.valueOf(item.getMoney()));
                    LiveEventBus.get("refresh_pay_reimburse", Map.class).post(intentMap);
                }
            }
        });
        String remark = item.getRemark();
        if (TextUtils.isEmpty(remark)) {
            helper.setVisible(R.id.tv_note, false);
        } else {
            helper.setVisible(R.id.tv_note, true);
        }
        // Set even when the note is hidden, so a recycled view does not keep the previous row's
        // note.
        helper.setText(R.id.tv_note, remark);
        helper.setText(R.id.tv_date, date);
        String fileimg = item.getFileimg();
        if (!TextUtils.isEmpty(fileimg)) {
            // A new horizontal adapter is built on each bind. Comma-separated paths become
            // separate images, e.g. "a.jpg,b.jpg" gives two.
            RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.rc_img);
            mRecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            CaseDetailsImgAdapter mAdapter = new CaseDetailsImgAdapter();
            mRecyclerView.setAdapter(mAdapter);
            String[] split = fileimg.split(",");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
            mAdapter.setNewData(list);
        } else {
            // Hidden when there are no images, so a recycled row does not show another entry's
            // pictures.
            helper.getView(R.id.rc_img).setVisibility(View.GONE);
        }
    }
}
