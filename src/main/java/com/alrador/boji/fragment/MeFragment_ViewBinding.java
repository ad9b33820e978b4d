package com.alrador.boji.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;

/**
 * Butter Knife binding for MeFragment (the my tab, layout activity_user_center): the fields of
 * UserCenterActivity_ViewBinding except iv_back. Every ID below is required.
 */
public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // Fields are assigned in one pass with no checks between them. If a lookup throws part way,
    // earlier fields stay assigned and later ones stay unset.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewPet = Utils.findRequiredViewAsType(source, R.id.recyclerView_pet, "field 'recyclerViewPet'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tv_follow_num = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tv_follow_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.tv_thumb_num = Utils.findRequiredViewAsType(source, R.id.tv_thumb_num, "field 'tv_thumb_num'", TextView.class);
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
    target.ivNoPet = Utils.findRequiredViewAsType(source, R.id.iv_no_pet, "field 'ivNoPet'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // This is the androidx.appcompat Toolbar, so the layout's toolbar view must be that class or a
    // subclass of it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.xrlAvatar = Utils.findRequiredViewAsType(source, R.id.xrl_avatar, "field 'xrlAvatar'", XUIRelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.rtvFollow = Utils.findRequiredViewAsType(source, R.id.rtv_follow, "field 'rtvFollow'", RoundTextView.class);
    target.rtvChat = Utils.findRequiredViewAsType(source, R.id.rtv_chat, "field 'rtvChat'", RoundTextView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    // iv_share and iv_share1 are separate IDs bound to separate fields.
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_share1 = Utils.findRequiredViewAsType(source, R.id.iv_share1, "field 'iv_share1'", ImageView.class);
    target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlFollow = Utils.findRequiredViewAsType(source, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    target.rlFans = Utils.findRequiredViewAsType(source, R.id.rl_fans, "field 'rlFans'", RelativeLayout.class);
    target.rlThumb = Utils.findRequiredViewAsType(source, R.id.rl_thumb, "field 'rlThumb'", RelativeLayout.class);
    target.rlLike = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    target.rlPublish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing this.target, so the fields can still be nulled
    // after the binding is marked cleared. A second call throws.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must null exactly the fields the constructor assigns. A field added to only one of the two
    // lists stays referenced after unbind.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.recyclerViewPet = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvUserId = null;
    target.tvSign = null;
    target.tv_follow_num = null;
    target.tv_fans_num = null;
    target.tv_thumb_num = null;
    target.tv_like_num = null;
    target.ivNoPet = null;
    target.appbar = null;
    target.toolbar = null;
    target.xrlAvatar = null;
    target.ivAvatar = null;
    target.rtvFollow = null;
    target.rtvChat = null;
    target.ivChat = null;
    target.iv_share = null;
    target.iv_share1 = null;
    target.iv_setting = null;
    target.ivTitle = null;
    target.ivBg = null;
    target.rlFollow = null;
    target.rlFans = null;
    target.rlThumb = null;
    target.rlLike = null;
    target.rlPublish = null;
    target.tvPublish = null;
  }
}
