/*
 * Mutable data bean of string and untyped fields. Each field has a getter and setter that neither
 * checks nor converts the value, so any field never set reads as null and any value set is
 * returned unchanged.
 */
package com.melsaza.lawyerclient.bean;

public class CompanyLgInfo {

    private String hxuserid;
    private String id;
    private String headimage;
    private String actname;
    private String duty;
    private String companyname;
    /**
     * These three are typed as Object, so they hold whatever value was set, such as a number or a
     * string. Check the type before casting, since a wrong cast throws ClassCastException.
     */
    private Object companyid;
    private Object groupid;
    private Object lawyerid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getActname() {
        return actname;
    }

    public void setActname(String actname) {
        this.actname = actname;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public Object getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Object companyid) {
        this.companyid = companyid;
    }

    public Object getGroupid() {
        return groupid;
    }

    public void setGroupid(Object groupid) {
        this.groupid = groupid;
    }

    public Object getLawyerid() {
        return lawyerid;
    }

    public void setLawyerid(Object lawyerid) {
        this.lawyerid = lawyerid;
    }

    public String getHxuserid() {
        return hxuserid;
    }

    public void setHxuserid(String hxuserid) {
        this.hxuserid = hxuserid;
    }
}
