/*
 * Binds the six views of AdoptPosterActivity's layout to its fields, including the PhotoView that
 * shows the poster, and nulls them on unbind. Construction throws if any id is missing or has
 * another view type, so the layout and these fields must change together.
 */
package com.alrador.boji.adopt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.alrador.boji.R;

public class AdoptPosterActivity_ViewBinding implements Unbinder {
  private AdoptPosterActivity target;

  /**
   * Searches from the window decor view, so the activity's content view must be set before this
   * runs.
   */
  public AdoptPosterActivity_ViewBinding(AdoptPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdoptPosterActivity_ViewBinding(AdoptPosterActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", PhotoView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdoptPosterActivity target = this.target;
    // A binding can be released only once; afterwards it keeps no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity keeps no views after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.rlTitle = null;
    target.ivPoster = null;
    target.ivDownload = null;
  }
}
