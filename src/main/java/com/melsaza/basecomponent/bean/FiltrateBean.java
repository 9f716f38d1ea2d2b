/*
 * Groups a name, an optional hint and a list of ConsulTypeBean entries; no constructor sets title,
 * and the two-argument one leaves hint null.
 */
package com.melsaza.basecomponent.bean;

import java.util.List;

public class FiltrateBean {

    public String title;
    public String name;
    public String hint;
    public List<ConsulTypeBean> list;

    public FiltrateBean(String name, String hint, List<ConsulTypeBean> list) {
        this.name = name;
        this.hint = hint;
        this.list = list;
    }

    public FiltrateBean(String name, List<ConsulTypeBean> list) {
        this.name = name;
        this.list = list;
    }

    public FiltrateBean() {
    }
}
