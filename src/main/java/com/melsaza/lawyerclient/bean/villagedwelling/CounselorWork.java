package com.melsaza.lawyerclient.bean.villagedwelling;

import java.io.Serializable;

public class CounselorWork implements Serializable {


    /**
     * Id : 3
     * Title : 测试
     * CommunityId : a2f47b7c-5d5b-459e-8d2c-243af66d0c29
     * CreateTime : 2018-01-01T00:00:00
     * Content : 测试
     * CommunityName : 崇川区
     */

    public int Id;
    public String Title;
    public String CommunityId;
    public String CreateTime;
    public String Content;
    public String CommunityName;

    /**
     * Not in the sample data above; keeps selection state for this item alongside the received
     * fields.
     */
    public boolean isSelect;
}
