package com.alrador.boji.bean;

import java.io.Serializable;

/**
 * A promotion shown in DialogActivity: its picture and the page a tap opens. Serializable, since
 * it travels as an intent extra.
 */
public class DialogBean implements Serializable {
    private String id;
    private String alertImg;
    private String linkUrl;

    public String getId() {
        return id;
    }

    public String getAlertImg() {
        return alertImg;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
