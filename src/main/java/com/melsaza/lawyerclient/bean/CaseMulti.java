/*
 * List entity for the multi-type adapters of BaseRecyclerViewAdapterHelper. getItemType returns
 * the type fixed at construction, normally one of the CASE_ constants.
 */
package com.melsaza.lawyerclient.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CaseMulti implements MultiItemEntity {

    public static final int CASE_HEAD = 1;
    public static final int CASE_PRESS_STATE = 2;
    public static final int CASE_FEEDBACK = 3;
    public static final int CASE_USER_COMMENT=4;
    public static final int CASE_USER_COMPLAIN=5;


    public int mType;

    public CaseMulti(int mType) {
        this.mType = mType;
    }

    @Override
    public int getItemType() {
        return this.mType;
    }
}
