/*
 * Connects AdoptDetailActivity's view fields to the views under a given root, and clears them
 * again later. The constructors look up each id under that root and assign the result to the
 * matching field, so the activity's layout must be in place first. unbind nulls the same fields
 * and the binding's own reference. After that the fields are null, and a second unbind throws.
 */
package com.alrador.boji.adopt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.flyco.roundview.RoundTextView;
import com.youth.banner.Banner;

/**
 * Binds the views of the adoption post page (banner, pet and publisher cards, requirement,
 * comment and other-pets lists, bottom bar) to AdoptDetailActivity's fields. The page sets its own
 * listeners, so nothing is wired here.
 */
public class AdoptDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and cleared by unbind, which relies on it to
   * detect a repeated call.
   */
  private AdoptDetailActivity target;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run or
   * every required lookup fails.
   */
  public AdoptDetailActivity_ViewBinding(AdoptDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each line finds one id under source and assigns it, cast to the field's type. Butterknife's
   * findRequiredViewAsType throws IllegalStateException naming the field, e.g. "field 'banner'",
   * when the id is missing or the view has another type.
   */
  public AdoptDetailActivity_ViewBinding(final AdoptDetailActivity target, View source) {
    this.target = target;

    // Each lookup stands alone with no dependency on the others, so lines can be added or
    // reordered freely.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlHealth = Utils.findRequiredViewAsType(source, R.id.rl_health, "field 'rlHealth'", RelativeLayout.class);
    target.tvSterilization = Utils.findRequiredViewAsType(source, R.id.tv_sterilization, "field 'tvSterilization'", TextView.class);
    target.tvVaccinate = Utils.findRequiredViewAsType(source, R.id.tv_vaccinate, "field 'tvVaccinate'", TextView.class);
    target.tvWorm = Utils.findRequiredViewAsType(source, R.id.tv_worm, "field 'tvWorm'", TextView.class);
    // The address, sex and age tags are looked up as RoundTextView, so those views in the layout
    // must be that widget.
    target.rtvAddress = Utils.findRequiredViewAsType(source, R.id.rtv_address, "field 'rtvAddress'", RoundTextView.class);
    target.rtvSex = Utils.findRequiredViewAsType(source, R.id.rtv_sex, "field 'rtvSex'", RoundTextView.class);
    target.rtvAge = Utils.findRequiredViewAsType(source, R.id.rtv_age, "field 'rtvAge'", RoundTextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llVisit = Utils.findRequiredViewAsType(source, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
    target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tv_visit, "field 'tvVisit'", TextView.class);
    target.tvVisitCount = Utils.findRequiredViewAsType(source, R.id.tv_visit_count, "field 'tvVisitCount'", TextView.class);
    // xrlUserInfo is bound as a CardView; the class passed here must match the field's declared
    // type.
    target.xrlUserInfo = Utils.findRequiredViewAsType(source, R.id.xrl_user_info, "field 'xrlUserInfo'", CardView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    target.tvUnadoptNum = Utils.findRequiredViewAsType(source, R.id.tv_unadopt_num, "field 'tvUnadoptNum'", TextView.class);
    target.tvAdoptNum = Utils.findRequiredViewAsType(source, R.id.tv_adopt_num, "field 'tvAdoptNum'", TextView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // recyclerNeed, recyclerElse and recyclerView are three separate lists, and each needs its own
    // id in the layout.
    target.recyclerNeed = Utils.findRequiredViewAsType(source, R.id.recycler_need, "field 'recyclerNeed'", RecyclerView.class);
    target.recyclerElse = Utils.findRequiredViewAsType(source, R.id.recycler_else, "field 'recyclerElse'", RecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvGoAdopt = Utils.findRequiredViewAsType(source, R.id.tv_go_adopt, "field 'tvGoAdopt'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvFindHome = Utils.findRequiredViewAsType(source, R.id.tv_find_home, "field 'tvFindHome'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  /**
   * Clears the references so the activity no longer holds its views once unbound.
   */
  @Override
  public void unbind() {
    AdoptDetailActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so the fields below are cleared through the
    // local copy.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added above needs a matching line
    // below, or it keeps its view.
    target.banner = null;
    target.ivDown = null;
    target.rlInfo = null;
    target.rlName = null;
    target.tvName = null;
    target.rlHealth = null;
    target.tvSterilization = null;
    target.tvVaccinate = null;
    target.tvWorm = null;
    target.rtvAddress = null;
    target.rtvSex = null;
    target.rtvAge = null;
    target.ivShare = null;
    target.rlUserInfo = null;
    target.ivUserSex = null;
    target.tvUserName = null;
    target.llVisit = null;
    target.tvVisit = null;
    target.tvVisitCount = null;
    target.xrlUserInfo = null;
    target.ivAvatar = null;
    target.ivChat = null;
    target.tvUnadoptNum = null;
    target.tvAdoptNum = null;
    target.tvScan = null;
    target.tvContent = null;
    target.recyclerNeed = null;
    target.recyclerElse = null;
    target.tvComment = null;
    target.tvShare = null;
    target.tvGoAdopt = null;
    target.ivBack = null;
    target.tvStatus = null;
    target.recyclerView = null;
    target.rlBottom = null;
    target.tvFindHome = null;
    target.rlTitle = null;
    // After this, all of the activity's view fields are null, so code running later must check
    // before touching them.
    target.tvTitle = null;

  }
}
