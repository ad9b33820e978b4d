/*
 * Describes one uploaded file with every attribute kept as a String, including numbers such as
 * width, height, duration, size and position, so callers parse and format them themselves. Both
 * url and imgUrl are held, and nothing here ties one to the other.
 */
package com.alrador.boji.aa.bean;

/**
 * One uploaded picture of a new meetup; fileType "1" image, "2" video.
 */
public class DynamicImgModel {
    private String url;
    private String imgUrl;
    /**
     * orderValue is a String here but an int in the comment and complaint picture entries.
     */
    private String orderValue;
    private String width;
    private String height;
    private String duration;
    private String size;
    /**
     * fileType is compared as text, so "1" matters, not the number 1; a null fileType fits neither
     * kind.
     */
    private String fileType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
