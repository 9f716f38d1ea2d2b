/*
 * Mutable data bean for one record. Every field is public and also has a getter and setter that
 * only read or write it, so field access and property access see the same value. Amounts such as
 * price, heartprice, zenquiryprice and zenquirypricemax are strings, ids mix int and String, and
 * the two timestamps are boxed Long. Nothing is validated, and no defaults apply beyond Java's 0
 * and null.
 */
package com.melsaza.lawyerclient.bean;

public class ZhaoBiaoInfo {

    /**
     * Being an int, an unset id reads 0. zenquiryid is an int too, while zcustomerid, groupid and
     * lawyerid are strings.
     */
    public int id;
    public String confirmme;
    public String lawyerphone;
    public String name;
    public String expectcity;
    public String status;
    public int roomtype;
    public String city;
    /**
     * Prices are strings, so compare them as numbers only after parsing; as text, "1000" sorts
     * before "900".
     */
    public String price;
    public String zhaobiaogroupid;
    public String citycountry;
    /**
     * This boxed Long is null when never set, unlike the int fields.
     */
    public Long createtime;
    public String zcustomername;
    public String province;
    public int zenquiryid;
    public String heartprice;
    public String questiontype;
    public String zenquirypricemax;
    public String headimage;
    /**
     * isrefund, isover, vstatus, roomtype and type are ints that default to 0, so a 0 cannot tell
     * an unset value from a real one.
     */
    public int isrefund;
    public String zenquiryremark;
    public String question;
    public String citytown;
    public String zcustomermobile;
    public String groupid;
    public String servicetype;
    public String lawyerid;
    public String area;
    public String zenquiryprice;
    public Long endTime;
    public int isover;
    public int type;


    public String zcustomerid;
    public int vstatus;

    public String zconsultypeid;

    public String ids;

    public String num;

    /**
     * This accessor is placed before its field, and Java resolves members regardless of
     * declaration order.
     */
    public String getExpectprovince() {
        return expectprovince;
    }

    public void setExpectprovince(String expectprovince) {
        this.expectprovince = expectprovince;
    }

    public String expectprovince;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVstatus() {
        return vstatus;
    }

    public void setVstatus(int vstatus) {
        this.vstatus = vstatus;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    /**
     * Returns the text as stored; neither this value nor zenquiryprice is checked to be numeric.
     */
    public String getZenquirypricemax() {
        return zenquirypricemax;
    }

    public void setZenquirypricemax(String zenquirypricemax) {
        this.zenquirypricemax = zenquirypricemax;
    }

    public String getZenquiryprice() {
        return zenquiryprice;
    }

    public void setZenquiryprice(String zenquiryprice) {
        this.zenquiryprice = zenquiryprice;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Returns the boxed value. Assigning it to a long unboxes it and throws NullPointerException
     * when it is null.
     */
    public Long getCreatetime() {
        return createtime;
    }

    /**
     * Accepts null, which clears the time.
     */
    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public String getZconsultypeid() {
        return zconsultypeid;
    }

    public void setZconsultypeid(String zconsultypeid) {
        this.zconsultypeid = zconsultypeid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getZcustomerid() {
        return zcustomerid;
    }

    public void setZcustomerid(String zcustomerid) {
        this.zcustomerid = zcustomerid;
    }

    /**
     * The same boxed Long rules as createtime apply here.
     */
    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getZcustomermobile() {
        return zcustomermobile;
    }

    public void setZcustomermobile(String zcustomermobile) {
        this.zcustomermobile = zcustomermobile;
    }

    /**
     * Reads the lawyername field declared further down.
     */
    public String getLawyername() {
        return lawyername;
    }

    public void setLawyername(String lawyername) {
        this.lawyername = lawyername;
    }

    public String getConfirmme() {
        return confirmme;
    }

    public void setConfirmme(String confirmme) {
        this.confirmme = confirmme;
    }

    public int getIsover() {
        return isover;
    }

    public void setIsover(int isover) {
        this.isover = isover;
    }


    public String lawyername;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpectcity() {
        return expectcity;
    }

    public void setExpectcity(String expectcity) {
        this.expectcity = expectcity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Price text is returned as stored, so "100.00" stays a string and needs parsing before any
     * arithmetic.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getZhaobiaogroupid() {
        return zhaobiaogroupid;
    }

    public void setZhaobiaogroupid(String zhaobiaogroupid) {
        this.zhaobiaogroupid = zhaobiaogroupid;
    }

    public String getCitycountry() {
        return citycountry;
    }

    public void setCitycountry(String citycountry) {
        this.citycountry = citycountry;
    }

    public String getZcustomername() {
        return zcustomername;
    }

    public void setZcustomername(String zcustomername) {
        this.zcustomername = zcustomername;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * An int like SendTender2KfBean3's zenquiryid, so copying between the two needs no conversion.
     */
    public int getZenquiryid() {
        return zenquiryid;
    }

    public void setZenquiryid(int zenquiryid) {
        this.zenquiryid = zenquiryid;
    }

    public String getHeartprice() {
        return heartprice;
    }

    public void setHeartprice(String heartprice) {
        this.heartprice = heartprice;
    }

    public String getQuestiontype() {
        return questiontype;
    }

    public void setQuestiontype(String questiontype) {
        this.questiontype = questiontype;
    }

    public int getRoomtype() {
        return roomtype;
    }

    /**
     * Any int is accepted, with no range enforced.
     */
    public void setRoomtype(int roomtype) {
        this.roomtype = roomtype;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public int getIsrefund() {
        return isrefund;
    }

    public void setIsrefund(int isrefund) {
        this.isrefund = isrefund;
    }

    public String getZenquiryremark() {
        return zenquiryremark;
    }

    public void setZenquiryremark(String zenquiryremark) {
        this.zenquiryremark = zenquiryremark;
    }

    /**
     * Spelled lawyerphone in lower case, while SendTender2KfBean3 spells it lawyerPhone, so a copy
     * that matches names exactly skips this field.
     */
    public String getLawyerphone() {
        return lawyerphone;
    }

    public void setLawyerphone(String lawyerphone) {
        this.lawyerphone = lawyerphone;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getCitytown() {
        return citytown;
    }

    public void setCitytown(String citytown) {
        this.citytown = citytown;
    }

    /**
     * groupid and zhaobiaogroupid are separate strings; setting one leaves the other unchanged.
     */
    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getLawyerid() {
        return lawyerid;
    }

    /**
     * Like every setter here, it stores the reference given, including null.
     */
    public void setLawyerid(String lawyerid) {
        this.lawyerid = lawyerid;
    }
}
