/*
 * Expand/collapse toggle for the case stage list. Tapping the container flips the selected state
 * of the arrow image. That state then decides both the label text and the value passed to the
 * optional listener.
 */
package com.melsaza.lawyerclient.ui.cases.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsaza.basecomponent.view.JVBaseCard;
import com.melsaza.lawyerclient.R;

/**
 * description: 案件阶段的收起与放下的view
 *
 */
public class CaseDPagerShowCard extends JVBaseCard implements View.OnClickListener {

    private ImageView mImageView;
    private TextView mTextView;
    private ShowItemCountListener listener;

    public CaseDPagerShowCard(Context context) {
        super(context);
    }

    @Override
    public void registerListener() {
        // Clicks are taken on the whole container, not just the arrow or label.
        findViewById(R.id.ll_show_all).setOnClickListener(this);

    }

    @Override
    public void initView() {
        mImageView = (ImageView) findViewById(R.id.iv_show_all);
        mTextView = (TextView) findViewById(R.id.tv_show_all);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_case_viewpager_show;
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public void onClick(View v) {
        // The state is flipped first, so the label and the callback both read the new value. Going
        // from unselected to selected shows "收起" and calls showAll(true).
        mImageView.setSelected(!mImageView.isSelected());
        mTextView.setText(mImageView.isSelected() ? "收起" : "展开");

        // The listener is optional. Without one, only the arrow and label change.
        if (listener != null) {
            listener.showAll(mImageView.isSelected());
        }
    }

    /**
     * Receives true after a tap that left the arrow selected, and false after one that cleared it.
     */
    public interface ShowItemCountListener {
        void showAll(boolean isAll);
    }

    public void setListener(ShowItemCountListener listener) {
        this.listener = listener;
    }
}
