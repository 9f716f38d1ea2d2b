/*
 * Plain data holder wrapping a list of nested entries, each a set of boxed numbers and strings
 * with getters and setters and no logic of its own.
 */
package com.hyphenate.easeui.model;

import java.util.List;

public class AddGroupArrgerBean {


    /**
     * Stays null until the setter runs, and the setter stores the given list reference as is.
     */
    private List<ZgroupbuyarrangeListBean> zgroupbuyarrangeList;

    public List<ZgroupbuyarrangeListBean> getZgroupbuyarrangeList() {
        return zgroupbuyarrangeList;
    }

    public void setZgroupbuyarrangeList(List<ZgroupbuyarrangeListBean> zgroupbuyarrangeList) {
        this.zgroupbuyarrangeList = zgroupbuyarrangeList;
    }

    public static class ZgroupbuyarrangeListBean {
        /**
         * The numeric fields are boxed Integers, so they can be null, and unboxing a null one into
         * an int throws NullPointerException.
         */
        private Integer userid;

        private String userhxid;

        private Integer utype;

        private Integer admintype;

        /**
         * Nothing in this class orders the list by this value.
         */
        private Integer sort;

        private String groupid;

        public Integer getUserid() {
            return userid;
        }

        public void setUserid(Integer userid) {
            this.userid = userid;
        }

        public String getUserhxid() {
            return userhxid;
        }

        public void setUserhxid(String userhxid) {
            this.userhxid = userhxid;
        }

        public Integer getUtype() {
            return utype;
        }

        public void setUtype(Integer utype) {
            this.utype = utype;
        }

        public Integer getAdmintype() {
            return admintype;
        }

        public void setAdmintype(Integer admintype) {
            this.admintype = admintype;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }
    }
}
