/*
 * Binds SeeImageFragment's PhotoView and CircleProgressView fields to the showimage_img and
 * progressBar views, and nulls them again in unbind.
 */
package com.alrador.boji.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.alrador.boji.R;
import com.yyb.yyblib.widget.progress.CircleProgressView;

public class SeeImageFragment_ViewBinding implements Unbinder {
  private SeeImageFragment target;

  public SeeImageFragment_ViewBinding(SeeImageFragment target, View source) {
    this.target = target;

    target.mShowImageImg = Utils.findRequiredViewAsType(source, R.id.showimage_img, "field 'mShowImageImg'", PhotoView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", CircleProgressView.class);
  }

  @Override
  public void unbind() {
    SeeImageFragment target = this.target;
    // A second unbind is rejected here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowImageImg = null;
    target.mProgressBar = null;
  }
}
