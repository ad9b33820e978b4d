/*
 * Connects each of DairyFragment's eleven annotated view fields to the view with the matching id
 * inside the source view, casting the view to the field's type. unbind sets all eleven fields back
 * to null. Each lookup goes through findRequiredViewAsType, which throws if the id is missing or
 * the view has a different type. The quoted field name passed with each lookup is what appears in
 * that error message.
 */
package com.alrador.boji.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.alrador.boji.R;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;

public class DairyFragment_ViewBinding implements Unbinder {
  private DairyFragment target;

  /**
   * The caller must pass the root view of the fragment's inflated layout, because every id is
   * looked up under source.
   */
  public DairyFragment_ViewBinding(DairyFragment target, View source) {
    this.target = target;

    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivPublish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", XUIRelativeLayout.class);
  }

  @Override
  public void unbind() {
    DairyFragment target = this.target;
    // Bindings can be cleared only once. A second unbind call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from holding on to its old views after unbinding.
    target.tvBg = null;
    target.rlTitle = null;
    target.tabLayout = null;
    target.ivCamera = null;
    target.ivSearch = null;
    target.ivPublish = null;
    target.viewPager = null;
    target.coordinator = null;
    target.appbar = null;
    target.toolbar = null;
    target.rlSearch = null;
  }
}
