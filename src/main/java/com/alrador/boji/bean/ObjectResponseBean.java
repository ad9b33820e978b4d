package com.alrador.boji.bean;

/**
 * Reply {code, message, data} whose data is an object; adding a comment answers with the new
 * comment's id in data.commentId.
 */
public class ObjectResponseBean {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int commentId;

        public int getCommentId() {
            return commentId;
        }
    }
}
