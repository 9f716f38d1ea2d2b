/*
 * Holds one bidding record in public mutable fields with no methods, so callers read and write the
 * fields directly; money and zstatus are ints that read 0 when never set, while the String fields
 * read null.
 */
package com.melsaza.basecomponent.bean;

public class BiddingInfor {

    public String groupid;

    public String zcustomerid;
    public String zconsultypeid;
    public String casetype;
    public String servicetype;
    public String weituoren;
    public String lvsuo;
    public String province;
    public String city;
    public String area;
    public String weituocontent;
    public String zcustomermobile;
    public int money;
    public String datatime;
    public String lawermobile;
    public String lawerid;
    public String consultserviceid;
    public int zstatus;
    public String kfname;
    public String kefuphone;
}
