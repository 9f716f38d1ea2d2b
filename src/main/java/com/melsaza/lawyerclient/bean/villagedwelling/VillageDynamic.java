package com.melsaza.lawyerclient.bean.villagedwelling;

import java.io.Serializable;

/**
 * Holds the same ten fields as Meet and PublicAnnouncement, declared in a different order.
 */
public class VillageDynamic implements Serializable {


    /**
     * InfoType : 活动
     * Title : 测试
     * ContentType : 图片
     * PointType : 区域
     * CreateTime : 2018-01-01T00:00:00
     * Content : 测试
     * CreateBy : 1
     * PointId : 570a9ebe-d7d7-43fd-ba2d-32fa72025c0a
     * Id : 1
     * CommunityId : a2f47b7c-5d5b-459e-8d2c-243af66d0c29
     */

    public String InfoType;
    public String Title;
    public String ContentType;
    public String PointType;
    public String CreateTime;
    public String Content;
    public String CreateBy;
    public String PointId;
    public int Id;
    public String CommunityId;


}
