/*
 * Pairs CommBean titles with PayDescBean rows under an int type; SPELL_GROUP_PAY and
 * SELECT_CHAT_PAY name the values 0 and 1, but nothing restricts type to them.
 */
package com.melsaza.basecomponent.bean;

import java.util.List;

/**
 * 支付
 */
public class PayWayBean {
    public List<CommBean> titles;
    public List<PayDescBean> payDecs;
    public int type;
    public final static int SPELL_GROUP_PAY=0;
    public final static int SELECT_CHAT_PAY=1;

    public PayWayBean(){
    }

    public PayWayBean(int type,List<CommBean> titles, List<PayDescBean> payDecs) {
        this.type = type;
        this.titles = titles;
        this.payDecs = payDecs;
    }

}
