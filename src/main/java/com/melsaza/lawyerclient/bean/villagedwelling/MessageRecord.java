package com.melsaza.lawyerclient.bean.villagedwelling;

/**
 * All fields are strings, even SendId; SendType and TContentType carry text values such as 接收 and
 * 文本, as in the sample.
 */
public class MessageRecord {

    /**
     * TContentType : 文本
     * TContent : 测试
     * SendId : 1
     * ReceiveId : a2f47b7c-5d5b-459e-8d2c-243af66d0c29
     * RConsultId : 04ccdf12-d2b8-4e07-98c1-083589bbdff3
     * ReceiveName : aaa
     * SendName : a2f47b7c-5d5b-459e-8d2c-243af66d0c29
     * SendType : 接收
     * RHuaTiId : 570a9ebe-d7d7-43fd-ba2d-32fa72025c0a
     */

    public String TContentType;
    public String TContent;
    public String SendId;
    public String ReceiveId;
    public String RConsultId;
    public String ReceiveName;
    public String SendName;
    public String SendType;
    public String RHuaTiId;


}
