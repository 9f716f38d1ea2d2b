/*
 * Resolves display data for a conversation the same way as the single-user operation, with two
 * differences. The network lookup passes the ID as the first argument of getNetHxHead, and
 * combinationUser builds the avatar and names from the whole member list. A missing user is
 * fetched, handed to the callback and saved; a cached one is returned at once and refreshed in the
 * background when it is older than one day or the shared force flag is set. In this class
 * saveUser, not updateUser, clears that flag.
 */
package com.hyphenate.easeui.jveaseui.userutils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.hyphenate.easeui.EaseModule;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.melsaza.basecomponent.bean.EaseHeadBean;
import com.melsaza.basecomponent.store.UserInfoStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class JVGroupEaseUserOperation implements UserOperation {
    @Override
    public void getEaseUserInfo(String userID, boolean isForceUpdate, EaseUserUtils.EaseUserCallBack easeUserCallBack) {
        // Unlike the single-user class, the lookup goes through getCacheUser.
        EaseUser user = getCacheUser(userID);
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
            if (easeUserCallBack != null) {
                easeUserCallBack.userCallBack(user);
            }
            String updataTiem = user.getUpdataTiem();
            String updateTimeTemp = TextUtils.isEmpty(updataTiem) ? "0" : updataTiem;
            long updateTime = Long.parseLong(updateTimeTemp);
            long curTime = System.currentTimeMillis();
            if (!isForceUpdate) {
                // 86,400,000 ms is one day; an empty stamp is read as 0 and so always counts as
                // stale.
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
    public EaseUser getCacheUser(String userID) {
        return EaseUserUtils.getUserInfo(userID);
    }

    @Override
    public void saveUser(EaseUser easeUser) {
        // A fetch that yields no member data arrives here as null from combinationUser and is
        // dropped, so nothing is stored and the force flag stays set.
        if (easeUser == null) {
            return;
        }
        EaseUserUtils.setForceUpdate(false);
        EaseModule.getInstance().saveEaseUser(easeUser);
    }

    @Override
    public void updateUser(EaseUser easeUser) {
        EaseModule.getInstance().saveEaseUser(easeUser);
    }

    @Override
    public void getHeadFormNet(String userID, EaseUserUtils.HeadCallBack headCallBack) {
        // The ID goes in the first parameter and the other two are left empty, so no suffix
        // routing applies here.
        new ChatViewModel().getNetHxHead(userID, "", "", new Function1<EaseHeadBean, Unit>() {
            @Override
            public Unit invoke(EaseHeadBean easeHeadBean) {
                headCallBack.getNetHead(easeHeadBean);
                return null;
            }
        });
    }

    @Override
    public boolean needUpDate(EaseUser user1, EaseUser user2) {
        return !TextUtils.equals(user1.getNickname(), user2.getNickname())
                || !TextUtils.equals(user1.getAvatar(), user2.getAvatar())
                || Long.parseLong(user1.getUpdataTiem()) < Long.parseLong(user2.getUpdataTiem());
    }

    @Override
    public EaseUser combinationUser(String userID, com.melsaza.basecomponent.bean.EaseHeadBean easeHeadBean) {
        if (easeHeadBean == null || easeHeadBean.list.isEmpty()) {
            return null;
        }
        EaseHeadBean headBean = easeHeadBean;
        String avatarTemp = null;
        String nameTemp = null;
        String nickNameTemp = null;
        JSONArray jsonArray = new JSONArray();
        JSONArray nameArray = new JSONArray();
        EaseUser easeUser = new EaseUser(userID);
        // consultWay 1 shows one other member: the avatar is a single-element JSON array holding
        // that member's head image, the nickname is that member's name, and name stays null. If
        // every member is unnamed or matches the current user's nickname, avatar and nickname stay
        // null.
        if (headBean.consultWay == 1) {
            // Use the first member that is not the current user
            for (EaseHeadBean.HeadBean head : headBean.list) {
                if (!TextUtils.isEmpty(head.name) && !head.name.equals(UserInfoStore.INSTANCE.getNickName())) {
                    jsonArray.add(head.headimg);
                    avatarTemp = jsonArray.toJSONString();
                    nickNameTemp = head.name;
                    break;
                }
            }
        } else {
            // Any other consultWay uses the group name as the nickname and keeps every member in
            // list order. Members with images a and b and names A and B give the avatar ["a","b"]
            // and the name ["A","B"].
            nickNameTemp = headBean.group_name;
            for (EaseHeadBean.HeadBean head : headBean.list) {
                jsonArray.add(head.headimg);
                nameArray.add(head.name);
            }
            avatarTemp = jsonArray.toJSONString();
            nameTemp = nameArray.toJSONString();
        }
        easeUser.setAvatar(avatarTemp);
        easeUser.setName(nameTemp);
        easeUser.setNickname(nickNameTemp);
        easeUser.setUpdataTiem(System.currentTimeMillis() + "");
        return easeUser;
    }

    @Override
    public void checkAndUpdate(String id, EaseUser cacheUser) {
        getHeadFormNet(id, new EaseUserUtils.HeadCallBack() {
            @Override
            public void getNetHead(EaseHeadBean easeHeadBean) {
                EaseUser easeUser = combinationUser(id, easeHeadBean);
                if (easeUser != null && needUpDate(cacheUser, easeUser)) {
                    updateUser(easeUser);
                }
            }
        });
    }
}
