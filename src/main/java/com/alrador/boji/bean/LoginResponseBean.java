package com.alrador.boji.bean;

/**
 * Reply of login, thirdLogin, bindPhone and updatePhone: {code, message, data}. data is the
 * signed-in user: id, loginToken (stored as token_key), rmToken (the IM token), phone (empty when a
 * WeChat account has no phone yet), nickName, avatar and isNewUser (true leads to the setup screens).
 */
public class LoginResponseBean {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int id;
        private String loginToken;
        private String rmToken;
        private String phone;
        private String nickName;
        private String avatar;
        private boolean isNewUser;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLoginToken() {
            return loginToken;
        }

        public void setLoginToken(String loginToken) {
            this.loginToken = loginToken;
        }

        public String getRmToken() {
            return rmToken;
        }

        public void setRmToken(String rmToken) {
            this.rmToken = rmToken;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isNewUser() {
            return isNewUser;
        }

        public void setNewUser(boolean newUser) {
            isNewUser = newUser;
        }
    }
}
