/*
 * Carries the data of one deal on its way to payment: customer, lawyer and group ids, location,
 * case details and amounts. Every field is public and also has a getter and setter that only
 * return or assign it, so the state can be changed either way with the same effect and with no
 * validation.
 */
package com.melsaza.basecomponent.bean;

public class BreakDealToPayBean {
    public String userIcon;
    public String zcustomername;
    public String lvsuo;
    public String province;
    public String area;
    public String city;
    public String casetype;
    public String description;
    /**
     * description and decribe are separate fields with their own accessors; writing one leaves the
     * other untouched, so code that fills one and reads the other sees null.
     */
    public String decribe;
    public String zcustomerid;
    /**
     * The location is split over province, city, area, citycountry and citytown, and no method
     * here combines them or checks them against each other.
     */
    public String citycountry;
    public String citytown;
    /**
     * money, totalAmount and deposit are Strings, unlike the int money in BiddingInfor, so they
     * must be parsed before any arithmetic, and nothing here checks that they are numeric.
     */
    public String money;
    public String lawyerid;
    public String groupid;
    public String datatime;
    public String casemodel;

    /**
     * userid, hxuserid and lawyerhxid are independent of zcustomerid and lawyerid; nothing here
     * keeps any pair of ids in step.
     */
    public String userid;
    public String  hxuserid;
    public String lawyerhxid;
    public String totalAmount;
    public String deposit;



    /**
     * The accessors run in alphabetical order of field name, not declaration order, and cover all
     * twenty-two fields with one getter and one setter each.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCasemodel() {
        return casemodel;
    }

    public void setCasemodel(String casemodel) {
        this.casemodel = casemodel;
    }

    public String getCasetype() {
        return casetype;
    }

    public void setCasetype(String casetype) {
        this.casetype = casetype;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCitycountry() {
        return citycountry;
    }

    public void setCitycountry(String citycountry) {
        this.citycountry = citycountry;
    }

    public String getCitytown() {
        return citytown;
    }

    public void setCitytown(String citytown) {
        this.citytown = citytown;
    }

    public String getDatatime() {
        return datatime;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public String getDecribe() {
        return decribe;
    }

    public void setDecribe(String decribe) {
        this.decribe = decribe;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getHxuserid() {
        return hxuserid;
    }

    public void setHxuserid(String hxuserid) {
        this.hxuserid = hxuserid;
    }

    public String getLawyerhxid() {
        return lawyerhxid;
    }

    public void setLawyerhxid(String lawyerhxid) {
        this.lawyerhxid = lawyerhxid;
    }

    public String getLawyerid() {
        return lawyerid;
    }

    public void setLawyerid(String lawyerid) {
        this.lawyerid = lawyerid;
    }

    public String getLvsuo() {
        return lvsuo;
    }

    public void setLvsuo(String lvsuo) {
        this.lvsuo = lvsuo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getZcustomerid() {
        return zcustomerid;
    }

    public void setZcustomerid(String zcustomerid) {
        this.zcustomerid = zcustomerid;
    }

    public String getZcustomername() {
        return zcustomername;
    }

    public void setZcustomername(String zcustomername) {
        this.zcustomername = zcustomername;
    }
}
