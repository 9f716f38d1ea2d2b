/*
 * Plain data holder. The username is fixed at construction, and the other four fields start null
 * until set, as DemoDBManager does when it reads a row.
 */
package com.hyphenate.easeui.domain;

/**
 * 环信会话对方的资料：昵称、头像、成员名（群为 JSON 数组）以及资料的获取时间（毫秒字符串）
 */
public class EaseUser {
    /**
     * The primary key of the users table; final, so a user object cannot change which row it saves
     * to.
     */
    private final String username;
    private String nickname;
    private String avatar;
    private String name;
    private String updataTiem;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpdataTiem() {
        return updataTiem;
    }

    public void setUpdataTiem(String updataTiem) {
        this.updataTiem = updataTiem;
    }
}
