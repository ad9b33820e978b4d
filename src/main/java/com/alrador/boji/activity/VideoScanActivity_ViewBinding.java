/*
 * Assigns VideoScanActivity's back button and player fields from views found by id, by default in
 * the activity's decor view, and sets them back to null on unbind. A missing or wrongly typed view
 * makes findRequiredViewAsType fail during construction. Calling unbind a second time throws
 * IllegalStateException, because the first call clears target.
 */
package com.alrador.boji.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.alrador.boji.R;

public class VideoScanActivity_ViewBinding implements Unbinder {
    private VideoScanActivity target;

    public VideoScanActivity_ViewBinding(VideoScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoScanActivity_ViewBinding(VideoScanActivity target, View source) {
        this.target = target;

        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
    }

    @Override
    public void unbind() {
        VideoScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.jzVideo = null;
    }
}
