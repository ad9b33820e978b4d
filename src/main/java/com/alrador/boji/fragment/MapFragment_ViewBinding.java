/*
 * Binds MapFragment's eighteen view fields: the constructor looks each one up in the inflated
 * layout and assigns it, and unbind sets the same eighteen fields back to null and drops the
 * target, so it must come after the constructor and run only once.
 */
package com.alrador.boji.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.amap.api.maps.TextureMapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;

/**
 * Fills MapFragment's view fields from the inflated layout, through the ButterKnife.bind call in
 * BaseFragment.
 */
public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Held only between the constructor and unbind; null afterwards is the sign that the binding is
   * already cleared.
   */
  private MapFragment target;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent from the layout or the view is not of the given
    // class; the fields assigned before that line stay set and the rest stay null.
    target.xrlSetting = Utils.findRequiredViewAsType(source, R.id.xrl_setting, "field 'xrlSetting'", XUIRelativeLayout.class);
    target.tvFriend = Utils.findRequiredViewAsType(source, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.xrlTip = Utils.findRequiredViewAsType(source, R.id.xrl_tip, "field 'xrlTip'", XUIRelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.rlState = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    target.xrlReset = Utils.findRequiredViewAsType(source, R.id.xrl_reset, "field 'xrlReset'", XUIRelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // The layout's map_view must be a TextureMapView or a subclass, or this cast-checked lookup
    // throws.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable, so the fields below can still be nulled after
    // the binding is marked cleared.
    this.target = null;

    // This list must name exactly the fields the constructor assigns; a field left out here keeps
    // its view referenced after unbind.
    target.xrlSetting = null;
    target.tvFriend = null;
    target.refreshLayout = null;
    target.xrlTip = null;
    target.etSearch = null;
    target.tvNumber = null;
    target.recyclerView = null;
    target.ivAvatar = null;
    target.rlBottom = null;
    target.tvSetting = null;
    target.ivClose = null;
    target.tvState = null;
    target.ivState = null;
    target.rlState = null;
    target.xrlReset = null;
    target.ivSearch = null;
    target.mapView = null;
    target.rlTitle = null;
  }
}
