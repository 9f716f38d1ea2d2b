package com.melsaza.lawyerclient.bean.villagedwelling;

import java.io.Serializable;

/**
 * Same field set as PublicAnnouncement; PointType and ContentType carry text values such as 区域 and
 * 随笔, as in the sample.
 */
public class Meet implements Serializable {


    /**
     * Id : 1
     * Title : 啥呢
     * CommunityId : a2f47b7c-5d5b-459e-8d2c-243af66d0c29
     * InfoType : 其他
     * PointId : 570a9ebe-d7d7-43fd-ba2d-32fa72025c0a
     * PointType : 区域
     * CreateTime : 2018-01-01T00:00:00
     * Content : 加法啦
     * ContentType : 随笔
     * CreateBy : s
     */

    public int Id;
    public String Title;
    public String CommunityId;
    public String InfoType;
    public String PointId;
    public String PointType;
    public String CreateTime;
    public String Content;
    public String ContentType;
    public String CreateBy;


}
