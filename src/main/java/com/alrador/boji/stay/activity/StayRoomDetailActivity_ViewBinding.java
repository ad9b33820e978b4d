/*
 * Fills the room-detail screen's view fields by looking each one up by id in a view tree, and
 * clears them again when released. After unbind the target is forgotten, so a second unbind
 * throws. Each of the 31 fields set in the constructor is nulled in unbind, so a new field must be
 * added in both places.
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

import com.alrador.boji.R;
import com.alrador.boji.view.RoundButton;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

/**
 * Binds StayRoomDetailActivity's @BindView fields (written by hand in the form of the generated bindings; the
 * class has no @OnClick).
 */
public class StayRoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it is both the object to clear and the marker that clearing has already
   * happened.
   */
  private StayRoomDetailActivity target;

  public StayRoomDetailActivity_ViewBinding(StayRoomDetailActivity target) {
    // Searches the window's decor view, so views anywhere in the window are found. The activity's
    // content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StayRoomDetailActivity_ViewBinding(StayRoomDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it. If the id is absent or the view
    // has another type, it throws IllegalStateException, and the quoted field name goes into that
    // message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvYuyue = Utils.findRequiredViewAsType(source, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvOldPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_old_price1, "field 'tvOldPrice1'", TextView.class);
    target.tvContainNum = Utils.findRequiredViewAsType(source, R.id.tv_contain_num, "field 'tvContainNum'", TextView.class);
    target.tvRooms = Utils.findRequiredViewAsType(source, R.id.tv_rooms, "field 'tvRooms'", TextView.class);
    target.tvAnimal = Utils.findRequiredViewAsType(source, R.id.tv_animal, "field 'tvAnimal'", TextView.class);
    target.tvRoomArea = Utils.findRequiredViewAsType(source, R.id.tv_room_area, "field 'tvRoomArea'", TextView.class);
    target.tvRuzhutip = Utils.findRequiredViewAsType(source, R.id.tv_ruzhutip, "field 'tvRuzhutip'", TextView.class);
    // The buy button is bound as the app's RoundButton, so the view under that id in the layout
    // has to be one.
    target.rbtnBuy = Utils.findRequiredViewAsType(source, R.id.rbtn_buy, "field 'rbtnBuy'", RoundButton.class);
    target.recyclerPeitao = Utils.findRequiredViewAsType(source, R.id.recycler_peitao, "field 'recyclerPeitao'", RecyclerView.class);
    target.tvTitleBg = Utils.findRequiredViewAsType(source, R.id.tv_title_bg, "field 'tvTitleBg'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // scrollView and tabLayout are the androidx NestedScrollView and the Material TabLayout, so
    // the activity's fields must be declared with these types or a supertype.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.recyclerDetail = Utils.findRequiredViewAsType(source, R.id.recycler_detail, "field 'recyclerDetail'", RecyclerView.class);
    target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'llPics'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
    target.llHouseInfo = Utils.findRequiredViewAsType(source, R.id.ll_house_info, "field 'llHouseInfo'", LinearLayout.class);
    target.llTag01 = Utils.findRequiredViewAsType(source, R.id.ll_tag01, "field 'llTag01'", LinearLayout.class);
    target.llTag02 = Utils.findRequiredViewAsType(source, R.id.ll_tag02, "field 'llTag02'", LinearLayout.class);
    target.llTag03 = Utils.findRequiredViewAsType(source, R.id.ll_tag03, "field 'llTag03'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    // This is the last lookup. If any earlier id is missing, the constructor stops at that point
    // and the later fields stay unset.
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StayRoomDetailActivity target = this.target;
    // Guards against a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    // Dropping every view reference lets the views be collected with the window, even if the
    // activity object is still referenced.
    target.banner = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvYouhui = null;
    target.tvSaleNum = null;
    target.tvYuyue = null;
    target.tvPrice1 = null;
    target.tvOldPrice = null;
    target.tvOldPrice1 = null;
    target.tvContainNum = null;
    target.tvRooms = null;
    target.tvAnimal = null;
    target.tvRoomArea = null;
    target.tvRuzhutip = null;
    target.rbtnBuy = null;
    target.recyclerPeitao = null;
    target.tvTitleBg = null;
    target.tabLayout = null;
    target.scrollView = null;
    target.recyclerDetail = null;
    target.llPics = null;
    target.ivBack = null;
    target.ivShare = null;
    target.rlTitle = null;
    target.ivReport = null;
    target.llHouseInfo = null;
    target.llTag01 = null;
    target.llTag02 = null;
    target.llTag03 = null;
    target.llPrice = null;
    target.rlTip = null;
  }
}
