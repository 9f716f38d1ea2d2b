/*
 * Carries three int ids for removing one group member: memberId, zcustomerid and lawyerid. All
 * three are public and settable, so the event can be changed after it is built, directly or
 * through the accessors.
 */
package com.melsaza.basecomponent.event;

/**
 * @Description 删除一个群组成员的事件
 */
public class DelGroupMemberEvent {
    public int memberId;
    public int zcustomerid;
    public int lawyerid;

    public DelGroupMemberEvent(int memberId, int zcustomerid, int lawyerid) {
        this.memberId = memberId;
        this.zcustomerid = zcustomerid;
        this.lawyerid = lawyerid;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getZcustomerid() {
        return zcustomerid;
    }

    public void setZcustomerid(int zcustomerid) {
        this.zcustomerid = zcustomerid;
    }

    public int getLawyerid() {
        return lawyerid;
    }

    public void setLawyerid(int lawyerid) {
        this.lawyerid = lawyerid;
    }
}
