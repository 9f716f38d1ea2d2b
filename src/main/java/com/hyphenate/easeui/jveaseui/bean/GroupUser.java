/*
 * Data holder for a group user, exposed through getters and setters with no other logic. Unset
 * fields keep Java defaults: null for Strings, the Long, the Boolean and the Object field, and 0
 * for the int fields. Each setter stores its argument exactly as given.
 */
package com.hyphenate.easeui.jveaseui.bean;

public class GroupUser {

    private String ismain;
    private String nickname;
    private String password;
    private String sex;
    private String companyname;
    private String actname;
    /**
     * A boxed Long, so it is null until set; unboxing it into a long before it is assigned throws
     * NullPointerException.
     */
    private Long recentlogintime;
    /**
     * A plain int, so it reads 0 when never assigned.
     */
    private int isfirstsend;
    private String duty;
    private String systemversion;
    /**
     * A boxed Boolean that stays null until set, which makes getLawery a three-state result of
     * null, true or false.
     */
    private Boolean isLawery;
    /**
     * Typed as Object, so the stored value's real type is whatever the caller put in, and readers
     * must cast it.
     */
    private Object memberId;
    private String user_hxId;
    private int id;
    private String headimage;
    /**
     * hxuserid is kept separately from user_hxId, and nothing here keeps the two in sync.
     */
    private String hxuserid;

    public String getIsmain() {
        return ismain;
    }

    public void setIsmain(String ismain) {
        this.ismain = ismain;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getActname() {
        return actname;
    }

    public void setActname(String actname) {
        this.actname = actname;
    }

    public Long getRecentlogintime() {
        return recentlogintime;
    }

    public void setRecentlogintime(Long recentlogintime) {
        this.recentlogintime = recentlogintime;
    }

    public int getIsfirstsend() {
        return isfirstsend;
    }

    public void setIsfirstsend(int isfirstsend) {
        this.isfirstsend = isfirstsend;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getSystemversion() {
        return systemversion;
    }

    public void setSystemversion(String systemversion) {
        this.systemversion = systemversion;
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

    public String getHxuserid() {
        return hxuserid;
    }

    public void setHxuserid(String hxuserid) {
        this.hxuserid = hxuserid;
    }
}
