/*
 * Looks up the views of HotelDetailActivity by id and stores them in the activity's fields, then
 * sets those fields back to null in unbind. The one-argument constructor searches the window's
 * decor view, while the two-argument one searches any root it is given. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws for a missing id or a widget of the wrong type. After
 * unbind the activity's view fields are null, and the binder refuses to unbind a second time.
 */
package com.alrador.boji.hotel.activity;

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

public class HotelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; clearing it marks the binder as
   * spent.
   */
  private HotelDetailActivity target;

  /**
   * Binds against the window's decor view, so every id below must be reachable there; calling this
   * before the activity's content view is set makes the first lookup throw.
   */
  public HotelDetailActivity_ViewBinding(HotelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same bindings can be made against a view other than the window,
   * as long as every id below exists under source.
   */
  public HotelDetailActivity_ViewBinding(HotelDetailActivity target, View source) {
    this.target = target;

    // Lookups run in order and assign as they go: if one throws, the fields before it are already
    // set and the ones after it stay null.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvTitleBg = Utils.findRequiredViewAsType(source, R.id.tv_title_bg, "field 'tvTitleBg'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The banner field is typed as the Banner widget from com.youth.banner, so the element with
    // this id must be that class or a subclass.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // tagLayout and tagLayoutBrand both expect the app's own TagFlowLayout, under two different
    // ids.
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
    target.tagLayoutBrand = Utils.findRequiredViewAsType(source, R.id.tag_layout_brand, "field 'tagLayoutBrand'", TagFlowLayout.class);
    target.tvLayoutBrand = Utils.findRequiredViewAsType(source, R.id.tv_layout_brand, "field 'tvLayoutBrand'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvWeekStart = Utils.findRequiredViewAsType(source, R.id.tv_week_start, "field 'tvWeekStart'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvWeekEnd = Utils.findRequiredViewAsType(source, R.id.tv_week_end, "field 'tvWeekEnd'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    // Four RecyclerView fields are bound here (recyclerHouse, recyclerElse, recyclerEnvironment
    // and recyclerPeitao); only the views are found, and no adapter or layout manager is set on
    // them in this class.
    target.recyclerHouse = Utils.findRequiredViewAsType(source, R.id.recycler_house, "field 'recyclerHouse'", RecyclerView.class);
    target.recyclerElse = Utils.findRequiredViewAsType(source, R.id.recycler_else, "field 'recyclerElse'", RecyclerView.class);
    // The brand block is bound as separate pieces: the LinearLayout llBrandIntroduce, the image,
    // the name text and the RelativeLayout rlBrand each have their own id.
    target.llBrandIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_brand_introduce, "field 'llBrandIntroduce'", LinearLayout.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.rlBrand = Utils.findRequiredViewAsType(source, R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);
    target.recyclerEnvironment = Utils.findRequiredViewAsType(source, R.id.recycler_environment, "field 'recyclerEnvironment'", RecyclerView.class);
    target.recyclerPeitao = Utils.findRequiredViewAsType(source, R.id.recycler_peitao, "field 'recyclerPeitao'", RecyclerView.class);
    target.tvOpenState = Utils.findRequiredViewAsType(source, R.id.tv_open_state, "field 'tvOpenState'", TextView.class);
    target.tvAllPeitao = Utils.findRequiredViewAsType(source, R.id.tv_all_peitao, "field 'tvAllPeitao'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    // ivBack, ivShare, ivReport and ivGuide are bound only as ImageViews; no click listeners are
    // attached in this class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    // tabLayout expects the Material Components TabLayout named in the imports, so an element of
    // another tab class under this id fails the type check.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.llTag02 = Utils.findRequiredViewAsType(source, R.id.ll_tag02, "field 'llTag02'", LinearLayout.class);
    target.llTag03 = Utils.findRequiredViewAsType(source, R.id.ll_tag03, "field 'llTag03'", LinearLayout.class);
    target.llTag04 = Utils.findRequiredViewAsType(source, R.id.ll_tag04, "field 'llTag04'", LinearLayout.class);
    target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'llPics'", LinearLayout.class);
    // ivDealPhone and ivMessage are plain ImageViews like ivBack and the other icons above, again
    // bound without listeners.
    target.ivDealPhone = Utils.findRequiredViewAsType(source, R.id.iv_deal_phone, "field 'ivDealPhone'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvCarryPet = Utils.findRequiredViewAsType(source, R.id.tv_carry_pet, "field 'tvCarryPet'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tvShape'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPaper = Utils.findRequiredViewAsType(source, R.id.tv_paper, "field 'tvPaper'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // The Free and Pay text views for food, useful, cage and walk come in pairs, and each has a
    // LinearLayout with the same stem bound further down (tvFoodFree with llFoodFree, and so on),
    // all under separate ids.
    target.tvFoodFree = Utils.findRequiredViewAsType(source, R.id.tv_food_free, "field 'tvFoodFree'", TextView.class);
    target.tvFoodPay = Utils.findRequiredViewAsType(source, R.id.tv_food_pay, "field 'tvFoodPay'", TextView.class);
    target.tvUsefulFree = Utils.findRequiredViewAsType(source, R.id.tv_useful_free, "field 'tvUsefulFree'", TextView.class);
    target.tvUsefulPay = Utils.findRequiredViewAsType(source, R.id.tv_useful_pay, "field 'tvUsefulPay'", TextView.class);
    target.tvCageFree = Utils.findRequiredViewAsType(source, R.id.tv_cage_free, "field 'tvCageFree'", TextView.class);
    target.tvCagePay = Utils.findRequiredViewAsType(source, R.id.tv_cage_pay, "field 'tvCagePay'", TextView.class);
    target.tvWalkFree = Utils.findRequiredViewAsType(source, R.id.tv_walk_free, "field 'tvWalkFree'", TextView.class);
    target.tvWalkPay = Utils.findRequiredViewAsType(source, R.id.tv_walk_pay, "field 'tvWalkPay'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvAllHotelTip = Utils.findRequiredViewAsType(source, R.id.tv_all_hotel_tip, "field 'tvAllHotelTip'", TextView.class);
    // These eight LinearLayouts mirror the eight Free/Pay text views above one by one, and each
    // still needs its own id in the layout, since a wrong id here throws at bind time.
    target.llFoodFree = Utils.findRequiredViewAsType(source, R.id.ll_food_free, "field 'llFoodFree'", LinearLayout.class);
    target.llFoodPay = Utils.findRequiredViewAsType(source, R.id.ll_food_pay, "field 'llFoodPay'", LinearLayout.class);
    target.llUsefulFree = Utils.findRequiredViewAsType(source, R.id.ll_useful_free, "field 'llUsefulFree'", LinearLayout.class);
    target.llUsefulPay = Utils.findRequiredViewAsType(source, R.id.ll_useful_pay, "field 'llUsefulPay'", LinearLayout.class);
    target.llCageFree = Utils.findRequiredViewAsType(source, R.id.ll_cage_free, "field 'llCageFree'", LinearLayout.class);
    target.llCagePay = Utils.findRequiredViewAsType(source, R.id.ll_cage_pay, "field 'llCagePay'", LinearLayout.class);
    target.llWalkFree = Utils.findRequiredViewAsType(source, R.id.ll_walk_free, "field 'llWalkFree'", LinearLayout.class);
    target.llWalkPay = Utils.findRequiredViewAsType(source, R.id.ll_walk_pay, "field 'llWalkPay'", LinearLayout.class);
    // tvTag08, tvTag12 and tvTag16 are TextViews, unlike llTag02 to llTag04 above, which are
    // LinearLayouts.
    target.tvTag08 = Utils.findRequiredViewAsType(source, R.id.tv_tag08, "field 'tvTag08'", TextView.class);
    target.tvTag12 = Utils.findRequiredViewAsType(source, R.id.tv_tag12, "field 'tvTag12'", TextView.class);
    target.tvTag16 = Utils.findRequiredViewAsType(source, R.id.tv_tag16, "field 'tvTag16'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tvPriceTip'", TextView.class);
    // The last four fields are LinearLayouts, and the id R.id.ll_tranfic must be spelled exactly
    // that way in the layout for its lookup to succeed.
    target.llPlane = Utils.findRequiredViewAsType(source, R.id.ll_plane, "field 'llPlane'", LinearLayout.class);
    target.llTranfic = Utils.findRequiredViewAsType(source, R.id.ll_tranfic, "field 'llTranfic'", LinearLayout.class);
    target.llForward = Utils.findRequiredViewAsType(source, R.id.ll_forward, "field 'llForward'", LinearLayout.class);
    // A field bound here but not nulled in unbind would keep its view after unbind, so the two
    // lists are kept in step.
    target.llBreakfast = Utils.findRequiredViewAsType(source, R.id.ll_breakfast, "field 'llBreakfast'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before this.target is cleared, so the view fields can
    // still be nulled through it.
    HotelDetailActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above trip on the next call.
    this.target = null;

    // Every view field set in the constructor is nulled here in the same order, so the activity
    // holds no views afterwards, and reading any of them later yields null.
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
    target.recyclerElse = null;
    target.llBrandIntroduce = null;
    target.ivBrand = null;
    target.tvBrandName = null;
    target.rlBrand = null;
    target.recyclerEnvironment = null;
    target.recyclerPeitao = null;
    target.tvOpenState = null;
    target.tvAllPeitao = null;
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
    target.ivDealPhone = null;
    target.ivMessage = null;
    target.tvCarryPet = null;
    target.tvWeight = null;
    target.tvShape = null;
    target.tvNumber = null;
    target.tvPaper = null;
    target.tvPay = null;
    target.tvFoodFree = null;
    target.tvFoodPay = null;
    target.tvUsefulFree = null;
    target.tvUsefulPay = null;
    target.tvCageFree = null;
    target.tvCagePay = null;
    target.tvWalkFree = null;
    target.tvWalkPay = null;
    target.tvTip = null;
    target.tvAllHotelTip = null;
    target.llFoodFree = null;
    target.llFoodPay = null;
    target.llUsefulFree = null;
    target.llUsefulPay = null;
    target.llCageFree = null;
    target.llCagePay = null;
    target.llWalkFree = null;
    target.llWalkPay = null;
    target.tvTag08 = null;
    target.tvTag12 = null;
    target.tvTag16 = null;
    target.tvLiveTime = null;
    target.tvLeftTime = null;
    target.tvPriceTip = null;
    target.llPlane = null;
    target.llTranfic = null;
    target.llForward = null;
    target.llBreakfast = null;
  }
}
