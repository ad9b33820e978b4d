/*
 * Fills each @BindView field of RecommendListActivity by finding its view id under a root view and
 * casting it to the field's type, and clears the fields again on unbind. The one-argument
 * constructor uses the activity window's decor view as that root. unbind can run only once; after
 * it the stored target is gone and the activity's view fields are null.
 */
package com.alrador.boji.friend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alrador.boji.R;
import com.minminaya.widget.GeneralRoundRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which treats a null target as a sign of a second call.
   */
  private RecommendListActivity target;

  /**
   * Binding from the decor view lets ids anywhere in the activity's window be found, so the
   * activity's content view must already be set when this runs.
   */
  public RecommendListActivity_ViewBinding(RecommendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of another type makes
   * Utils.findRequiredViewAsType throw, and the quoted field name goes into that error's message.
   * The 27 fields are assigned in the order they are declared in the activity.
   */
  public RecommendListActivity_ViewBinding(RecommendListActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.rlTag01 = Utils.findRequiredViewAsType(source, R.id.rl_tag01, "field 'rlTag01'", GeneralRoundRelativeLayout.class);
    target.ivDog = Utils.findRequiredViewAsType(source, R.id.iv_dog, "field 'ivDog'", ImageView.class);
    target.ivCat = Utils.findRequiredViewAsType(source, R.id.iv_cat, "field 'ivCat'", ImageView.class);
    target.ivTag01 = Utils.findRequiredViewAsType(source, R.id.iv_tag01, "field 'ivTag01'", ImageView.class);
    target.tvTag01 = Utils.findRequiredViewAsType(source, R.id.tv_tag01, "field 'tvTag01'", TextView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.tvHot1 = Utils.findRequiredViewAsType(source, R.id.tv_hot1, "field 'tvHot1'", RoundTextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.tvNew1 = Utils.findRequiredViewAsType(source, R.id.tv_new1, "field 'tvNew1'", RoundTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivBack1 = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    target.ivShare1 = Utils.findRequiredViewAsType(source, R.id.iv_share1, "field 'ivShare1'", ImageView.class);
    target.ivSearch1 = Utils.findRequiredViewAsType(source, R.id.iv_search1, "field 'ivSearch1'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapseActionView = Utils.findRequiredViewAsType(source, R.id.collapseActionView, "field 'collapseActionView'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the field resets below still
    // have an instance to work on.
    RecommendListActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is reset to null here; after this, any activity code
    // that reads these fields gets null.
    target.ivBg = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvComments = null;
    target.rlTag01 = null;
    target.ivDog = null;
    target.ivCat = null;
    target.ivTag01 = null;
    target.tvTag01 = null;
    target.tvHot = null;
    target.tvHot1 = null;
    target.tvNew = null;
    target.tvNew1 = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivSearch = null;
    target.ivBack1 = null;
    target.ivShare1 = null;
    target.ivSearch1 = null;
    target.rlTitle = null;
    target.toolbar = null;
    target.collapseActionView = null;
    target.appbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.coordinator = null;
  }
}
