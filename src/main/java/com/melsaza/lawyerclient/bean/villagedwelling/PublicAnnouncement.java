/*
 * Holds one announcement with the same fields as Meet. The sample lists only four keys, and the
 * remaining fields stay null until assigned.
 */
package com.melsaza.lawyerclient.bean.villagedwelling;

import java.io.Serializable;

public class PublicAnnouncement implements Serializable {

    /**
     * CreateTime : 2018-01-01T00:00:00
     * Content : 内容
     * Title : 公告
     * Id : 1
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
