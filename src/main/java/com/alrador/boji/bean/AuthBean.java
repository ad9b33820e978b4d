package com.alrador.boji.bean;

/**
 * What a WeChat sign-in reports (WeChatAuthUtil): the user's name, gender and picture, and the
 * openid and access token that thirdLogin and bindPhone send to the server.
 */
public class AuthBean {
    private String name;
    private String gender;
    private String iconurl;
    private String uid;
    private String openid;
    private String accessToken;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
