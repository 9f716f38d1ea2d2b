/*
 * Public-field data holder with no methods. It shares its field names with ZhaoBiaoInfo, except
 * that lawyerphone is spelled lawyerPhone here. It adds its own strings for the service-contact
 * ids and phone, the icon, the company, the deposit and zhaobiaoInfo.
 */
package com.melsaza.lawyerclient.bean;

public class SendTender2KfBean3 {

    /**
     * Int fields such as id, roomtype and isrefund read 0 when unset, which cannot be told apart
     * from a real 0.
     */
    public int id;
    public String lawyerhxid;
    public String zhaobiaoInfo;
    public String lawyerIcon;
    public String kefuhxuserid;
    public String lawyerPhone;
    public String kefu_phone;
    public int roomtype;
    public int type;
    public String zcustomerid;
    public String confirmme;
    public String lawyerid;
    public String price;
    public int isrefund;
    public int vstatus;
    public String question;
    public String zcustomermobile;
    public String zenquiryprice;
    public String zenquirypricemax;
    public String lawyername;
    public String expectcity;
    public String expectprovince;
    public String city;
    public String citycountry;
    public String citytown;
    public String province;
    public String groupid;
    public String area;
    public String servicetype;
    public String num;
    /**
     * These two times are boxed Long, so either may be null, and unboxing an unset one throws
     * NullPointerException.
     */
    public Long createtime;
    public Long endTime;
    public int isover;
    public String zcustomername;
    public String questiontype;
    public String status;
    public String headimage;
    public String zenquiryremark;
    public String name;
    public String zconsultypeid;
    public String heartprice;
    public String zhaobiaogroupid;
    public int zenquiryid;

    public String ids;

    public String companyname;
    public String deposit;
}
