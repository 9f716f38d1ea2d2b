/*
 * Carries one tender submission as fourteen String fields, each with a plain getter and setter
 * that store and return the value unchanged, with no copy, trim or check. The fields are public,
 * so callers can read or write them directly as well as through the accessors, and both paths
 * touch the same storage. Every field is null until it is set.
 */
package com.melsaza.lawyerclient.bean.api;

public class SendTender2KfBean {
    public String lawyerid;//律师的id
    public String lawyerIcon;//自己的头像
    public String lawyerName;//自己的名字
    public String consultserviceid;//每一个问题的id
    public String lawyerhxid;//自己环信的id
    public String groupid;//群组的id(自己与用户的聊天会话id)
    public String zhaobiaogroupid;//招标的群组(自己与招标方的聊天会话id)
    public String zenquiryremark;//心得体会
    /**
     * The price is kept as the exact String passed in, so no numeric range or format is enforced
     * here, and an empty or non-numeric value passes through unchanged.
     */
    public String zenquiryprice;//投标价格
    public String ext_consult_way;//服务方式
    /**
     * The public field name starts with a capital letter, while getExtIcon and setExtIcon imply
     * the JavaBeans property extIcon. Tools that read fields and tools that read accessors
     * therefore see different names, and the same holds for ExtName and ExtVip.
     */
    public String ExtIcon;//招标方的头像
    public String ExtName;//招标方的名字
    public String ExtVip;
    public String lawyerPhone;//律师的电话

    public String getLawyerPhone() {
        return lawyerPhone;
    }

    public void setLawyerPhone(String lawyerPhone) {
        this.lawyerPhone = lawyerPhone;
    }

    public String getZhaobiaogroupid() {
        return zhaobiaogroupid;
    }

    public void setZhaobiaogroupid(String zhaobiaogroupid) {
        this.zhaobiaogroupid = zhaobiaogroupid;
    }

    public String getExtIcon() {
        return ExtIcon;
    }

    /**
     * The parameter name differs from the field only in case, so the bare assignment still reaches
     * the field; setExtName and setExtVip rely on the same difference.
     */
    public void setExtIcon(String extIcon) {
        ExtIcon = extIcon;
    }

    public String getExtName() {
        return ExtName;
    }

    public void setExtName(String extName) {
        ExtName = extName;
    }

    public String getExtVip() {
        return ExtVip;
    }

    public void setExtVip(String extVip) {
        ExtVip = extVip;
    }

    /**
     * The accessor keeps the underscores of the field name, so JavaBeans-style introspection
     * derives the property name ext_consult_way rather than a camel-case form.
     */
    public String getExt_consult_way() {
        return ext_consult_way;
    }

    public void setExt_consult_way(String ext_consult_way) {
        this.ext_consult_way = ext_consult_way;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getLawyerIcon() {
        return lawyerIcon;
    }

    public void setLawyerIcon(String lawyerIcon) {
        this.lawyerIcon = lawyerIcon;
    }

    public String getLawyerName() {
        return lawyerName;
    }

    public void setLawyerName(String lawyerName) {
        this.lawyerName = lawyerName;
    }

    public String getLawyerhxid() {
        return lawyerhxid;
    }

    public void setLawyerhxid(String lawyerhxid) {
        this.lawyerhxid = lawyerhxid;
    }

    public String getConsultserviceid() {
        return consultserviceid;
    }

    public void setConsultserviceid(String consultserviceid) {
        this.consultserviceid = consultserviceid;
    }

    public String getLawyerid() {
        return lawyerid;
    }

    public void setLawyerid(String lawyerid) {
        this.lawyerid = lawyerid;
    }

    public String getZenquiryprice() {
        return zenquiryprice;
    }

    public void setZenquiryprice(String zenquiryprice) {
        this.zenquiryprice = zenquiryprice;
    }

    public String getZenquiryremark() {
        return zenquiryremark;
    }

    public void setZenquiryremark(String zenquiryremark) {
        this.zenquiryremark = zenquiryremark;
    }
}
