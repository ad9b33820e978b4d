/*
 * Nests entries inside subjects: the outer list holds subjects, each with a name, background,
 * comment count and its own list of entries, and each entry has a name, cover, synopsis, comment
 * count and a pushHot flag. Every level is a passive holder with getters and setters, and lists
 * are stored by reference and are null until set.
 */
package com.alrador.boji.friend.bean;

import java.util.List;

/**
 * Reply of the topic lists (hot topics, recommended topics by type, topic search): topics with their first places.
 */
public class AmityListBean {
    /**
     * Null until set, and each subject's subjectDescList may be null independently of it.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One topic (subject) with its places.
     */
    public static class Data {
        private int id;
        private String subjectName;
        private String columnBackgroundUrl;
        /**
         * The subject's count is stored on its own and is not summed from its entries' counts.
         */
        private int commentCount;
        /**
         * Stored by reference, so changes a caller makes to the list show up through this subject.
         */
        private List<SubjectDescList> subjectDescList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getColumnBackgroundUrl() {
            return columnBackgroundUrl;
        }

        public void setColumnBackgroundUrl(String columnBackgroundUrl) {
            this.columnBackgroundUrl = columnBackgroundUrl;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public List<SubjectDescList> getSubjectDescList() {
            return subjectDescList;
        }

        public void setSubjectDescList(List<SubjectDescList> subjectDescList) {
            this.subjectDescList = subjectDescList;
        }

        /**
         * One place (post) of a topic.
         */
        public static class SubjectDescList {
            private int id;
            private String subjectInfoName;
            /**
             * Reads false when unset and is exposed as isPushHot, the boolean-getter form.
             */
            private boolean pushHot;
            private String coverUrl;
            private int commentCount;
            /**
             * Short text for the entry, null when absent.
             */
            private String synopsis;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSubjectInfoName() {
                return subjectInfoName;
            }

            public void setSubjectInfoName(String subjectInfoName) {
                this.subjectInfoName = subjectInfoName;
            }

            public boolean isPushHot() {
                return pushHot;
            }

            public void setPushHot(boolean pushHot) {
                this.pushHot = pushHot;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public void setSynopsis(String synopsis) {
                this.synopsis = synopsis;
            }
        }

    }
}
