/*
 * Carries one message-reminder record: the outer holder wraps a single MsgRemind, which stores
 * four on/off flags and seven counts as plain fields with no logic. MsgRemind implements
 * Serializable but the outer class does not, so only the inner record can go through Java
 * serialization on its own.
 */
package com.alrador.boji.bean;

import java.io.Serializable;

public class RemindModel {
    /**
     * Null until setData runs, so callers must check it before reading any flag or count.
     */
    private MsgRemind data;

    public void setData(MsgRemind data) {
        this.data = data;
    }

    public MsgRemind getData() {
        return data;
    }

    /**
     * Unset flags read as false and unset counts as 0, so an absent value looks the same as "off"
     * or "none". Counts are plain ints with no range check: a negative value is stored and
     * returned as given.
     */
    public static class MsgRemind implements Serializable {
        private boolean inform;
        private boolean notice;
        private boolean orderMsg;
        private boolean interaction;
        /**
         * The four counts match the four flags by name, but nothing keeps them in step: isInform()
         * can be false while getInformCount() returns 5.
         */
        private int informCount;
        private int noticeCount;
        private int orderMsgCount;
        private int interactionCount;
        /**
         * praiseCount, followCount and commentCount have no matching flag; their only state is the
         * number itself.
         */
        private int praiseCount;
        private int followCount;

        private int commentCount;//评论数

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setInform(boolean inform) {
            this.inform = inform;
        }

        public void setNotice(boolean notice) {
            this.notice = notice;
        }

        public void setOrderMsg(boolean orderMsg) {
            this.orderMsg = orderMsg;
        }

        public void setInteraction(boolean interaction) {
            this.interaction = interaction;
        }

        public boolean isInform() {
            return inform;
        }

        public boolean isNotice() {
            return notice;
        }

        public boolean isOrderMsg() {
            return orderMsg;
        }

        public boolean isInteraction() {
            return interaction;
        }

        public void setInformCount(int informCount) {
            this.informCount = informCount;
        }

        public void setNoticeCount(int noticeCount) {
            this.noticeCount = noticeCount;
        }

        public void setOrderMsgCount(int orderMsgCount) {
            this.orderMsgCount = orderMsgCount;
        }

        public void setInteractionCount(int interactionCount) {
            this.interactionCount = interactionCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getInformCount() {
            return informCount;
        }

        public int getNoticeCount() {
            return noticeCount;
        }

        public int getOrderMsgCount() {
            return orderMsgCount;
        }

        public int getInteractionCount() {
            return interactionCount;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getFollowCount() {
            return followCount;
        }
    }
}
