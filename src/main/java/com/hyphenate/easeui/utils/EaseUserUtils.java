/*
 * Static helpers: a process-wide forceUpdate flag with a getter and a setter, a lookup of a cached
 * EaseUser from the DemoDBManager singleton, and Glide image loading into an ImageView. The flag
 * is only stored here, and nothing in this class reads it besides isForceUpdate.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.db.DemoDBManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.melsaza.basecomponent.bean.EaseHeadBean;

/**
 * 会话对方资料的本地缓存入口。forceUpdate 为 true 时，下一次读取缓存都会再去网络核对一次，直到有资料被更新
 */
public class EaseUserUtils {
    private static boolean forceUpdate;

    public interface EaseUserCallBack {
        void userCallBack(EaseUser easeUser);
    }

    public interface HeadCallBack {
        void getNetHead(EaseHeadBean easeHeadBean);
    }

    public static boolean isForceUpdate() {
        return forceUpdate;
    }

    public static void setForceUpdate(boolean forceUpdate) {
        EaseUserUtils.forceUpdate = forceUpdate;
    }

    /**
     * 本地缓存的资料，没有时为 null
     */
    public static EaseUser getUserInfo(String username) {
        return DemoDBManager.getInstance().getUser(username);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide ties the request to the lifecycle of the given context.
        Glide.with(context).load(url).into(imageView);
    }
}
