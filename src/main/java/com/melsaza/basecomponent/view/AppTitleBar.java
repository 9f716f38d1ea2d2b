/*
 * Builds a title bar by inflating a fixed layout into this ConstraintLayout and caching its child
 * views, which the public setters then update: main and right titles, the right-side click
 * handler, the back icon and the background. A click on the back area either finishes the hosting
 * Activity or, after setFinish(false, listener), calls that listener instead.
 */
package com.melsaza.basecomponent.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melsaza.basecomponent.R;

/**
 * 顶部标题栏
 */
public class AppTitleBar extends ConstraintLayout {

    /**
     * Defaults to true, so the back area closes the Activity until setFinish passes false.
     */
    private boolean isFinish = true;
    private final Context mContext;
    private LinearLayout mRightLlTips;
    private ImageView mBack;
    private ConstraintLayout mContainert;
    private TextView mRightTitle;
    private TextView mMainTitle;
    private OnFinishListener mListener;

    public AppTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflates the layout with this view as its parent, so init must run afterwards for
        // findViewById to find the children.
        inflate(context, R.layout.view_app_titie_bar, this);
        init();
    }

    /**
     * With isFinish false, a back click only reaches the listener; a null listener makes the click
     * do nothing.
     */
    public void setFinish(boolean isFinish, OnFinishListener listener) {
        this.isFinish = isFinish;
        this.mListener = listener;
    }

    private void init() {
        findViewById(R.id.fl_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch casts the constructor's context, so the bar must be created with an
                // Activity context for the back click to finish anything.
                if (isFinish) {
                    ((Activity) mContext).finish();
                } else {
                    if (mListener != null) mListener.onFinish();
                }
            }
        });
        mContainert = findViewById(R.id.cl_container);
        mRightLlTips = findViewById(R.id.ll_tips);
        mBack = findViewById(R.id.iv_back);
        mMainTitle = findViewById(R.id.tv_main_title);
        mRightTitle = findViewById(R.id.tv_right_title);
    }

    /**
     * The listener goes on the whole tips container, so taps anywhere in it trigger it, not only
     * taps on the text.
     */
    public void setRightOnClick(OnClickListener l) {
        mRightLlTips.setOnClickListener(l);
    }

    public void setMainTitle(String title) {
        mMainTitle.setText(title);
    }

    public void setMainTitle(int id) {
        mMainTitle.setText(id);
    }

    public void setRightTitle(String right) {
        // Setting a right title also makes its container visible; no setter here hides it again.
        mRightLlTips.setVisibility(View.VISIBLE);
        mRightTitle.setText(right);
    }

    public void hideMainTitle(boolean isHide) {
        mMainTitle.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    public void setRightBg(int resId) {
        mRightTitle.setBackgroundResource(resId);
    }

    public void setLeftRes(int resId) {
        mBack.setImageResource(resId);
    }

    public void setBackgroundRes(int resId) {
        mContainert.setBackgroundResource(resId);
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
