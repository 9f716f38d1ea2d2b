package com.melsaza.lawyerclient.bean.villagedwelling;

import java.io.Serializable;

public class LeaveRecord implements Serializable {


    /**
     * Id : 10f958c4-ff9a-4eba-9144-e5f59b2fa026
     * Content : 测试
     * StartTime : 2018-03-15T18:00:00
     * EndTime : 2018-03-15T19:00:00
     * CreateTime : 2018-03-15T18:13:00.2878524+08:00
     * IsApproval : 已通过
     */

    public int Id;
    /**
     * Typed as Object rather than String, and absent from the sample above.
     */
    public Object Name;
    public String Content;
    public String StartTime;
    public String EndTime;
    public String CreateTime;
    public String IsApproval;

}
