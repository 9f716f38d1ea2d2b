/*
 * Data holder for one group member, exposed through getters and setters with no other logic.
 * Fields that are never set keep Java defaults: null for the String, Boolean and Object fields and
 * 0 for the int fields. The exceptions are favourablenum and serviceNum, which start with values
 * of their own. The class only stores values; it never checks them or links one field to another.
 */
package com.hyphenate.easeui.jveaseui.bean;

public class GroupQyUser {

    private String ismain;
    private String city;
    private String province;
    private String district;
    private String citytown;
    /**
     * These are boxed Boolean fields, so their getters return null when nothing was set; unboxing
     * that result into a boolean throws NullPointerException.
     */
    private Boolean isLaweryHide;
    private Boolean isLawery;
    /**
     * Declared as Object, so any type can be stored here and callers must check or cast the value
     * before using it as a specific type.
     */
    private Object memberId;
    private String user_hxId;
    /**
     * The int fields id and lawFirmId read 0 when never assigned, so a stored 0 cannot be told
     * apart from a missing value.
     */
    private int id;
    private String headimage;
    private String name;
    private String lawfirm;
    private String createtime;
    private String goodat;
    private String address;
    /**
     * user_hxId and hxuserid are separate fields, and no method here copies one into the other or
     * keeps them equal.
     */
    private String hxuserid;
    /**
     * Starts as the text "0", so getFavourablenum returns "0" rather than null for a member whose
     * count was never set.
     */
    private String favourablenum = "0";
    private int lawFirmId;
    private String politicalOutlook;
    private String practiceBeginTime;
    /**
     * Starts empty, so getServiceNum returns an empty string rather than null when no value was
     * assigned.
     */
    private String serviceNum = "";


    public String getIsmain() {
        return ismain;
    }

    public void setIsmain(String ismain) {
        this.ismain = ismain;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCitytown() {
        return citytown;
    }

    public void setCitytown(String citytown) {
        this.citytown = citytown;
    }

    /**
     * The field isLaweryHide is read and written through accessors that drop the "is" prefix,
     * namely getLaweryHide and setLaweryHide; the same pattern applies to isLawery.
     */
    public Boolean getLaweryHide() {
        return isLaweryHide;
    }

    public void setLaweryHide(Boolean laweryHide) {
        isLaweryHide = laweryHide;
    }

    public Boolean getLawery() {
        return isLawery;
    }

    public void setLawery(Boolean lawery) {
        isLawery = lawery;
    }

    public Object getMemberId() {
        return memberId;
    }

    public void setMemberId(Object memberId) {
        this.memberId = memberId;
    }

    public String getUser_hxId() {
        return user_hxId;
    }

    public void setUser_hxId(String user_hxId) {
        this.user_hxId = user_hxId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLawfirm() {
        return lawfirm;
    }

    public void setLawfirm(String lawfirm) {
        this.lawfirm = lawfirm;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getGoodat() {
        return goodat;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHxuserid() {
        return hxuserid;
    }

    public void setHxuserid(String hxuserid) {
        this.hxuserid = hxuserid;
    }

    public String getFavourablenum() {
        return favourablenum;
    }

    public void setFavourablenum(String favourablenum) {
        this.favourablenum = favourablenum;
    }

    public int getLawFirmId() {
        return lawFirmId;
    }

    public void setLawFirmId(int lawFirmId) {
        this.lawFirmId = lawFirmId;
    }

    public String getPoliticalOutlook() {
        return politicalOutlook;
    }

    public void setPoliticalOutlook(String politicalOutlook) {
        this.politicalOutlook = politicalOutlook;
    }

    public String getPracticeBeginTime() {
        return practiceBeginTime;
    }

    public void setPracticeBeginTime(String practiceBeginTime) {
        this.practiceBeginTime = practiceBeginTime;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }
}
