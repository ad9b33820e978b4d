// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): one share to one platform.
// No platform app runs here, so share() keeps what was shared in memory (see getLastShare()) and
// answers the callback on the main thread: onStart, then onResult, or onError when the platform's
// app is set as not installed (settings boji.wx.installed / boji.qq.installed, see UMShareAPI).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    private static final List<ShareAction> SHARED = Collections.synchronizedList(new ArrayList<ShareAction>());

    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private boolean succeeded;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final boolean installed = platform != null && UMShareAPI.isPlatformInstalled(platform);
        succeeded = installed && media != null;
        SHARED.add(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onStart(platform);
                if (succeeded) {
                    callback.onResult(platform);
                } else if (!installed) {
                    callback.onError(platform, new Throwable("没有安装应用"));
                } else {
                    callback.onError(platform, new Throwable("没有分享内容"));
                }
            }
        });
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    /** Stand-in getter: the shared link (null with no media). */
    public String getUrl() {
        return media == null ? null : media.toUrl();
    }

    /** Stand-in getter: the shared title (null with no media). */
    public String getTitle() {
        return media == null ? null : media.getTitle();
    }

    /** Stand-in getter: whether this share reached its platform (reported with onResult). */
    public boolean isSucceeded() {
        return succeeded;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Stand-in: the last share() of this process, or null. */
    public static ShareAction getLastShare() {
        synchronized (SHARED) {
            return SHARED.isEmpty() ? null : SHARED.get(SHARED.size() - 1);
        }
    }

    /** Stand-in: every share() of this process, oldest first. */
    public static List<ShareAction> getShares() {
        synchronized (SHARED) {
            return new ArrayList<>(SHARED);
        }
    }

    /** Stand-in: forgets the recorded shares. */
    public static void clearShares() {
        SHARED.clear();
    }
}
