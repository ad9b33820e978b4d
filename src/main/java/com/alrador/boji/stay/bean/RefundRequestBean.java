/*
 * Holds one refund request: the order id, a cause text, the amount and a list of images, each with
 * its URL and its place in the image order. Every field is read and written only through plain
 * getters and setters with no checks, so an unset field stays null or 0.
 */
package com.alrador.boji.stay.bean;

import java.util.List;

public class RefundRequestBean {
    private String orderId;
    private String refundCause;
    private double refundAmount;
    private List<ImgInfoList> imgInfoList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRefundCause() {
        return refundCause;
    }

    public void setRefundCause(String refundCause) {
        this.refundCause = refundCause;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public List<ImgInfoList> getImgInfoList() {
        return imgInfoList;
    }

    public void setImgInfoList(List<ImgInfoList> imgInfoList) {
        this.imgInfoList = imgInfoList;
    }

    /**
     * One image of the request; nothing here ties an image to the request's order id beyond being
     * in its list.
     */
    public static class ImgInfoList {
        private String imgUrl;// 图片地址
        /**
         * The class neither sorts images by this value nor checks it for repeats.
         */
        private int orderValue; // 图片顺序

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getOrderValue() {
            return orderValue;
        }

        public void setOrderValue(int orderValue) {
            this.orderValue = orderValue;
        }
    }
}
