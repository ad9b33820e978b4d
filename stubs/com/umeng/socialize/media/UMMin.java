// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): a WeChat mini-program card.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private String path;
    private String userName;

    /**
     * @param webUrl page shown by clients that cannot open mini programs
     */
    public UMMin(String webUrl) {
        super(webUrl);
    }

    /** Page path inside the mini program. */
    public void setPath(String path) {
        this.path = path;
    }

    /** Original id (gh_...) of the mini program. */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }
}
