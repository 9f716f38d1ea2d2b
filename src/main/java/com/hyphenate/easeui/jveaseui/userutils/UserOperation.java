/*
 * Contract for looking up, building, comparing and storing EaseUser display data; network lookups
 * report through EaseUserUtils callbacks rather than return values.
 */
package com.hyphenate.easeui.jveaseui.userutils;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.melsaza.basecomponent.bean.EaseHeadBean;

public interface UserOperation {
    void getEaseUserInfo(String userID, boolean isForceUpdate, EaseUserUtils.EaseUserCallBack easeUserCallBack);

    EaseUser getCacheUser(String userID);

    void saveUser(EaseUser easeUser);

    void updateUser(EaseUser easeUser);

    void getHeadFormNet(String userID, EaseUserUtils.HeadCallBack headCallBack);

    /**
     * Both implementations treat user1 as the cached copy and user2 as the freshly fetched one.
     */
    boolean needUpDate(EaseUser user1, EaseUser user2);

    EaseUser combinationUser(String userID, com.melsaza.basecomponent.bean.EaseHeadBean easeHeadBean);

    void checkAndUpdate(String id, EaseUser cacheUser);
}
