package com.alrador.boji.bean;

/**
 * Holder of a selectable text option. A list of these travels as JSON between a screen and
 * CommonSelectActivity, which marks the chosen entry.
 */
public class ResponseBeanList {

    public static class Data {
        private String tagName;
        private boolean select;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
