/*
 * Wraps one SearchbeanBean of location and group filters.
 */
package com.melsaza.lawyerclient.bean;

public class GroupBuyDgsListRequest {

    public SearchbeanBean searchbean;

    /**
     * Its fields are private with no accessors, so only reflection can set or read them.
     */
    public static class SearchbeanBean {

        private String city;
        private String province;
        private String citycountry;
        private String citytown;
        private String groupid;
        private String area;
    }
}
