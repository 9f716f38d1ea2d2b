/*
 * Holds one community entry with public HeaderImage, Name, Id and CommunityId. Only chatroomid is
 * private; its getter and setter store and return it unchanged.
 */
package com.melsaza.lawyerclient.bean.villagedwelling;

import java.io.Serializable;

public class VillageCommunity implements Serializable {

    /**
     * Name : 2,流沙一区（崇川区）
     * Id : 1
     * CommunityId : a2f47b7c-5d5b-459e-8d2c-243af66d0c29
     */

    public String HeaderImage;
    public String Name;
    public int Id;
    public String CommunityId;
    private String chatroomid;

    public String getChatroomid() {
        return chatroomid;
    }

    public void setChatroomid(String chatroomid) {
        this.chatroomid = chatroomid;
    }
}
