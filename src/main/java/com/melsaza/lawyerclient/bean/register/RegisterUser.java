/*
 * Collects the values entered during registration in public mutable fields so the whole form can
 * be passed around as one Serializable object. toString prints only the string fields from
 * photoPath through jianjie.
 */
package com.melsaza.lawyerclient.bean.register;

import com.melsaza.lawyerclient.bean.LawerGlorylistBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RegisterUser implements Serializable{

    public String photoPath;
    public String zhengPath;
    public String nianJianPath;
    public String name;
    public String mianmao;
    public String time;
    public String lvsuo;
    public String lvsuoJianjie;
    public String goodat;
    public String bankNum;
    public String imageTxt;
    public String voice;
    public String video;
    public String province;
    public String city;
    public String address;
    public String phone;
    public String pwd;
    public String jianjie;

    /**
     * Both lists start as empty ArrayLists, so callers can add entries without a null check unless
     * the field is reassigned. The two lists hold the same element type.
     */
    public List<LawerGlorylistBean> lawerGlorylistBeans = new ArrayList<>();
    public List<LawerGlorylistBean> lawyerFirmListBeans = new ArrayList<>();
    public String sex;
    public String code;
    public String verifyCode;
    /** 区域 */
    public String area;
    public String MonthlyPackage;

    @Override
    public String toString() {
        // Leaves out the two lists and every field declared after them (sex, code, verifyCode,
        // area and MonthlyPackage), so those values never appear in this output.
        return "RegisterUser{" +
                "photoPath='" + photoPath + '\'' +
                ", zhengPath='" + zhengPath + '\'' +
                ", nianJianPath='" + nianJianPath + '\'' +
                ", name='" + name + '\'' +
                ", mianmao='" + mianmao + '\'' +
                ", time='" + time + '\'' +
                ", lvsuo='" + lvsuo + '\'' +
                ", lvsuoJianjie='" + lvsuoJianjie + '\'' +
                ", goodat='" + goodat + '\'' +
                ", bankNum='" + bankNum + '\'' +
                ", imageTxt='" + imageTxt + '\'' +
                ", voice='" + voice + '\'' +
                ", video='" + video + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", address='" + address + '\'' +
                ", phone='" + phone + '\'' +
                ", pwd='" + pwd + '\'' +
                ", jianjie='" + jianjie + '\'' +
                '}';
    }
}
