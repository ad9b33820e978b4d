/*
 * Binds the privacy screen's back icon, title bar and ten SwitchButton views into their
 * SecretSettingActivity fields, and nulls them all on unbind. Every view is required, so binding
 * throws if the layout lacks any of these ids or holds a view of another class. Binding must
 * finish before initViewsAndEvents sets the switches' start states and listeners.
 */
package com.alrador.boji.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.alrador.boji.view.SwitchButton;

public class SecretSettingActivity_ViewBinding implements Unbinder {
  private SecretSettingActivity target;

  @UiThread
  public SecretSettingActivity_ViewBinding(SecretSettingActivity target) {
    // Starts the lookup from the window's decor view, which contains the whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecretSettingActivity_ViewBinding(SecretSettingActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // All ten switches are looked up as SwitchButton. An id bound to any other view class throws
    // at this point.
    target.swMessage = Utils.findRequiredViewAsType(source, R.id.sw_message, "field 'swMessage'", SwitchButton.class);
    target.swThumb = Utils.findRequiredViewAsType(source, R.id.sw_thumb, "field 'swThumb'", SwitchButton.class);
    target.swComment = Utils.findRequiredViewAsType(source, R.id.sw_comment, "field 'swComment'", SwitchButton.class);
    target.swFans = Utils.findRequiredViewAsType(source, R.id.sw_fans, "field 'swFans'", SwitchButton.class);
    target.swPic = Utils.findRequiredViewAsType(source, R.id.sw_pic, "field 'swPic'", SwitchButton.class);
    target.swCamera = Utils.findRequiredViewAsType(source, R.id.sw_camera, "field 'swCamera'", SwitchButton.class);
    target.swMike = Utils.findRequiredViewAsType(source, R.id.sw_mike, "field 'swMike'", SwitchButton.class);
    target.swPos = Utils.findRequiredViewAsType(source, R.id.sw_pos, "field 'swPos'", SwitchButton.class);
    target.swCopy = Utils.findRequiredViewAsType(source, R.id.sw_copy, "field 'swCopy'", SwitchButton.class);
    target.swRecommend = Utils.findRequiredViewAsType(source, R.id.sw_recommend, "field 'swRecommend'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    SecretSettingActivity target = this.target;
    // A second unbind call throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity no longer holds its
    // views after unbind.
    target.ivBack = null;
    target.rlTitle = null;
    target.swMessage = null;
    target.swThumb = null;
    target.swComment = null;
    target.swFans = null;
    target.swPic = null;
    target.swCamera = null;
    target.swMike = null;
    target.swPos = null;
    target.swCopy = null;
    target.swRecommend = null;
  }
}
