/*
 * Models a privacy-settings response: a status code and message wrap one Data record of per-user
 * switches. Data covers phone and number lookup, friend-request replies with their text, push, a
 * free-form extend string, and a nested InteractivePrivacy record. InteractivePrivacy holds
 * switches for closing praise, comments and follows. Every class is plain getters and setters with
 * no validation, so unset fields keep Java defaults: false, 0 or null.
 */
package com.alrador.boji.home.bean;

public class PrivacyBean {

    private int code;
    private String message;
    /**
     * Stays null when the response carries no data, so callers must check it before reading any
     * switch.
     */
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

        /**
         * The user id is an int here, while managerUserId below is held as a String.
         */
        private int userId;
        private boolean phoneQuery;
        private boolean tourchatNumQuery;
        /**
         * The two friend-request reply switches are independent booleans. Nothing here ties them
         * to each other or to addFriendReplyContent.
         */
        private boolean addFriendReply;
        private boolean addFriendReplySys;
        /**
         * The reply text stays null when unset, not empty.
         */
        private String addFriendReplyContent;
        private String managerUserId;
        /**
         * The accessors are named isIsPush and setIsPush, so under JavaBeans naming the property
         * name matches the field name isPush.
         */
        private boolean isPush;
        /**
         * A free-form string; this class imposes no structure on it.
         */
        private String extend;
        /**
         * The nested switches are null until set, so a response without them yields null here
         * rather than an object with all switches false.
         */
        private InteractivePrivacy interactivePrivacy;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public boolean isPhoneQuery() {
            return phoneQuery;
        }

        public void setPhoneQuery(boolean phoneQuery) {
            this.phoneQuery = phoneQuery;
        }

        public boolean isTourchatNumQuery() {
            return tourchatNumQuery;
        }

        public void setTourchatNumQuery(boolean tourchatNumQuery) {
            this.tourchatNumQuery = tourchatNumQuery;
        }

        public boolean isAddFriendReply() {
            return addFriendReply;
        }

        public void setAddFriendReply(boolean addFriendReply) {
            this.addFriendReply = addFriendReply;
        }

        public boolean isAddFriendReplySys() {
            return addFriendReplySys;
        }

        public void setAddFriendReplySys(boolean addFriendReplySys) {
            this.addFriendReplySys = addFriendReplySys;
        }

        public String getAddFriendReplyContent() {
            return addFriendReplyContent;
        }

        public void setAddFriendReplyContent(String addFriendReplyContent) {
            this.addFriendReplyContent = addFriendReplyContent;
        }

        public String getManagerUserId() {
            return managerUserId;
        }

        public void setManagerUserId(String managerUserId) {
            this.managerUserId = managerUserId;
        }

        public boolean isIsPush() {
            return isPush;
        }

        public void setIsPush(boolean isPush) {
            this.isPush = isPush;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public InteractivePrivacy getInteractivePrivacy() {
            return interactivePrivacy;
        }

        public void setInteractivePrivacy(InteractivePrivacy interactivePrivacy) {
            this.interactivePrivacy = interactivePrivacy;
        }

        /**
         * Each switch is false unless set, so an absent value reads as "not closed".
         */
        public static class InteractivePrivacy {

            private boolean closePraise;
            private boolean closeComment;
            private boolean closeFollow;

            public boolean isClosePraise() {
                return closePraise;
            }

            public void setClosePraise(boolean closePraise) {
                this.closePraise = closePraise;
            }

            public boolean isCloseComment() {
                return closeComment;
            }

            public void setCloseComment(boolean closeComment) {
                this.closeComment = closeComment;
            }

            public boolean isCloseFollow() {
                return closeFollow;
            }

            public void setCloseFollow(boolean closeFollow) {
                this.closeFollow = closeFollow;
            }
        }
    }
}
