/*
 * Binds every @BindView field of WalkDogHomeActivity to the view with the matching id under a root
 * view, and unbind clears them. The one-argument constructor uses the window's decor view, so the
 * content layout must already be set. A missing id or a view of the wrong class makes
 * findRequiredViewAsType throw.
 */
package com.alrador.boji.help.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.alrador.boji.R;

public class WalkDogHomeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind. That null is how a repeated unbind is detected.
   */
  private WalkDogHomeActivity target;

  public WalkDogHomeActivity_ViewBinding(WalkDogHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalkDogHomeActivity_ViewBinding(WalkDogHomeActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivPublish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RoundRelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WalkDogHomeActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field of the activity is null, so any later click or scroll callback
    // that touches them would fail.
    target.ivBg = null;
    target.ivBack = null;
    target.ivSearch = null;
    target.ivPublish = null;
    target.rlSearch = null;
    target.toolbar = null;
    target.appbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvTitle = null;
  }
}
