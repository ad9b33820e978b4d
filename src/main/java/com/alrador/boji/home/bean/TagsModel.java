/*
 * Holds a tag query reply as a status code, a message and a list of tags, each with an id, a name
 * and a click flag. getData returns the stored list itself, not a copy, so a caller that sets
 * click on a Tag changes the same object the reply holds.
 */
package com.alrador.boji.home.bean;

import java.util.List;

/**
 * Reply of the tag query (queryTags by type): report reasons, hot cities... click is local: set
 * when the user picks the tag.
 */
public class TagsModel {

    private int code;
    private String message;
    private List<Tag> data;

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

    public List<Tag> getData() {
        return data;
    }

    public void setData(List<Tag> data) {
        this.data = data;
    }

    public static class Tag {

        private String id;
        private String tagName;
        /**
         * Starts false on every Tag and changes only through setClick.
         */
        private boolean click;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
