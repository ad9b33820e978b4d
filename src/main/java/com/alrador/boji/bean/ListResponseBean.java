package com.alrador.boji.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply {code, message, data: [...]} shared by the list calls that return simple entries: tags
 * and dictionaries (tagName, dictLabel/dictValue), pet types and breeds, and the user and pet
 * search results. Each call fills only the fields of its own kind. Serializable, since the price
 * tags are handed to PriceActivity as an extra; select is the client's own flag.
 */
public class ListResponseBean implements Serializable {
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

    public static class Data implements Serializable {
        private int id;
        private int type;
        private String name;
        private String tagName;
        private String fieldName;
        private String coverUrl;
        private String dictLabel;
        private String dictValue;
        // pet types and breeds
        private String typeName;
        private String breedName;
        // pets found by search
        private String headPortrait;
        private String petName;
        private String breed;
        private String sexName;
        private String age;
        private String userNickName;
        // users found by search
        private String avatar;
        private String nickName;
        private String signature;
        private boolean select;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getDictLabel() {
            return dictLabel;
        }

        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }

        public String getDictValue() {
            return dictValue;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getBreedName() {
            return breedName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getPetName() {
            return petName;
        }

        public String getBreed() {
            return breed;
        }

        public String getSexName() {
            return sexName;
        }

        public String getAge() {
            return age;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSignature() {
            return signature;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
