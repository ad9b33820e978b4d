/*
 * Describes one app update as six string fields with plain getters and setters. It is Serializable
 * with no declared serialVersionUID, so the runtime derives one from the class shape: adding or
 * removing a field changes it and breaks reading data serialized before the change.
 */
package com.alrador.boji.bean;

import java.io.Serializable;

public class UpdateInfoModel implements Serializable {
    /**
     * 强制更新标识
     */
    private String forceFlag;
    //android最新版本号
    private String latestVersion;
    //强制更新版本号
    private String forceVersion;
    private String lastVersionTitle;
    //描述
    private String description;
    private String packageUrl;

    public void setForceFlag(String forceFlag) {
        this.forceFlag = forceFlag;
    }

    /**
     * Returned as the raw string; nothing here turns it into a boolean, so callers decide which
     * values count as set.
     */
    public String getForceFlag() {
        return forceFlag;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setForceVersion(String forceVersion) {
        this.forceVersion = forceVersion;
    }

    public void setLastVersionTitle(String lastVersionTitle) {
        this.lastVersionTitle = lastVersionTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    /**
     * Versions are Strings and no comparison happens here; a plain string compare would put "10"
     * before "9", so callers must compare them some other way.
     */
    public String getLatestVersion() {
        return latestVersion;
    }

    public String getForceVersion() {
        return forceVersion;
    }

    public String getLastVersionTitle() {
        return lastVersionTitle;
    }

    public String getPackageUrl() {
        return packageUrl;
    }
}
