/*
 * Bottom-up popup with a shade that lists three share targets. Each tap forwards to the matching
 * ShareToListener method.
 */
package com.melsaza.basecomponent.popwindow;

import android.content.Context;
import android.view.WindowManager;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.util.DensityUtil;

public class ShareToPopwindow extends BasePopWindow {
    private ShareToListener listener;

    public ShareToPopwindow(Context context) {
        super(context);
        this.isOpenShade = true;
        setAnimationStyle(R.style.pop_animation_up);
        // Taps do nothing without a listener, and none of them dismiss the popup, so closing it is
        // left to the listener or the caller.
        findView(R.id.ll_qq).setOnClickListener(v -> {
            if(listener!=null)listener.shareToQQ();
        });

        findView(R.id.ll_wechat).setOnClickListener(v -> {
            if(listener!=null)listener.shareToWeChat();
        });

        findView(R.id.ll_friend).setOnClickListener(v -> {
            if(listener!=null)listener.shareToFriend();
        });
    }

    /**
     * Read on each tap, so it may be set or replaced after construction.
     */
    public void setListener(ShareToListener shareToListener){
        this.listener = shareToListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_share_to;
    }


    @Override
    public int getWeight() {
        return DensityUtil.getScreenWidth(mContext);
    }

    @Override
    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }


    /**
     * One method per share row: ll_qq, ll_wechat and ll_friend, in that order.
     */
    public interface ShareToListener{
        void shareToQQ();
        void shareToWeChat();
        void shareToFriend();
    }
}
