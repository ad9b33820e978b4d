/*
 * Binds each @BindView field of PublishDetailActivity to its view by id and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the source, so the content
 * view must be set before binding. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails with the quoted field description if the view is missing or of the wrong type. unbind
 * nulls every field and works only once.
 */
package com.alrador.boji.aa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublishDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as cleared.
   */
  private PublishDetailActivity target;

  public PublishDetailActivity_ViewBinding(PublishDetailActivity target) {
    // Searching from the decor view covers the whole window hierarchy, including the layout from
    // getContentViewID.
    this(target, target.getWindow().getDecorView());
  }

  public PublishDetailActivity_ViewBinding(PublishDetailActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when this id cannot be found or cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvMinPeople = Utils.findRequiredViewAsType(source, R.id.tv_min_people, "field 'tvMinPeople'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    target.tvJoinCancel = Utils.findRequiredViewAsType(source, R.id.tv_join_cancel, "field 'tvJoinCancel'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PublishDetailActivity target = this.target;
    // A second unbind call throws instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the state reads as unbound from this point.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvTitle = null;
    target.ivBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvStartDate = null;
    target.tvMinPeople = null;
    target.tvPrice = null;
    target.tvState = null;
    target.tvJoin = null;
    target.tvJoinCancel = null;
    target.btnCancel = null;
    target.btnShare = null;
    target.rlInfo = null;
  }
}
