/*
 * Resolves a chat user's nickname and avatar for a one-to-one conversation. getEaseUserInfo
 * returns the cached EaseUser from EaseUserUtils when there is one, and otherwise fetches head
 * data over the network through ChatViewModel. combinationUser turns fetched data into a new
 * EaseUser stamped with the fetch time, which is saved through EaseModule. A cached user older
 * than one day, or any request while the shared EaseUserUtils force flag is set, triggers
 * checkAndUpdate, which refetches in the background and saves only when needUpDate finds a
 * difference.
 */
package com.hyphenate.easeui.jveaseui.userutils;

import android.text.TextUtils;

import com.hyphenate.easeui.EaseModule;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.melsaza.basecomponent.bean.EaseHeadBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class JVEaseUserOperation implements UserOperation {
    public void getEaseUserInfo(String userID, boolean isForceUpdate, EaseUserUtils.EaseUserCallBack easeUserCallBack) {
        // getCacheUser returns null in this class, so the cache lookup goes straight to
        // EaseUserUtils.
        EaseUser user = EaseUserUtils.getUserInfo(userID);
        if (user == null) {
            getHeadFormNet(userID, new EaseUserUtils.HeadCallBack() {

                @Override
                public void getNetHead(EaseHeadBean easeHeadBean) {
                    EaseUser user = combinationUser(userID, easeHeadBean);
                    if (easeUserCallBack != null) {
                        easeUserCallBack.userCallBack(user);
                    }
                    saveUser(user);
                }

            });
        } else {
            // The caller gets the cached copy at once; any refresh below only rewrites the store
            // and does not call the callback again.
            if (easeUserCallBack != null) {
                easeUserCallBack.userCallBack(user);
            }
            String updataTiem = user.getUpdataTiem();
            // A missing stamp is read as time 0, so such a user always counts as stale and is
            // refreshed.
            String updateTimeTemp = TextUtils.isEmpty(updataTiem) ? "0" : updataTiem;
            long updateTime = Long.parseLong(updateTimeTemp);
            long curTime = System.currentTimeMillis();
            if (!isForceUpdate) {
                // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day, and fits in an int. A stamp set
                // 25 hours ago gives 90,000,000 > 86,400,000, so a refresh runs even when the
                // caller passed false.
                if (curTime - updateTime > 1000 * 60 * 60 * 24) {
                    isForceUpdate = true;
                } else {
                    isForceUpdate = false;
                }
            }
            if (isForceUpdate || EaseUserUtils.isForceUpdate()) {
                checkAndUpdate(userID, user);
            }
        }
    }

    @Override
    public void saveUser(EaseUser easeUser) {
        EaseModule.getInstance().saveEaseUser(easeUser);
    }

    @Override
    public void updateUser(EaseUser easeUser) {
        // Clears the shared force flag, so after a refresh is stored, later lookups rely on the
        // one-day age check again.
        EaseUserUtils.setForceUpdate(false);
        EaseModule.getInstance().saveEaseUser(easeUser);
    }

    @Override
    public void getHeadFormNet(String userID, EaseUserUtils.HeadCallBack headCallBack) {
        ChatViewModel chatViewModel = new ChatViewModel();
        // The ID suffix decides which query parameter carries the ID
        String lawyerId = "";
        // The two suffix sets do not overlap, so at most one of lawyerId and clientId is filled. An ID
        // matching neither sends both empty.
        if (userID.endsWith("x") || userID.endsWith("k") || userID.endsWith("p") || userID.endsWith("e") || userID.endsWith("gz")) {
            lawyerId = userID;
        }
        String clientId = "";
        if (userID.endsWith("y") || userID.endsWith("d") || userID.endsWith("j")) {
            clientId = userID;
        }
        chatViewModel.getNetHxHead("", clientId, lawyerId, new Function1<EaseHeadBean, Unit>() {
            @Override
            public Unit invoke(EaseHeadBean easeHeadBean) {
                if (headCallBack != null) {
                    headCallBack.getNetHead(easeHeadBean);
                }
                return null;
            }
        });
    }

    @Override
    public boolean needUpDate(EaseUser user1, EaseUser user2) {
        // True when the nickname or avatar changed, or when user1's stamp is older than user2's.
        // Because combinationUser stamps the fresh copy with the current time, a cached user with
        // an earlier stamp passes the third test even when nothing visible changed.
        return !TextUtils.equals(user1.getNickname(), user2.getNickname())
                || !TextUtils.equals(user1.getAvatar(), user2.getAvatar())
                || Long.parseLong(user1.getUpdataTiem()) < Long.parseLong(user2.getUpdataTiem());
    }

    @Override
    public EaseUser combinationUser(String userID, com.melsaza.basecomponent.bean.EaseHeadBean easeHeadBean) {
        if (easeHeadBean.list == null || easeHeadBean.list.isEmpty()) {
            return null;
        }
        EaseHeadBean.HeadBean headBean = easeHeadBean.list.get(0);
        EaseUser easeUser = new EaseUser(userID);
        easeUser.setAvatar(headBean.headimg);
        easeUser.setNickname(headBean.name);
        easeUser.setUpdataTiem(System.currentTimeMillis() + "");
        return easeUser;
    }

    @Override
    public void checkAndUpdate(String userID, EaseUser user) {
        getHeadFormNet(userID, new EaseUserUtils.HeadCallBack() {
            @Override
            public void getNetHead(EaseHeadBean easeHeadBean) {
                EaseUser easeUser = combinationUser(userID, easeHeadBean);
                if (easeUser != null && needUpDate(user, easeUser)) {
                    updateUser(easeUser);
                }
            }
        });
    }

    @Override
    public EaseUser getCacheUser(String userID) {
        return null;
    }
}
