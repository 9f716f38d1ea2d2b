/*
 * Describes one display item by id, resource, name, info, call text, skip value and optional image
 * pairs. Each of its many constructors sets a different subset and leaves every other field at 0,
 * null or false. Which getter returns a useful value therefore depends on the constructor used,
 * and the setters can fill the gaps later.
 */
package com.melsaza.basecomponent.bean;

public class ItemBean {
    /**
     * res, skip, ivTitle and the imageRes pair are ints, so a constructor that does not take them
     * leaves them at 0, and a caller cannot tell an unset value from an explicit 0.
     */
    private int id;
    private int res;
    private String name;
    private int skip;
    private int ivTitle;
    private int imageRes1,imageRes2;
    private String headImage1,headImage2;
    private String info;
    private String call;
    /**
     * false unless set by the six-argument constructor or by setGone.
     */
    private boolean isGone;

    public boolean isGone() {
        return isGone;
    }

    public void setGone(boolean gone) {
        isGone = gone;
    }

    public ItemBean(int id, int res, String name, String info, int skip,boolean isGone) {
        this.id = id;
        this.res = res;
        this.name = name;
        this.info = info;
        this.skip = skip;
        this.isGone = isGone;
    }

    public ItemBean(int id, int res, String name, String info, int skip) {
        this.id = id;
        this.res = res;
        this.name = name;
        this.info = info;
        this.skip = skip;
    }

    public ItemBean(int id, int res, String name) {
        this.id = id;
        this.res = res;
        this.name = name;
    }

    /**
     * The second String becomes info here but call in the two-argument String constructor below,
     * so switching between the two constructors changes which getter returns it.
     */
    public ItemBean(String  name, String info, int skip) {
        this.name = name;
        this.info = info;
        this.skip = skip;
    }

    public ItemBean(String name, int skip) {
        this.name = name;
        this.skip = skip;
    }

    public ItemBean(String name, String call) {
        this.name = name;
        this.call = call;
    }

    public ItemBean() {

    }

    public int getImageRes1() {
        return imageRes1;
    }

    public int getImageRes2() {
        return imageRes2;
    }

    public String getHeadImage1() {
        return headImage1;
    }

    public String getHeadImage2() {
        return headImage2;
    }

    public String getInfo() {
        return info;
    }

    public String getCall() {
        return call;
    }

    public void setImageRes1(int imageRes1) {
        this.imageRes1 = imageRes1;
    }

    public void setImageRes2(int imageRes2) {
        this.imageRes2 = imageRes2;
    }

    public void setHeadImage1(String headImage1) {
        this.headImage1 = headImage1;
    }

    public void setHeadImage2(String headImage2) {
        this.headImage2 = headImage2;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setCall(String call) {
        this.call = call;
    }

    /**
     * Overloads sharing id, res and name are chosen by the fourth argument: an int picks this one
     * and sets skip, a String picks the one that sets call, and a literal null can only match the
     * String form.
     */
    public ItemBean(int id, int res, String name, int skip) {
        this.id = id;
        this.res = res;
        this.name = name;
        this.skip = skip;
    }

    public ItemBean(int id, int res, String name, int skip, int ivTitle) {
        this.id = id;
        this.res = res;
        this.name = name;
        this.skip = skip;
        this.ivTitle = ivTitle;
    }





    public ItemBean(int id, int res, String name, String call) {
        this.id = id;
        this.res = res;
        this.name = name;
        this.call = call;
    }

    /**
     * This form and the next differ only in whether the fourth and fifth arguments are ints or
     * Strings; passing null for both can only select the headImage form, since an int cannot be
     * null.
     */
    public ItemBean(int id, int res, String name, int imageRes1,int imageRes2,String info, String call, int skip) {
        this.id = id;
        this.res = res;
        this.name = name;
        this.imageRes1 = imageRes1;
        this.imageRes2 = imageRes2;
        this.info = info;
        this.call = call;
        this.skip = skip;
    }
    public ItemBean(int id, int res, String name,String headImage1,String headImage2, String info, String call, int skip) {
        this.id = id;
        this.res = res;
        this.name = name;
        this.headImage1 = headImage1;
        this.headImage2 = headImage2;
        this.info = info;
        this.call = call;
        this.skip = skip;
    }
    /**
     * The only constructor that sets both the imageRes pair and the headImage pair.
     */
    public ItemBean(int id, int res, String name, int imageRes1,int imageRes2,String headImage1,String headImage2,String info, String call, int skip) {
        this.id = id;
        this.res = res;
        this.name = name;
        this.imageRes1 = imageRes1;
        this.imageRes2 = imageRes2;
        this.headImage1 = headImage1;
        this.headImage2 = headImage2;
        this.info = info;
        this.call = call;
        this.skip = skip;
    }

    /**
     * Like the headImage form above but without info and call, which stay null.
     */
    public ItemBean(int id, int res, String name,String headImage1,String headImage2, int skip) {
        this.id = id;
        this.res = res;
        this.name = name;
        this.headImage1 = headImage1;
        this.headImage2 = headImage2;
        this.skip = skip;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getRes() {
        return res;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSkip() {
        return skip;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public int getIvTitle() {
        return ivTitle;
    }

    public void setIvTitle(int ivTitle) {
        this.ivTitle = ivTitle;
    }

    /**
     * Sets only id and name; res and skip read 0 and the other String fields read null.
     */
    public ItemBean(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
