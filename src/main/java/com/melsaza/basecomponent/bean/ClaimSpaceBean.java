/*
 * Collects one space-claim application: the applicant's name and phone, identity files, location,
 * invitation code, claim type, amount and status. It implements Serializable, and since every
 * field is a String, an Integer or a boolean, standard Java serialization can write an instance
 * out whole. Most fields have a plain getter and setter next to the public field. The defaults are
 * mixed: some Strings start empty, some start null, and three Integer fields start at 0.
 */
package com.melsaza.basecomponent.bean;

import java.io.Serializable;

public class ClaimSpaceBean implements Serializable {

    public String applyname;
    public String sfzfm;
    public String sfzzm;
    public String appphone;
    public String province;
    public String city;
    public String citycountry;
    public String citytown;
    /**
     * Fields initialized to "" start as empty strings rather than null, so a new instance prints
     * and serializes them as empty; fields without an initializer, such as applyname, sfzfm and
     * sfzzm, start as null.
     */
    public String identityfile = "";//身份证正反面
    public String identitytype = "";
    public String invitcode = "";
    public String usertype = "";
    public String description = "";
    /**
     * applytype is the only Integer without a default, so it stays null until set, while
     * applystatus, invittype and spacemethod start at 0; unboxing applytype to an int before it is
     * set throws a NullPointerException.
     */
    public Integer applytype; //认领类型
    public String applyamount = "";
    public String applyid;
    public Integer applystatus = 0;
    public Integer invittype = 0;//邀请码类型
    /**
     * spacemethod has no getter or setter and is left out of toString, so it is read and written
     * only through the public field.
     */
    public Integer spacemethod = 0;//空间认领的方式 0:普通通道;  1:VIP通道
    public String town;
    public String agreefile;
    /**
     * isCompany is a primitive boolean, false by default; its accessors are isCompany and
     * setCompany, the JavaBean form for a boolean property named company.
     */
    public boolean isCompany;
    public String specialfile ="";

    public String getSpecialfile() {
        return specialfile;
    }

    public void setSpecialfile(String specialfile) {
        this.specialfile = specialfile;
    }

    public boolean isCompany() {
        return isCompany;
    }

    public void setCompany(boolean company) {
        isCompany = company;
    }

    public String getAgreefile() {
        return agreefile;
    }

    public void setAgreefile(String agreefile) {
        this.agreefile = agreefile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApplyamount() {
        return applyamount;
    }

    public void setApplyamount(String applyamount) {
        this.applyamount = applyamount;
    }

    public String getApplyid() {
        return applyid;
    }

    public void setApplyid(String applyid) {
        this.applyid = applyid;
    }

    public String getApplyname() {
        return applyname;
    }

    public void setApplyname(String applyname) {
        this.applyname = applyname;
    }

    public Integer getApplystatus() {
        return applystatus;
    }

    public void setApplystatus(Integer applystatus) {
        this.applystatus = applystatus;
    }

    public Integer getApplytype() {
        return applytype;
    }

    public void setApplytype(Integer applytype) {
        this.applytype = applytype;
    }

    public String getAppphone() {
        return appphone;
    }

    public void setAppphone(String appphone) {
        this.appphone = appphone;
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


    public String getIdentityfile() {
        return identityfile;
    }

    public void setIdentityfile(String identityfile) {
        this.identityfile = identityfile;
    }

    public String getIdentitytype() {
        return identitytype;
    }

    public void setIdentitytype(String identitytype) {
        this.identitytype = identitytype;
    }

    public String getInvitcode() {
        return invitcode;
    }

    public void setInvitcode(String invitcode) {
        this.invitcode = invitcode;
    }

    public Integer getInvittype() {
        return invittype;
    }

    public void setInvittype(Integer invittype) {
        this.invittype = invittype;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSfzfm() {
        return sfzfm;
    }

    public void setSfzfm(String sfzfm) {
        this.sfzfm = sfzfm;
    }

    public String getSfzzm() {
        return sfzzm;
    }

    public void setSfzzm(String sfzzm) {
        this.sfzzm = sfzzm;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    /**
     * Sets nothing beyond the field initializers, so a new instance has applystatus, invittype and
     * spacemethod at 0, applytype null and the initialized Strings empty.
     */
    public ClaimSpaceBean() {
    }


    @Override
    public String toString() {
        // Prints eighteen fields in alphabetical order and quotes each String; a null String shows
        // as null inside the quotes, so a new instance prints applyamount='' but applyid='null'.
        // description, spacemethod, agreefile, isCompany and specialfile are not printed.
        return "ClaimSpaceBean{" +
                "applyamount='" + applyamount + '\'' +
                ", applyid='" + applyid + '\'' +
                ", applyname='" + applyname + '\'' +
                ", applystatus=" + applystatus +
                ", applytype=" + applytype +
                ", appphone='" + appphone + '\'' +
                ", city='" + city + '\'' +
                ", citycountry='" + citycountry + '\'' +
                ", citytown='" + citytown + '\'' +
                ", identityfile='" + identityfile + '\'' +
                ", identitytype='" + identitytype + '\'' +
                ", invitcode='" + invitcode + '\'' +
                ", invittype=" + invittype +
                ", province='" + province + '\'' +
                ", sfzfm='" + sfzfm + '\'' +
                ", sfzzm='" + sfzzm + '\'' +
                ", town='" + town + '\'' +
                ", usertype='" + usertype + '\'' +
                '}';
    }


}
