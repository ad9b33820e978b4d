/*
 * Read-only reply model: it has getters and no setters, so Gson fills the fields from the JSON and
 * callers read the title, description and createTime of each Data row.
 */
package com.alrador.boji.bean;

import java.util.List;

/**
 * One page of system notices: {code, message, data: [{title, description, createTime}]}.
 */
public class NoticeBean {
    private int code;
    private String message;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String description;
        /**
         * Kept as a string; nothing here parses it into a date or time.
         */
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
