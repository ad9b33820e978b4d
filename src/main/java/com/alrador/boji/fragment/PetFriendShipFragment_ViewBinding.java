/*
 * Binds PetFriendShipFragment's ten view fields to views in its inflated layout and clears them
 * again later. The constructor looks up each id in source and casts the view to the field's type;
 * ButterKnife's findRequiredViewAsType throws, naming the field, when an id is missing or the type
 * does not match. unbind nulls every field and works once per binding.
 */
package com.alrador.boji.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.alrador.boji.R;
import com.alrador.boji.view.TextSwitcherUD;
import com.youth.banner.Banner;

public class PetFriendShipFragment_ViewBinding implements Unbinder {
  private PetFriendShipFragment target;

  public PetFriendShipFragment_ViewBinding(PetFriendShipFragment target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RoundRelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivAa = Utils.findRequiredViewAsType(source, R.id.iv_aa, "field 'ivAa'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextSwitcherUD.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerHot = Utils.findRequiredViewAsType(source, R.id.recycler_hot, "field 'recyclerHot'", RecyclerView.class);
    target.recyclerTag = Utils.findRequiredViewAsType(source, R.id.recycler_tag, "field 'recyclerTag'", RecyclerView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PetFriendShipFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call fails here instead
    // of writing into a fragment the binding no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.rlSearch = null;
    target.tvAddress = null;
    target.ivAa = null;
    target.tvHint = null;
    target.rlTitle = null;
    target.banner = null;
    target.recyclerHot = null;
    target.recyclerTag = null;
    target.recyclerList = null;
  }
}
