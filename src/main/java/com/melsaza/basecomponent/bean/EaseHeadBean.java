/*
 * Holds a group name, an int consultWay and a list of nested entries, each an image and a name.
 */
package com.melsaza.basecomponent.bean;

import java.util.List;

public class EaseHeadBean {
    public String group_name;
    public int consultWay;
    public List<HeadBean> list;

    public static class HeadBean {
        public String headimg;
        public String name;
    }
}
