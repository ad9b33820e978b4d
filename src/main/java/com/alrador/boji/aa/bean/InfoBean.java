/*
 * Holds a user's id, avatar, nickname and createTime as plain fields. id is an int and reads 0
 * when never set, so a 0 cannot tell a missing user from one with that id.
 */
package com.alrador.boji.aa.bean;

/**
 * A user's public profile as the meetup replies carry it (joiners, organiser).
 */
public class InfoBean {
    private int id;
    private String avatar;
    private String nickName;
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
