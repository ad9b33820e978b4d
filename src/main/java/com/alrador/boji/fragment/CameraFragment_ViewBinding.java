/*
 * Binds CameraFragment's view fields. The constructor looks up each id in the given root view,
 * checks its type and assigns it, and unbind sets every field back to null. A second call to
 * unbind throws, because the first call clears target.
 */
package com.alrador.boji.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.alrador.boji.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.youth.banner.Banner;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  public CameraFragment_ViewBinding(CameraFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type makes findRequiredViewAsType
    // throw, and the quoted field name is used in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", XUIRelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivAvatar01 = Utils.findRequiredViewAsType(source, R.id.iv_avatar01, "field 'ivAvatar01'", RadiusImageView.class);
    target.ivAvatar02 = Utils.findRequiredViewAsType(source, R.id.iv_avatar02, "field 'ivAvatar02'", RadiusImageView.class);
    target.ivAvatar03 = Utils.findRequiredViewAsType(source, R.id.iv_avatar03, "field 'ivAvatar03'", RadiusImageView.class);
    target.rlPaoma = Utils.findRequiredViewAsType(source, R.id.rl_paoma, "field 'rlPaoma'", RelativeLayout.class);
    target.rlLiugou = Utils.findRequiredViewAsType(source, R.id.rl_liugou, "field 'rlLiugou'", RoundRelativeLayout.class);
    target.rlWeiyang = Utils.findRequiredViewAsType(source, R.id.rl_weiyang, "field 'rlWeiyang'", RoundRelativeLayout.class);
    target.rlFind = Utils.findRequiredViewAsType(source, R.id.rl_find, "field 'rlFind'", RoundRelativeLayout.class);
    target.rlJiyang = Utils.findRequiredViewAsType(source, R.id.rl_jiyang, "field 'rlJiyang'", RelativeLayout.class);
    target.rlMarry = Utils.findRequiredViewAsType(source, R.id.rl_marry, "field 'rlMarry'", RelativeLayout.class);
    target.rlLingyang = Utils.findRequiredViewAsType(source, R.id.rl_lingyang, "field 'rlLingyang'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CameraFragment target = this.target;
    // Clearing target before the fields makes a repeat call fail here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // CameraFragment's user-data callback checks this null ivAvatar to drop replies that arrive
    // after the view is gone.
    target.ivAvatar = null;
    target.rlSearch = null;
    target.banner = null;
    target.ivAvatar01 = null;
    target.ivAvatar02 = null;
    target.ivAvatar03 = null;
    target.rlPaoma = null;
    target.rlLiugou = null;
    target.rlWeiyang = null;
    target.rlFind = null;
    target.rlJiyang = null;
    target.rlMarry = null;
    target.rlLingyang = null;
  }
}
