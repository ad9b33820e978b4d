// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): a web link card (link, title, description, thumbnail).
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String webUrl) {
        super(webUrl);
    }
}
