/*
 * Public-field row model whose constructors each fill a different subset of fields. Any field a
 * constructor leaves out keeps its Java default of 0, false or null.
 */
package com.melsaza.lawyerclient.bean;

public class ItemBean {
    public int id;
    public int res;
    public String name;
    public String hint;
    public int right;
    public int headImageView;
    public int headImageView2;
    public boolean isKf;
    public boolean hideLineView;

    public ItemBean(int id, int res, String name) {
        this.id = id;
        this.res = res;
        this.name = name;
    }

    public ItemBean() {
    }

    public ItemBean(int id, int res, String name, String hint, int right) {
        this.id = id;
        this.res = res;
        this.name = name;
        this.hint = hint;
        this.right = right;
    }

    /**
     * Fills both head image ints and right but leaves hint null.
     */
    public ItemBean(int id, int res, String name, int headImageView, int headImageView2, int right) {
        this.id = id;
        this.res = res;
        this.name = name;
        this.headImageView = headImageView;
        this.headImageView2 = headImageView2;
        this.right = right;
    }

    /**
     * Differs from the next constructor only in where the boolean goes, so argument order decides
     * whether hideLineView or isKf is set.
     */
    public ItemBean(int id, int res, String name, int right, boolean hideLineView) {
        this.id = id;
        this.res = res;
        this.name = name;
        this.right = right;
        this.hideLineView = hideLineView;
    }

    public ItemBean(int id, int res, String name, boolean isKf, int right) {
        this.id = id;
        this.res = res;
        this.name = name;
        this.isKf = isKf;
        this.right = right;
    }

    /**
     * Sets only id and name, leaving res at 0.
     */
    public ItemBean(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
