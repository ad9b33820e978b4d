/*
 * Holds one decoded comment-list reply as a list of Data. Each Data is a comment with its author's
 * avatar and nickname (Info), its pictures (LlAameetCommentImgList) and its like state. The
 * classes only store and return values; unset strings and lists stay null, and unset ints stay 0.
 */
package com.alrador.boji.aa.bean;

import java.util.List;

/**
 * Reply of a meetup's comments (getAaMeetCommentList) with their likes.
 */
public class PraiseBean {
    /**
     * Null until setData runs; getData returns this same list.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One comment; isGive is "yes" when I liked it, else "no".
     */
    public static class Data {
        private int id;
        private String userId;
        private String content;
        private String createTime;
        /**
         * The like count is stored apart from isGive, so a local like change has to update both,
         * e.g. 3 and "no" become 4 and "yes".
         */
        private int giveCount;
        /**
         * A String, so the check is "yes".equals(isGive); a null value fails that check just as
         * "no" does.
         */
        private String isGive;
        private Info info;
        private List<LlAameetCommentImgList> llAameetCommentImgList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getGiveCount() {
            return giveCount;
        }

        public void setGiveCount(int giveCount) {
            this.giveCount = giveCount;
        }

        public String getIsGive() {
            return isGive;
        }

        public void setIsGive(String isGive) {
            this.isGive = isGive;
        }

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public List<LlAameetCommentImgList> getLlAameetCommentImgList() {
            return llAameetCommentImgList;
        }

        public void setLlAameetCommentImgList(List<LlAameetCommentImgList> llAameetCommentImgList) {
            this.llAameetCommentImgList = llAameetCommentImgList;
        }

        /**
         * Author details shown with the comment; null when unset.
         */
        public static class Info {
            private String avatar;
            private String nickName;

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
        }

        /**
         * One picture of the comment, holding only its image URL string.
         */
        public static class LlAameetCommentImgList {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }

    }

}
