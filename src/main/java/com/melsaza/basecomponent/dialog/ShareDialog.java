/*
 * Shows the share layout with a width ratio of 0.8 and turns clicks on the cancel and commit views
 * into calls on an optional ShareOnClickListener. The listener can be set at any time before a
 * click. While it is null, a click reaches only the parent's onClick.
 */
package com.melsaza.basecomponent.dialog;

import android.content.Context;
import android.view.View;

import com.melsaza.basecomponent.R;

/**
 * @Description 分享的 Dialog，有取消和确认两个按钮
 */
public class ShareDialog extends FatherDialog {

    public ShareDialog(Context context) {
        super(context);
        registerOnClickListener(R.id.tv_cancel);
        registerOnClickListener(R.id.tv_commit);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_share;
    }

    @Override
    protected float getWidthRatio() {
        return 0.8f;
    }

    @Override
    public void onClick(View v) {
        // The parent handler runs before either listener callback. This method itself never calls
        // dismiss, and the ids checked below are the same two registered in the constructor.
        super.onClick(v);
        if (v.getId() == R.id.tv_cancel) {
            if (shareOnClickListener != null) {
                shareOnClickListener.onBackHome();
            }
        }
        if (v.getId() == R.id.tv_commit) {
            if (shareOnClickListener != null) {
                shareOnClickListener.onGoonShare();
            }
        }

    }

    public void setShareOnClickListener(ShareOnClickListener shareOnClickListener) {
        this.shareOnClickListener = shareOnClickListener;
    }

    /**
     * This stays null until setShareOnClickListener is called, and each callback is skipped while
     * it is null.
     */
    private ShareOnClickListener shareOnClickListener;

    public interface ShareOnClickListener {
        void onBackHome();

        void onGoonShare();
    }

}
