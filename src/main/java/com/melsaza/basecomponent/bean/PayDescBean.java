/*
 * Holds one payment description row; the single constructor sets all six public fields, so each
 * value must be supplied up front, though the fields stay mutable afterwards.
 */
package com.melsaza.basecomponent.bean;

/**
 * 支付
 */
public class PayDescBean {
    public String headUrl;
    public String content;
    public int num;
    public String price;
    public String payHint;
    public int payType;

    public PayDescBean(String headUrl, String content, int num, String price, String payHint, int payType) {
        this.headUrl = headUrl;
        this.content = content;
        this.num = num;
        this.price = price;
        this.payHint = payHint;
        this.payType = payType;
    }

}
