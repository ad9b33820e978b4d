/*
 * Fills the feeding page's ten view fields from its layout, and clears them on unbind. The
 * activity's click, offset and tab listeners all reach the toolbar, app bar, tab strip, pager and
 * header views through these fields. The one-argument constructor looks the views up in the
 * window's decor view. The two-argument form accepts any root view that holds all ten ids.
 */
package com.alrador.boji.help.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.alrador.boji.R;

public class FeedPetHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. unbind sets this to null, which is how a repeated call is
   * detected.
   */
  private FeedPetHomeActivity target;

  @UiThread
  public FeedPetHomeActivity_ViewBinding(FeedPetHomeActivity target) {
    // The content layout must already be in place, since every lookup below has to find its view
    // in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedPetHomeActivity_ViewBinding(FeedPetHomeActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails at bind time.
    // Otherwise initViewsAndEvents would get a null field later.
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
    FeedPetHomeActivity target = this.target;
    // A second unbind throws here instead of nulling all ten fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops this binding's hold on the views. After this, the activity's
    // listeners must not touch them.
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
