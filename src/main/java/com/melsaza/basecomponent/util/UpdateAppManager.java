/*
 * Sends the user to this app's detail page in an installed app store, or tells the caller that no
 * known store is installed. isTrademark scans the installed packages and picks the first store
 * found in a fixed priority order. It then fires a market intent aimed at that store's package.
 * The listener is called only when none match, never after a launch.
 */
package com.melsaza.basecomponent.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用升级
 */
public final class UpdateAppManager {

    //应用商店
    public static final String QQ_PLAY = "com.tencent.android.qqdownloader";//qq应用宝
    public static final String OPPO_PLAY = "com.oppo.market";              //OPPO
    public static final String VIVO_PLAY = "com.bbk.appstore";             //VIVO
    public static final String HUAWEI_PLAY = "com.huawei.appmarket";       //华为
    public static final String MI_PLAY = "com.xiaomi.market";       //小米


    public static UpdateAppManager instance;

    /**
     * Creates the single shared instance on the first call and returns it afterwards.
     */
    public static UpdateAppManager getInstance() {
        if (instance == null) {
            instance = new UpdateAppManager();
        }
        return instance;
    }

    private UpdateAppManager() {
    }


    /**
     * 判断是否存在该应用在应用市场
     */
    public void isTrademark(Context context, ExistListener existListener) {
        isAvilible(context, existListener);
    }

    /**
     * @param context 上下文
     */
    private void isAvilible(Context context, ExistListener existListener) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flags of 0 ask for basic package info; only packageName is read.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        //优先判断小米
        if (pName.contains(MI_PLAY)) {
            // Priority is MI_PLAY, then OPPO_PLAY, VIVO_PLAY and QQ_PLAY, and only the first match
            // is opened; for example, with both MI_PLAY and QQ_PLAY installed, MI_PLAY is used.
            goStoreUpdate(context, context.getPackageName(), MI_PLAY);
        }
        else if (pName.contains(OPPO_PLAY)) {
            goStoreUpdate(context, context.getPackageName(), OPPO_PLAY);
        }
        else if (pName.contains(VIVO_PLAY)) {
            goStoreUpdate(context, context.getPackageName(), VIVO_PLAY);
        } else if (pName.contains(QQ_PLAY)) {
            goStoreUpdate(context, context.getPackageName(), QQ_PLAY);
        } else {
            // existListener is used only here, so it must be non-null whenever no store is found.
            existListener.isNotExist();
        }
    }

    private void goStoreUpdate(Context context, String pkgName, String pkgMarket) {
        try {
            String str = "market://details?id=";
            if (TextUtils.isEmpty(pkgName))
                return;
            Uri uri = Uri.parse(str + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // setPackage pins the intent to the chosen store rather than letting the system pick
            // any market handler.
            if (!TextUtils.isEmpty(pkgMarket))
                intent.setPackage(pkgMarket);
            // NEW_TASK is needed to start an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // A failed launch, for example when no activity handles the intent, is only logged,
            // and the listener is not notified.
            e.printStackTrace();
        }
    }

    public interface ExistListener {
        void isNotExist();
    }


}
