/*
 * Looks up the twelve views of AdoptHomeActivity's layout by resource id and stores each in the
 * matching activity field, then clears them all again on unbind. All lookups happen at
 * construction, so the activity's content view must already be set, and unbind may run only once
 * per binding.
 */
package com.alrador.boji.adopt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.alrador.boji.R;

public class AdoptHomeActivity_ViewBinding implements Unbinder {
  private AdoptHomeActivity target;

  /**
   * Searches from the window's decor view, so any id anywhere in the activity's content can be
   * found.
   */
  public AdoptHomeActivity_ViewBinding(AdoptHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or the view is not of the given class; the
   * quoted field name goes into that error message.
   */
  public AdoptHomeActivity_ViewBinding(AdoptHomeActivity target, View source) {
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
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.rtvMyAdopt = Utils.findRequiredViewAsType(source, R.id.rtv_my_adopt, "field 'rtvMyAdopt'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    AdoptHomeActivity target = this.target;
    // A second unbind call fails here instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so afterwards it holds nothing of the activity.
    this.target = null;

    // Nulls every field the constructor set so the views can be freed with the layout; a field
    // added to the constructor needs a matching line here.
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
    target.tvSelect = null;
    target.rtvMyAdopt = null;
  }
}
