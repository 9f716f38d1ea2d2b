/*
 * Models a paged response: a msg, a success code and a data block with page counters, navigation
 * page numbers and a list of user records. Every field is private, and there are no constructors,
 * getters or setters, so the shown code offers no way to fill or read the fields except
 * reflection.
 */
package com.melsaza.basecomponent.bean;

import java.util.List;

public class DemoBean {

    private DataBean data;
    private String msg;
    private Integer success;

    public static class DataBean {

        /**
         * All counters and flags are boxed types, so a value absent from the source stays null
         * rather than 0 or false, and unboxing it throws a NullPointerException.
         */
        private Integer pageNum;
        private Integer pageSize;
        private Integer size;
        private Integer startRow;
        private Integer endRow;
        private Integer total;
        private Integer pages;
        private Boolean hasNextPage;
        private Integer nextPage;
        private Integer prePage;
        private Boolean hasPreviousPage;
        private Boolean isFirstPage;
        private Boolean isLastPage;
        private Integer navigatePages;
        private Integer navigateFirstPage;
        private Integer navigateLastPage;
        private List<Integer> navigatepageNums;
        private List<ListBean> list;

        public static class ListBean {

            private String nickName;
            private String sex;
            private String status;
            private String email;
            private String address;
            private String delFlag;
            private String loginIp;
            private String updateBy;
            private String createBy;
            private String createTime;
            /**
             * userId is the only field of a record that is not a String.
             */
            private Integer userId;
            private String userName;
            private String phonenumber;
            private String password;
            private String remark;
            private String avatar;
            private String userRole;
            private String province;
            private String citycountry;
            private String city;
            private String area;
            private String citytown;
            private String fuzeren;

        }
    }
}
