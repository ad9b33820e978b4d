package com.alrador.boji.flash.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import com.alrador.boji.activity.VideoScanActivity;

/**
 * The player of one page of the short-video feed. The full-screen button opens the video in
 * VideoScanActivity.
 */
public class JzvdStdTikTok extends JzvdStd {

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void gotoFullscreen() {
        if (jzDataSource != null && jzDataSource.getCurrentUrl() != null) {
            VideoScanActivity.toActivity(getContext(), jzDataSource.getCurrentUrl().toString());
        }
    }
}
