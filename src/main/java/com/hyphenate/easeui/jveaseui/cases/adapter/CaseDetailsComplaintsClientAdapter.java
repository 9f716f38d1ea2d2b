/*
 * Binds each complaint as a timeline row with its content and formatted date. A complaint the user
 * has not yet answered shows in red with a reply button. Tapping that button opens a
 * ReplyCaseDialog for the complaint's id and content.
 */
package com.hyphenate.easeui.jveaseui.cases.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.jveaseui.dialog.ReplyCaseDialog;
import com.melsaza.basecomponent.base.BaseVmActivity;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.bean.CaseDetailViewpagerBean;

import java.text.SimpleDateFormat;

public class CaseDetailsComplaintsClientAdapter extends JVBaseAdapter<CaseDetailViewpagerBean> {
    /**
     * Kept so that the reply dialog can be shown through the hosting activity's fragment manager.
     */
    private Context context;

    public CaseDetailsComplaintsClientAdapter(Context context) {
        super(R.layout.jv_item_case_detail_feedback_comm);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseDetailViewpagerBean item) {
        // Unlike CaseDetailsClientAdapter, positions here start at 0, so the first row is 0 and
        // the last is mData.size() - 1.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.view_up, false);
        } else {
            helper.setVisible(R.id.view_up, true);
        }
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.setVisible(R.id.view_down, false);
        } else {
            helper.setVisible(R.id.view_down, true);
        }
        helper.setText(R.id.tv_content, item.getContent());
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(item.getCreattime()));
        helper.setText(R.id.tv_date, date);
        TextView textView = (TextView) helper.getView(R.id.tv_content);

        // Treats both null and "" as no feedback: such a row turns red and shows the reply button,
        // while answered rows are black with the button hidden.
        if (item.getUserfeedback() != null && !"".equals(item.getUserfeedback())) {
            //已反馈
            helper.getView(R.id.tv_reply).setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#000000"));//黑色
        } else {
            //未反馈
            helper.getView(R.id.tv_reply).setVisibility(View.VISIBLE);
            textView.setTextColor(Color.parseColor("#FE0000"));//红色
        }
        helper.getView(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplyCaseDialog replyCaseDialog = new ReplyCaseDialog(item.getId() + "", item.getContent());
                // The dialog is shown only when the context is a BaseVmActivity; for any other
                // context a tap does nothing.
                if (context instanceof BaseVmActivity) {
                    replyCaseDialog.show(((BaseVmActivity) context).getSupportFragmentManager());
                }
            }
        });
    }

}
