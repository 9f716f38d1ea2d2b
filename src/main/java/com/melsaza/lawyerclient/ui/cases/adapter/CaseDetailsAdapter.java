/*
 * Renders one feedback entry per row of the case-detail list. The connector lines are hidden at
 * the ends of the list. The row shows either a payment amount with a payment-status label (when
 * the remark is null) or a remark note, plus the creation time. The comma-separated file field
 * feeds both a horizontal image strip and up to five document slots. Most views get a value on
 * both branches of each check, so a recycled holder does not keep the previous row's state for
 * them.
 */
package com.melsaza.lawyerclient.ui.cases.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.bean.CaseDetailViewpagerBean;
import com.melsaza.lawyerclient.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 案件详情的适配器
 *
 */
public class CaseDetailsAdapter extends JVBaseAdapter<CaseDetailViewpagerBean> {

    public CaseDetailsAdapter() {
        super(R.layout.item_case_detail_feedback_comm);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseDetailViewpagerBean item) {
        // The two position checks treat data rows as sitting at layout positions 1 to
        // mData.size(), which holds when exactly one view precedes the data. For example, with 3
        // items, position 1 hides the upper connector, position 3 hides the lower one, and
        // position 2 shows both.
        if (helper.getLayoutPosition() == 1) {
            helper.setVisible(com.easemob.livedemo.R.id.view_up, false);
        } else {
            helper.setVisible(com.easemob.livedemo.R.id.view_up, true);
        }

        if (helper.getLayoutPosition() == mData.size()) {
            helper.setVisible(R.id.view_down, false);
        } else {
            helper.setVisible(R.id.view_down, true);
        }

        helper.setText(com.duke.dfileselector.R.id.tv_content, item.getContent());
        // The creation time is treated as epoch milliseconds and formatted with the device's
        // default time zone and locale. A new formatter is built on each bind.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = format.format(Long.valueOf(item.getCreattime()));
        String remark = item.getRemark();
        // A null remark marks a payment entry: money and payment status are shown and the content
        // text is greyed. An empty remark takes the other branch, so it hides money and status and
        // also hides the note below.
        if (item.getRemark() == null) {
            helper.setText(com.easemob.livedemo.R.id.tv_money, "金额:" + item.getMoney() + "元");
            helper.setTextColor(com.duke.dfileselector.R.id.tv_content, Color.parseColor("#999999"));
            helper.setVisible(com.easemob.livedemo.R.id.tv_money, true);
            helper.setVisible(R.id.tv_pay, true);
            // Status codes map 0 unpaid, 1 paid, 2 refund under review, 3 refunded, 4 refund
            // rejected. A value outside 0 to 4 sets no text here.
            if (item.getIspay() == 0) {
                helper.setText(R.id.tv_pay, "未支付");
            } else if (item.getIspay() == 1) {
                helper.setText(R.id.tv_pay, "已支付");
            } else if (item.getIspay() == 2) {
                helper.setText(R.id.tv_pay, "退款审核中");
            } else if (item.getIspay() == 3) {
                helper.setText(R.id.tv_pay, "已退款");
            } else if (item.getIspay() == 4) {
                helper.setText(R.id.tv_pay, "退款驳回");
            }
        } else {
            helper.setVisible(com.easemob.livedemo.R.id.tv_money, false);
            helper.setVisible(R.id.tv_pay, false);
        }

        if (TextUtils.isEmpty(remark)) {
            helper.setVisible(R.id.tv_note, false);
        } else {
            helper.setVisible(R.id.tv_note, true);
        }
        // The note text is set even when the note is hidden. A null remark concatenates to the
        // literal "null" after the prefix, but that view is invisible.
        helper.setText(R.id.tv_note, "备注：" + remark);
        helper.setText(com.easemob.livedemo.R.id.tv_date, date);
        //显示图片
        String fileimg = item.getFileimg();

        // Each bind creates a fresh layout manager and image adapter. Every comma-separated entry
        // goes to the image adapter, including document names. For example, "a.jpg,b.pdf" yields
        // two images here, and b.pdf is also counted as a document below.
        if (!TextUtils.isEmpty(fileimg)) {
            RecyclerView rcImg = helper.getView(R.id.rc_img);
            rcImg.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcImg.setLayoutManager(manager);
            CaseDetailsImgAdapter adapter = new CaseDetailsImgAdapter();
            rcImg.setAdapter(adapter);
            String[] files = fileimg.split(",");
            List<String> images = new ArrayList<>();
            for (int i = 0; i < files.length; i++) {
                images.add(files[i]);
            }
            adapter.setNewData(images);
        } else {
            helper.getView(R.id.rc_img).setVisibility(View.GONE);
        }
        //显示文档
        helper.setVisible(R.id.tv_document1, false);
        helper.setVisible(R.id.tv_document2, false);
        helper.setVisible(R.id.tv_document3, false);
        helper.setVisible(R.id.tv_document4, false);
        helper.setVisible(R.id.tv_document5, false);
        // All five document slots are hidden just above, before counting. A row with no files or
        // no matching names therefore shows none, whatever the recycled holder showed before.
        if (!TextUtils.isEmpty(fileimg)) {
            List<String> documentFiles = new ArrayList<>();
            String[] files = fileimg.split(",");
            for (int i = 0; i < files.length; i++) {
                // Matching is a case-insensitive substring test, not an extension check. ".pd"
                // also covers ".pdf", ".doc" covers ".docx", and ".xls" covers ".xlsx" and
                // ".xlsm". So "Report.PDF" and "x.pdq" both count. Only slot visibility is
                // changed; no names are written to the slots.
                if (files[i].toLowerCase().contains(".pdf") || files[i].toLowerCase().contains(".doc") || files[i].toLowerCase().contains(".docx") || files[i].toLowerCase().contains(".xlsx") || files[i].toLowerCase().contains(".xls") || files[i].toLowerCase().contains(".xlsm") || files[i].toLowerCase().contains(".pd")) {
                    documentFiles.add(files[i]);
                }
            }
            // Shows the first N of the five document slots. A count of zero hides all five slots,
            // and more than five shows all five.
            if (documentFiles.size() == 1) {
                helper.setVisible(R.id.tv_document1, true);
                helper.setVisible(R.id.tv_document2, false);
                helper.setVisible(R.id.tv_document3, false);
                helper.setVisible(R.id.tv_document4, false);
                helper.setVisible(R.id.tv_document5, false);
            } else if (documentFiles.size() == 2) {
                helper.setVisible(R.id.tv_document1, true);
                helper.setVisible(R.id.tv_document2, true);
                helper.setVisible(R.id.tv_document3, false);
                helper.setVisible(R.id.tv_document4, false);
                helper.setVisible(R.id.tv_document5, false);
            } else if (documentFiles.size() == 3) {
                helper.setVisible(R.id.tv_document1, true);
                helper.setVisible(R.id.tv_document2, true);
                helper.setVisible(R.id.tv_document3, true);
                helper.setVisible(R.id.tv_document4, false);
                helper.setVisible(R.id.tv_document5, false);
            } else if (documentFiles.size() == 4) {
                helper.setVisible(R.id.tv_document1, true);
                helper.setVisible(R.id.tv_document2, true);
                helper.setVisible(R.id.tv_document3, true);
                helper.setVisible(R.id.tv_document4, true);
                helper.setVisible(R.id.tv_document5, false);
            } else if (documentFiles.size() >= 5) {
                helper.setVisible(R.id.tv_document1, true);
                helper.setVisible(R.id.tv_document2, true);
                helper.setVisible(R.id.tv_document3, true);
                helper.setVisible(R.id.tv_document4, true);
                helper.setVisible(R.id.tv_document5, true);
            }
        }
    }
}
