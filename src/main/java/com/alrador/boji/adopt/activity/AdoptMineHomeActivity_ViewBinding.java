/*
 * Binds the back button, tab layout and view pager of AdoptMineHomeActivity to its fields from the
 * layout and clears them on unbind; construction throws if any of the three ids is missing or has
 * another view type.
 */
package com.alrador.boji.adopt.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.alrador.boji.R;

public class AdoptMineHomeActivity_ViewBinding implements Unbinder {
  private AdoptMineHomeActivity target;

  public AdoptMineHomeActivity_ViewBinding(AdoptMineHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdoptMineHomeActivity_ViewBinding(AdoptMineHomeActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AdoptMineHomeActivity target = this.target;
    // Guards against unbinding twice; the reference is cleared before the fields, so this check
    // trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any field added to the constructor needs a matching null here.
    target.ivBack = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
