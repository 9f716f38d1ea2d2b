/*
 * Carries a group id, a customer mobile number and an istype value for adding one group member.
 * The fields are public and also have getters and setters, so any holder can change them after
 * construction.
 */
package com.melsaza.basecomponent.event;

/**
 * @Description 添加1个群组成员的事件
 */
public class AddGroupMemberEvent {
    public AddGroupMemberEvent(String groupid, String customerMobile, int istype) {
        this.groupid = groupid;
        this.customerMobile = customerMobile;
        this.istype = istype;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public int getIstype() {
        return istype;
    }

    public void setIstype(int istype) {
        this.istype = istype;
    }

    public String groupid;
    public String customerMobile;
    public int istype;

}
