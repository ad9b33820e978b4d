/*
 * Links each view field of BrandDetailActivity to the view with the matching id inside a root
 * view, and clears those fields again in unbind. Lookup goes through Utils.findRequiredViewAsType,
 * which fails at bind time if an id is missing or the view has another type, so the activity can
 * use its fields without null checks. target is kept only so that unbind knows which activity to
 * clear.
 */
package com.alrador.boji.stay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.youth.banner.Banner;
import com.alrador.boji.view.taglayout.TagFlowLayout;

public class BrandDetailActivity_ViewBinding implements Unbinder {
  private BrandDetailActivity target;

  public BrandDetailActivity_ViewBinding(BrandDetailActivity target) {
    // With no root given, the lookup runs over the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BrandDetailActivity_ViewBinding(BrandDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the lookup fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.xrlAvatar = Utils.findRequiredViewAsType(source, R.id.xrl_avatar, "field 'xrlAvatar'", XUIRelativeLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", TagFlowLayout.class);
    target.recyclerService = Utils.findRequiredViewAsType(source, R.id.recycler_service, "field 'recyclerService'", RecyclerView.class);
    target.recyclerTese = Utils.findRequiredViewAsType(source, R.id.recycler_tese, "field 'recyclerTese'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    BrandDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call hits the check above and throws instead of
    // running again.
    this.target = null;

    target.ivBack = null;
    target.rlTitle = null;
    target.banner = null;
    target.ivAvatar = null;
    target.xrlAvatar = null;
    target.tvShopName = null;
    target.rvTag = null;
    target.recyclerService = null;
    target.recyclerTese = null;
    target.scrollView = null;
  }
}
