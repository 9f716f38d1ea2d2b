/*
 * Holds one case record in public mutable fields with no methods or constructors; vstatus tells
 * which of three record kinds, 0, 1 or 2, the instance is.
 */
package com.melsaza.basecomponent.bean;

public class Case {
    public int id;
    public String caseId;
    public String name;
    public String lawerid;
    public String zconsultypeid;
    public String caseDesc;
    public String caseType;
    public String province;
    public String city;
    public String citycountry;
    public String citytown;
    public String question;
    public String price;
    public String kefuhxuserid;
    //0 订单
    //1 心愿单
    //2 律所案源
    public int vstatus;
    public String area;
    public String lvsuo;
    public String zcustomerid;
    public String hxuserid;
    /**
     * deposit is a boxed Double that stays null until set, unlike the primitive heartprice, which
     * reads 0.0; unboxing a null deposit throws a NullPointerException.
     */
    public Double deposit;
    public String servicetype;
    public String groupid;
    public String questiontype;
    public String userIcon;
    public String kefu_phone;
    public String psyPrice;
    public String datatime;
    public double heartprice;
    public String expectprovince;
    public String expectcity;
    public String companyname;
    public String createtime;
    public String lawermobile;
    public String kename;
    public String lawyername;
}
