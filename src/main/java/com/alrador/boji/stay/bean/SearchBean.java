/*
 * Typed view of the search reply: each Data entry is one suggestion with a description, a numeric
 * type with its display name, and a shop name. descInfo, type and typeName have setters, so
 * callers can build or adjust entries in code. shopName is read-only and is set only by
 * deserialization.
 */
package com.alrador.boji.stay.bean;

import java.util.List;

/**
 * The reply of shopRoom/selectList: places and shops whose address or name holds the keyword.
 */
public class SearchBean {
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
        private String descInfo;
        private int type;
        private String typeName;
        private String shopName;

        public String getDescInfo() {
            return descInfo;
        }

        public void setDescInfo(String descInfo) {
            this.descInfo = descInfo;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getShopName() {
            return shopName;
        }
    }
}
