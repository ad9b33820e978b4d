/*
 * Finds each view that the hotel-detail activity uses inside a root view and stores it straight
 * into the matching field of the activity, then clears those fields again on unbind. The
 * one-argument constructor takes the activity's window decor view as the root, so it must run
 * after the activity's layout is set, or every lookup fails. Each lookup passes a field label that
 * ButterKnife puts into its error message when an id is missing or has the wrong view type. The
 * only state is the target reference, which unbind nulls so that bindings can be cleared only
 * once.
 */
package com.alrador.boji.stay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrador.boji.R;
import com.alrador.boji.view.taglayout.TagFlowLayout;
import com.youth.banner.Banner;

/**
 * Writes directly into the activity's fields, so those fields must not be private and must keep
 * the types cast here.
 */
public class StayHotelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and doubles as the flag that says whether the bindings are
   * still live.
   */
  private StayHotelDetailActivity target;

  public StayHotelDetailActivity_ViewBinding(StayHotelDetailActivity target) {
    // Searches the whole window, so any id below that lies anywhere in the activity's view tree is
    // found, including the title bar and bottom buttons.
    this(target, target.getWindow().getDecorView());
  }

  public StayHotelDetailActivity_ViewBinding(StayHotelDetailActivity target, View source) {
    // The target is stored before the lookups, so if a lookup throws, construction fails and the
    // caller never receives a half-built binder.
    this.target = target;

    // Every lookup below is required: a missing id or a view of another class stops the
    // constructor with an exception naming the field, rather than leaving a null in the activity.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvTitleBg = Utils.findRequiredViewAsType(source, R.id.tv_title_bg, "field 'tvTitleBg'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // Both tag rows use the app's own TagFlowLayout, so the layout must declare that exact class
    // for these two ids.
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
    target.tagLayoutBrand = Utils.findRequiredViewAsType(source, R.id.tag_layout_brand, "field 'tagLayoutBrand'", TagFlowLayout.class);
    target.tvLayoutBrand = Utils.findRequiredViewAsType(source, R.id.tv_layout_brand, "field 'tvLayoutBrand'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvWeekStart = Utils.findRequiredViewAsType(source, R.id.tv_week_start, "field 'tvWeekStart'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvWeekEnd = Utils.findRequiredViewAsType(source, R.id.tv_week_end, "field 'tvWeekEnd'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    // The house, team and environment lists are three separate RecyclerViews, each bound on its
    // own, so each needs its own adapter in the activity.
    target.recyclerHouse = Utils.findRequiredViewAsType(source, R.id.recycler_house, "field 'recyclerHouse'", RecyclerView.class);
    target.llBrandIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_brand_introduce, "field 'llBrandIntroduce'", LinearLayout.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.rlBrand = Utils.findRequiredViewAsType(source, R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);
    target.recyclerTeam = Utils.findRequiredViewAsType(source, R.id.recycler_team, "field 'recyclerTeam'", RecyclerView.class);
    target.recyclerEnvironment = Utils.findRequiredViewAsType(source, R.id.recycler_environment, "field 'recyclerEnvironment'", RecyclerView.class);
    target.tvScanEnvironment = Utils.findRequiredViewAsType(source, R.id.tv_scan_environment, "field 'tvScanEnvironment'", TextView.class);
    target.tvOpenState = Utils.findRequiredViewAsType(source, R.id.tv_open_state, "field 'tvOpenState'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    // The back, share, report and guide icons are only stored here; no click listeners are
    // attached, so the activity must wire them itself.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    // Material TabLayout, unlike the XTabLayout used on the order screen, so the two screens use
    // different tab APIs.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.llTag02 = Utils.findRequiredViewAsType(source, R.id.ll_tag02, "field 'llTag02'", LinearLayout.class);
    target.llTag03 = Utils.findRequiredViewAsType(source, R.id.ll_tag03, "field 'llTag03'", LinearLayout.class);
    target.llTag04 = Utils.findRequiredViewAsType(source, R.id.ll_tag04, "field 'llTag04'", LinearLayout.class);
    target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'llPics'", LinearLayout.class);
    target.tvSquare = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'tvSquare'", TextView.class);
    target.tvPets = Utils.findRequiredViewAsType(source, R.id.tv_pets, "field 'tvPets'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ivDealPhone = Utils.findRequiredViewAsType(source, R.id.iv_deal_phone, "field 'ivDealPhone'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local variable so the field can be cleared first and the views still
    // reached through the local.
    StayHotelDetailActivity target = this.target;
    // A second unbind, or an unbind after a failed clear, ends here, so callers must unbind
    // exactly once per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views and their context be collected while the activity object
    // may still be referenced, and it means any later use of these fields throws a
    // NullPointerException.
    target.scrollView = null;
    target.tvTitleBg = null;
    target.rlTitle = null;
    target.banner = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tagLayout = null;
    target.tagLayoutBrand = null;
    target.tvLayoutBrand = null;
    target.tvStartDate = null;
    target.tvWeekStart = null;
    target.tvDays = null;
    target.tvEndDate = null;
    target.tvWeekEnd = null;
    target.llDate = null;
    target.recyclerHouse = null;
    target.llBrandIntroduce = null;
    target.ivBrand = null;
    target.tvBrandName = null;
    target.rlBrand = null;
    target.recyclerTeam = null;
    target.recyclerEnvironment = null;
    target.tvScanEnvironment = null;
    target.tvOpenState = null;
    target.tvDetailAddress = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivReport = null;
    target.ivGuide = null;
    target.tabLayout = null;
    target.llTag02 = null;
    target.llTag03 = null;
    target.llTag04 = null;
    target.llPics = null;
    target.tvSquare = null;
    target.tvPets = null;
    target.tvDescription = null;
    target.ivDealPhone = null;
    target.ivMessage = null;
  }
}
