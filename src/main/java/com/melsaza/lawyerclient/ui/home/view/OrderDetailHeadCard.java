/*
 * Fills the header of an order detail screen from one LawyerZGroupBean: group name, welcome line,
 * participant progress, price block and order time. When vip is 0, the price block shows the group
 * price split into integer and fraction next to a struck-through single price. When vip is
 * nonzero, it shows a vip label and hides the single price. registerListener forwards taps on
 * tv_commit to the OnGoChatListener given to setListener. initView must run before bindData, which
 * writes to the views that initView looks up.
 */
package com.melsaza.lawyerclient.ui.home.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duke.dfileselector.R;
import com.melsaza.basecomponent.view.JVBaseCard;
import com.melsaza.lawyerclient.bean.LawyerZGroupBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetailHeadCard extends JVBaseCard<LawyerZGroupBean> {

    private TextView mGroupTitle;
    private TextView mBottomTitle;
    private ProgressBar mProgressBar;
    private TextView mGroupPrice;
    private TextView mPrice;
    private TextView mDesc;
    private ImageView mHeadView;
    private ImageView mState;
    private TextView mPayWay;
    private TextView mTime;
    private TextView mOrderNo;
    private OnGoChatListener listener;
    private String groupid;

    public OrderDetailHeadCard(Context context) {
        super(context);
    }


    @Override
    public void initView() {
        mGroupTitle = findViewById(R.id.tv_title);
        mBottomTitle = findViewById(com.melsaza.lawyerclient.R.id.tv_title_bottom);
        mProgressBar = findViewById(com.melsaza.lawyerclient.R.id.progressBar);
        mGroupPrice = findViewById(com.melsaza.lawyerclient.R.id.tv_group_price);
        mPrice = findViewById(R.id.tv_price);
        mDesc = findViewById(com.melsaza.lawyerclient.R.id.tv_desc);
        mOrderNo = findViewById(com.melsaza.lawyerclient.R.id.tv_order_no);
        mTime = findViewById(com.melsaza.lawyerclient.R.id.tv_order_time);
        mPayWay = findViewById(com.melsaza.lawyerclient.R.id.tv_pay_way);
        mState = findViewById(com.melsaza.lawyerclient.R.id.iv_state);
    }

    @Override
    public int getLayoutId() {
        return com.melsaza.lawyerclient.R.layout.card_order_detail_head;
    }

    @Override
    public void registerListener() {
        findViewById(R.id.tv_commit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setListener is called, a tap does nothing.
                if (listener != null) {
                    listener.goChat();
                }
            }
        });
    }

    @Override
    public void bindData(LawyerZGroupBean sgd) {
        mGroupTitle.setText(sgd.getGroupbuyname());
        groupid = sgd.getHxgroupid();
        mBottomTitle.setText("欢迎进入" + sgd.getGroupbuyname());
        mProgressBar.setProgress(sgd.getRegimentnum());
        mProgressBar.setMax(sgd.getNeedscount());
        if (sgd.getVip() == 0){
            // The price string is split on its dot. "128.5" gives 128 and 5, while a string with
            // no dot gives one part, so the fraction falls back to 00. The //S% sequences go into
            // the text exactly as written.
            String[] strs = String.valueOf(sgd.getGroupbuyprice()).split("\\.");
            String str1 = "//S%30￥" + "//S%34 " + strs[0] + "//S%26." + (strs.length > 1 && !TextUtils.isEmpty(strs[1]) ? strs[1] : "00");
            mGroupPrice.setText(str1);

            mPrice.setText("￥" + sgd.getSingleprice());
            // setPaintFlags replaces the TextView's paint flags with strike-through alone rather
            // than adding it to the existing flags.
            mPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mPrice.setVisibility(View.VISIBLE);
        }else{
            mGroupPrice.setText("//S%30vip直通");
            mPrice.setVisibility(View.GONE);
        }

        mDesc.setText("//#@1" + sgd.getRegimentnum() + "//#@2人已参与");

        // ctime is read as milliseconds since the epoch and formatted in the device's default time
        // zone and locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String toStr = dateFormat.format(new Date(sgd.getCtime()));
        mTime.setText(toStr);
    }

    public void setListener(OnGoChatListener listener) {
        this.listener = listener;
    }

    /**
     * Notified when tv_commit is tapped, once a listener has been set through setListener.
     */
    public interface OnGoChatListener {
        void goChat();
    }
}
