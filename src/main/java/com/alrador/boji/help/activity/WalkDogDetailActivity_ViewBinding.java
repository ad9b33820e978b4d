/*
 * Binds every @BindView field of WalkDogDetailActivity to the view with the matching id under a
 * root view, and unbind sets them back to null. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup requires the view to exist and to have the
 * declared type. A binding can be cleared only once.
 */
package com.alrador.boji.help.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;

public class WalkDogDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks a binding that has already been cleared.
   */
  private WalkDogDetailActivity target;

  public WalkDogDetailActivity_ViewBinding(WalkDogDetailActivity target) {
    // The decor view is the top of the window, so every id in the content layout can be found
    // under it. setContentView must already have run before this call.
    this(target, target.getWindow().getDecorView());
  }

  public WalkDogDetailActivity_ViewBinding(WalkDogDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is of another
    // class. The quoted field name is used in that error message. The order of the lookups does
    // not matter, since each one is independent.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", RoundTextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", RoundTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number1, "field 'tvNumber1'", TextView.class);
    target.tvCategory1 = Utils.findRequiredViewAsType(source, R.id.tv_category1, "field 'tvCategory1'", TextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLong = Utils.findRequiredViewAsType(source, R.id.tv_long, "field 'tvLong'", TextView.class);
    target.rlLong = Utils.findRequiredViewAsType(source, R.id.rl_long, "field 'rlLong'", RelativeLayout.class);
    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tvPos'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is cleared before the views are released. A
    // second unbind call then finds null and throws instead of running twice.
    WalkDogDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the layout be collected, even if the activity object
    // itself lives on. Any use of these fields after this point sees null.
    target.ivBack = null;
    target.rlTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvPublishTime = null;
    target.tvStatus = null;
    target.ivSetting = null;
    target.tvFollow = null;
    target.tvContent = null;
    target.recyclerView = null;
    target.tvNumber = null;
    target.tvCategory = null;
    target.llInfo = null;
    target.tvNumber1 = null;
    target.tvCategory1 = null;
    target.rlInfo = null;
    target.tvTime = null;
    target.tvLong = null;
    target.rlLong = null;
    target.tvPos = null;
    target.tv2 = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.tvContact = null;
  }
}
