/*
 * Connects ten views of the screen's layout to the activity's fields and later clears them. The
 * one-argument constructor uses the window's decor view as the root and hands off to the
 * two-argument one, which looks up each id and casts it to the field's type. unbind nulls the same
 * ten fields and detaches the activity, so it must come after binding and only once.
 */
package com.alrador.boji.help.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.androidkun.xtablayout.XTabLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the views of FindHomeActivity's layout (header, toolbar, tabs and pager) to its fields; the
 * screen sets its own listeners.
 */
public class FindHomeActivity_ViewBinding implements Unbinder {
  private FindHomeActivity target;

  /**
   * The window's content must already be set, or the lookups below find no views and fail.
   */
  public FindHomeActivity_ViewBinding(FindHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindHomeActivity_ViewBinding(final FindHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, and the quoted field
    // name appears in that error.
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
    FindHomeActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any later call.
    this.target = null;

    // Drops the view references so the activity no longer holds its views after unbinding.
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
