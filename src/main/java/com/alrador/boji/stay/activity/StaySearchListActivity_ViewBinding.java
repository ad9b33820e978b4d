/*
 * Looks up each of the search list screen's 22 view fields by id when created, and sets them all
 * back to null in unbind. When created from the activity alone, it searches the whole window.
 * unbind works once and throws if called again. A field added to only one of the two lists is
 * either left unset or left holding its view.
 */
package com.alrador.boji.stay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

/**
 * Binds StaySearchListActivity's @BindView fields (written by hand in the form of the generated bindings; the
 * class has no @OnClick).
 */
public class StaySearchListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, after which the binding no longer refers to the activity.
   */
  private StaySearchListActivity target;

  public StaySearchListActivity_ViewBinding(StaySearchListActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public StaySearchListActivity_ViewBinding(StaySearchListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, when the id is not in the tree
    // or the view has a different type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // The ids here mix naming forms, such as tv_startDate and refreshLayout, and each must match
    // the layout exactly as written.
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_startDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_endDate, "field 'tvEndDate'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // refreshLayout is the SmartRefreshLayout from the scwang library, so the layout must use that
    // class under this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // rlSearch is bound as XUILinearLayout, so the activity's field has to accept that type.
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", XUILinearLayout.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvAutoSort = Utils.findRequiredViewAsType(source, R.id.tv_auto_sort, "field 'tvAutoSort'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivSort1 = Utils.findRequiredViewAsType(source, R.id.iv_sort1, "field 'ivSort1'", ImageView.class);
    target.ivSort2 = Utils.findRequiredViewAsType(source, R.id.iv_sort2, "field 'ivSort2'", ImageView.class);
    target.ivSort3 = Utils.findRequiredViewAsType(source, R.id.iv_sort3, "field 'ivSort3'", ImageView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.rlSort = Utils.findRequiredViewAsType(source, R.id.rl_sort, "field 'rlSort'", RelativeLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
  }

  @Override
  public void unbind() {
    StaySearchListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views even while the activity object can still be
    // referenced.
    target.ivBack = null;
    target.tvHome = null;
    target.tvArea = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvSearch = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.rlSearch = null;
    target.tvHistory = null;
    target.tvOrder = null;
    target.tvAutoSort = null;
    target.tvType = null;
    target.tvPrice = null;
    target.ivSort1 = null;
    target.ivSort2 = null;
    target.ivSort3 = null;
    target.llDate = null;
    target.rlSort = null;
    target.ivAd = null;
    target.rlTitle = null;
    target.tvClear = null;
  }
}
