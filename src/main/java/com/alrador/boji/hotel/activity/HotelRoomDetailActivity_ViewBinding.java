/*
 * Connects the views in HotelRoomDetailActivity's layout to that activity's fields, and releases
 * them again. The constructor makes sixty-four required lookups by resource id inside a source
 * view, and each one checks the view's type. unbind nulls the same sixty-four fields and drops the
 * binding's reference to the activity, so it works once per binding. The activity and this class
 * share those fields: a view added to one side needs a lookup in the constructor and a null in
 * unbind here.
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
import com.alrador.boji.view.RoundButton;
import com.youth.banner.Banner;

/**
 * One binding per activity instance; holding this Unbinder is what lets the activity release every
 * view field with a single call.
 */
public class HotelRoomDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set at construction and nulled by unbind; the null value is how a repeated unbind is
     * detected.
     */
    private HotelRoomDetailActivity target;

    /**
     * The lookups search the window's decor view, so the content layout must already be set on the
     * window; if it is not, the first missing id makes the delegated constructor throw.
     */
    public HotelRoomDetailActivity_ViewBinding(HotelRoomDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A view that is missing or of the wrong class makes findRequiredViewAsType throw
     * IllegalStateException, and the quoted field description appears in the message. Because
     * every lookup here is required, the layout must contain all of these ids with matching types.
     * Ids such as tv_price, rl_title and iv_back also appear in other layouts; each binding
     * searches only its own source, so these lookups do not collide.
     */
    public HotelRoomDetailActivity_ViewBinding(HotelRoomDetailActivity target, View source) {
        // Assigned before the lookups, so if one of them throws, the fields already filled stay
        // set on the activity.
        this.target = target;

        // Banner is a third-party view class, so the layout element under this id must be of that
        // class for the cast check to pass.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.tvYuyue = Utils.findRequiredViewAsType(source, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
        target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
        target.tvWindow = Utils.findRequiredViewAsType(source, R.id.tv_window, "field 'tvWindow'", TextView.class);
        target.tvSmoking = Utils.findRequiredViewAsType(source, R.id.tv_smoking, "field 'tvSmoking'", TextView.class);
        target.tvCarryPet = Utils.findRequiredViewAsType(source, R.id.tv_carry_pet, "field 'tvCarryPet'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tvShape'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvPaper = Utils.findRequiredViewAsType(source, R.id.tv_paper, "field 'tvPaper'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.tvFoodFree = Utils.findRequiredViewAsType(source, R.id.tv_food_free, "field 'tvFoodFree'", TextView.class);
        // The text views come in free and pay variants, and each one, from food to walk, has its
        // own LinearLayout container bound beside it. The activity can therefore show or hide a
        // whole row through the container while setting the text separately.
        target.llFoodFree = Utils.findRequiredViewAsType(source, R.id.ll_food_free, "field 'llFoodFree'", LinearLayout.class);
        target.tvFoodPay = Utils.findRequiredViewAsType(source, R.id.tv_food_pay, "field 'tvFoodPay'", TextView.class);
        target.llFoodPay = Utils.findRequiredViewAsType(source, R.id.ll_food_pay, "field 'llFoodPay'", LinearLayout.class);
        target.tvUsefulFree = Utils.findRequiredViewAsType(source, R.id.tv_useful_free, "field 'tvUsefulFree'", TextView.class);
        target.llUsefulFree = Utils.findRequiredViewAsType(source, R.id.ll_useful_free, "field 'llUsefulFree'", LinearLayout.class);
        target.tvUsefulPay = Utils.findRequiredViewAsType(source, R.id.tv_useful_pay, "field 'tvUsefulPay'", TextView.class);
        target.llUsefulPay = Utils.findRequiredViewAsType(source, R.id.ll_useful_pay, "field 'llUsefulPay'", LinearLayout.class);
        target.tvCageFree = Utils.findRequiredViewAsType(source, R.id.tv_cage_free, "field 'tvCageFree'", TextView.class);
        target.llCageFree = Utils.findRequiredViewAsType(source, R.id.ll_cage_free, "field 'llCageFree'", LinearLayout.class);
        target.tvCagePay = Utils.findRequiredViewAsType(source, R.id.tv_cage_pay, "field 'tvCagePay'", TextView.class);
        target.llCagePay = Utils.findRequiredViewAsType(source, R.id.ll_cage_pay, "field 'llCagePay'", LinearLayout.class);
        target.tvWalkFree = Utils.findRequiredViewAsType(source, R.id.tv_walk_free, "field 'tvWalkFree'", TextView.class);
        target.llWalkFree = Utils.findRequiredViewAsType(source, R.id.ll_walk_free, "field 'llWalkFree'", LinearLayout.class);
        target.tvWalkPay = Utils.findRequiredViewAsType(source, R.id.tv_walk_pay, "field 'tvWalkPay'", TextView.class);
        target.llWalkPay = Utils.findRequiredViewAsType(source, R.id.ll_walk_pay, "field 'llWalkPay'", LinearLayout.class);
        target.tvBed = Utils.findRequiredViewAsType(source, R.id.tv_bed, "field 'tvBed'", TextView.class);
        target.tvBedAdd = Utils.findRequiredViewAsType(source, R.id.tv_bed_add, "field 'tvBedAdd'", TextView.class);
        target.tvBreak = Utils.findRequiredViewAsType(source, R.id.tv_break, "field 'tvBreak'", TextView.class);
        target.tvBreakAdd = Utils.findRequiredViewAsType(source, R.id.tv_break_add, "field 'tvBreakAdd'", TextView.class);
        target.tvClearInfo = Utils.findRequiredViewAsType(source, R.id.tv_clear_info, "field 'tvClearInfo'", TextView.class);
        // Ten separate RecyclerView fields are bound from ten distinct ids; each needs its own
        // adapter and layout manager in the activity, because this class sets neither.
        target.recyclerBath = Utils.findRequiredViewAsType(source, R.id.recycler_bath, "field 'recyclerBath'", RecyclerView.class);
        target.recyclerFurniture = Utils.findRequiredViewAsType(source, R.id.recycler_furniture, "field 'recyclerFurniture'", RecyclerView.class);
        target.recyclerFood = Utils.findRequiredViewAsType(source, R.id.recycler_food, "field 'recyclerFood'", RecyclerView.class);
        target.recyclerNet = Utils.findRequiredViewAsType(source, R.id.recycler_net, "field 'recyclerNet'", RecyclerView.class);
        target.recyclerChild = Utils.findRequiredViewAsType(source, R.id.recycler_child, "field 'recyclerChild'", RecyclerView.class);
        target.recyclerWc = Utils.findRequiredViewAsType(source, R.id.recycler_wc, "field 'recyclerWc'", RecyclerView.class);
        target.recyclerMedia = Utils.findRequiredViewAsType(source, R.id.recycler_media, "field 'recyclerMedia'", RecyclerView.class);
        target.recyclerFacy = Utils.findRequiredViewAsType(source, R.id.recycler_facy, "field 'recyclerFacy'", RecyclerView.class);
        target.recyclerLand = Utils.findRequiredViewAsType(source, R.id.recycler_land, "field 'recyclerLand'", RecyclerView.class);
        target.recyclerConvenient = Utils.findRequiredViewAsType(source, R.id.recycler_convenient, "field 'recyclerConvenient'", RecyclerView.class);
        // NestedScrollView is the AndroidX class, and the layout's scroll_view element must be of
        // that class or a subclass of it for this cast to succeed.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        // tvPrice1 and tvOldPrice1 use ids different from tvPrice and tvOldPrice, so two price
        // views and two old-price views exist and must each be filled separately.
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
        target.tvOldPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_old_price1, "field 'tvOldPrice1'", TextView.class);
        target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
        target.rbtnBuy = Utils.findRequiredViewAsType(source, R.id.rbtn_buy, "field 'rbtnBuy'", RoundButton.class);
        target.tvTitleBg = Utils.findRequiredViewAsType(source, R.id.tv_title_bg, "field 'tvTitleBg'", TextView.class);
        // TabLayout comes from the Material Components library; as with every lookup here, a view
        // of another class under tab_layout fails the type check.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
        // Only the tag ids 01, 03, 06 and 10 are bound, so the activity can reach just these four
        // tag views through fields.
        target.llTag01 = Utils.findRequiredViewAsType(source, R.id.ll_tag01, "field 'llTag01'", LinearLayout.class);
        target.llTag03 = Utils.findRequiredViewAsType(source, R.id.ll_tag03, "field 'llTag03'", LinearLayout.class);
        target.tvTag06 = Utils.findRequiredViewAsType(source, R.id.tv_tag06, "field 'tvTag06'", TextView.class);
        target.tvTag10 = Utils.findRequiredViewAsType(source, R.id.tv_tag10, "field 'tvTag10'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for clearing its fields after this.target is
        // set to null below.
        HotelRoomDetailActivity target = this.target;
        // Reached when unbind has already run on this binding, so a second call throws rather than
        // repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so the binding stops referencing the activity
        // whatever happens afterwards.
        this.target = null;

        // Each of the sixty-four fields assigned in the constructor is nulled here in the same
        // order; a field missing from this list would still hold its view after unbind.
        target.banner = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvOldPrice = null;
        target.tvSaleNum = null;
        target.llPrice = null;
        target.tvYuyue = null;
        target.rlTip = null;
        target.tvArea = null;
        target.tvWifi = null;
        target.tvWindow = null;
        target.tvSmoking = null;
        target.tvCarryPet = null;
        target.tvWeight = null;
        target.tvShape = null;
        target.tvNumber = null;
        target.tvPaper = null;
        target.tvPay = null;
        target.tvFoodFree = null;
        target.llFoodFree = null;
        target.tvFoodPay = null;
        target.llFoodPay = null;
        target.tvUsefulFree = null;
        target.llUsefulFree = null;
        target.tvUsefulPay = null;
        target.llUsefulPay = null;
        target.tvCageFree = null;
        target.llCageFree = null;
        target.tvCagePay = null;
        target.llCagePay = null;
        target.tvWalkFree = null;
        target.llWalkFree = null;
        target.tvWalkPay = null;
        target.llWalkPay = null;
        target.tvBed = null;
        target.tvBedAdd = null;
        target.tvBreak = null;
        target.tvBreakAdd = null;
        target.tvClearInfo = null;
        target.recyclerBath = null;
        target.recyclerFurniture = null;
        target.recyclerFood = null;
        target.recyclerNet = null;
        target.recyclerChild = null;
        target.recyclerWc = null;
        target.recyclerMedia = null;
        target.recyclerFacy = null;
        target.recyclerLand = null;
        target.recyclerConvenient = null;
        target.scrollView = null;
        target.tvPrice1 = null;
        target.tvOldPrice1 = null;
        target.tvYouhui = null;
        target.rbtnBuy = null;
        target.tvTitleBg = null;
        target.tabLayout = null;
        target.rlTitle = null;
        target.ivBack = null;
        target.ivShare = null;
        target.ivReport = null;
        target.llTag01 = null;
        target.llTag03 = null;
        target.tvTag06 = null;
        // Last of the cleared fields, matching the last lookup in the constructor; keep both lists
        // the same length when adding or removing views.
        target.tvTag10 = null;
    }
}
