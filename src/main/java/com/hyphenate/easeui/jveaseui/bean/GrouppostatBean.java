/*
 * Holds one follower's id, hxid and optional name. The class has no no-argument constructor, so
 * followerid and followerhxid must be supplied when it is created.
 */
package com.hyphenate.easeui.jveaseui.bean;

public class GrouppostatBean {
    private String followerid;
    private String followerhxid;
    private String followername;

    /**
     * Leaves followername null until setFollowername is called.
     */
    public GrouppostatBean(String followerid, String followerhxid) {
        this.followerid = followerid;
        this.followerhxid = followerhxid;
    }

    /**
     * Fills all three fields at once.
     */
    public GrouppostatBean(String followerid, String followerhxid, String followername) {
        this.followerid = followerid;
        this.followerhxid = followerhxid;
        this.followername = followername;
    }

    public String getFollowername() {
        return followername;
    }

    public void setFollowername(String followername) {
        this.followername = followername;
    }

    public String getFollowerid() {
        return followerid;
    }

    public void setFollowerid(String followerid) {
        this.followerid = followerid;
    }

    public String getFollowerhxid() {
        return followerhxid;
    }

    public void setFollowerhxid(String followerhxid) {
        this.followerhxid = followerhxid;
    }
}
