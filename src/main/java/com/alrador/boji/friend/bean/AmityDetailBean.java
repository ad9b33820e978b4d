/*
 * Wraps a single topic header in one data object: its id, the background and subject images as URL
 * strings, the names and a comment count. All fields are passive with getters and setters only;
 * data is null until set and every unset string is null.
 */
package com.alrador.boji.friend.bean;

/**
 * Reply of one topic's header (queryAmitySubjectDesc).
 */
public class AmityDetailBean {
    /**
     * A single object rather than a list, so callers read it directly after a null check.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int id;
        private String columnBackgroundUrl;
        private String subjectUrl;
        private String subjectName;
        private String hotSubjectName;
        /**
         * Stored as given and not derived from any comment list.
         */
        private int commentCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getColumnBackgroundUrl() {
            return columnBackgroundUrl;
        }

        public void setColumnBackgroundUrl(String columnBackgroundUrl) {
            this.columnBackgroundUrl = columnBackgroundUrl;
        }

        public String getSubjectUrl() {
            return subjectUrl;
        }

        public void setSubjectUrl(String subjectUrl) {
            this.subjectUrl = subjectUrl;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getHotSubjectName() {
            return hotSubjectName;
        }

        public void setHotSubjectName(String hotSubjectName) {
            this.hotSubjectName = hotSubjectName;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }
    }

}
