/*
 * Adapts a UserOperation by forwarding each of its eight interface methods unchanged to the
 * instance given to the constructor, so callers can swap the single-user or group strategy behind
 * one object. Alongside the delegate it stores two view holders, one of the BaseViewHolder library
 * type and one from EaseConversationAdapter, through separate setter and getter pairs. The
 * forwarding methods never read them, so they only carry state between whoever sets and gets them.
 */
package com.hyphenate.easeui.jveaseui.userutils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.melsaza.basecomponent.bean.EaseHeadBean;

public class JVEaseUserHelper implements UserOperation {
    private com.chad.library.adapter.base.BaseViewHolder mBaseViewHolder;
    private EaseConversationAdapter.ViewHolder mViewHolder;
    private UserOperation mUserOperation;

    /**
     * Every forwarding call dereferences the delegate, so passing null makes each of them throw
     * NullPointerException.
     */
    public JVEaseUserHelper(UserOperation userOperation) {
        this.mUserOperation = userOperation;
    }

    /**
     * Fills only the library-type holder slot; it is independent of setmViewHolder, and neither
     * setter clears the other.
     */
    public void setmViewHolder2(com.chad.library.adapter.base.BaseViewHolder mBaseViewHolder) {
        this.mBaseViewHolder = mBaseViewHolder;
    }

    public void setmViewHolder(EaseConversationAdapter.ViewHolder mViewHolder) {
        this.mViewHolder = mViewHolder;
    }

    public com.chad.library.adapter.base.BaseViewHolder getViewHolder2() {
        return mBaseViewHolder;
    }

    public EaseConversationAdapter.ViewHolder getmViewHolder() {
        return mViewHolder;
    }

    @Override
    public void getEaseUserInfo(String userID, boolean isForceUpdate, EaseUserUtils.EaseUserCallBack easeUserCallBack) {
        mUserOperation.getEaseUserInfo(userID, isForceUpdate, easeUserCallBack);
    }

    @Override
    public EaseUser getCacheUser(String userID) {
        return mUserOperation.getCacheUser(userID);
    }

    @Override
    public void saveUser(EaseUser easeUser) {
        mUserOperation.saveUser(easeUser);
    }

    @Override
    public void updateUser(EaseUser easeUser) {
        mUserOperation.updateUser(easeUser);
    }

    @Override
    public void getHeadFormNet(String userID, EaseUserUtils.HeadCallBack headCallBack) {
        mUserOperation.getHeadFormNet(userID, headCallBack);

    }

    @Override
    public boolean needUpDate(EaseUser user1, EaseUser user2) {
        return mUserOperation.needUpDate(user1, user2);
    }

    @Override
    public EaseUser combinationUser(String userID, com.melsaza.basecomponent.bean.EaseHeadBean easeHeadBean) {
        return mUserOperation.combinationUser(userID, easeHeadBean);
    }

    @Override
    public void checkAndUpdate(String id, EaseUser cacheUser) {
        mUserOperation.checkAndUpdate(id, cacheUser);
    }

}
