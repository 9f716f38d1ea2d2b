/*
 * Plain data holder for a bidding record, with public fields that callers read and write directly;
 * every field is a String except the int fields money and zstatus.
 */
package com.hyphenate.easeui.jveaseui.bean;

public class BiddingInfor {
    public String casetype;
    public String weituoren;
    public String kefuphone;
    public String area;
    public String city;
    public String province;
    public String servicetype;
    public String citycountry;
    public String lawerid;
    public String lawermobile;
    public String weituocontent;
    public String zcustomerid;
    public String consultserviceid;
    public String zhaobiaogroupid;
    public String groupid;
    public String zconsultypeid;
    public String lvsuo;
    public String kfname;
    public String datatime;
    public String zcustomermobile;
    /**
     * Being int fields, money and zstatus hold 0 until a caller assigns them.
     */
    public int money;
    public int zstatus;
}
