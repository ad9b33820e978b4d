/*
 * Binds LocationListActivity's views and routes clicks on the city, back and no-display views to
 * its onViewClicked. Each clickable view is kept in a field so unbind can remove its listener
 * after the target's fields are nulled. The back and no-display views have no target field; they
 * are bound only for their click handlers.
 */
package com.alrador.boji.dairy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocationListActivity_ViewBinding implements Unbinder {
  private LocationListActivity target;

  /**
   * These hold the clickable views independently of the target, as unbind clears listeners after
   * nulling the target's fields.
   */
  private View cityTvView;
  private View backIvView;
  private View noDisplayTvView;

  public LocationListActivity_ViewBinding(LocationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and the first missing view aborts binding, leaving later fields and
   * listeners unset.
   */
  public LocationListActivity_ViewBinding(final LocationListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.city_tv, "field 'tvCity'", TextView.class);
    cityTvView = view;
    // The debouncing listener drops a click that comes before the previous click's debounce has
    // reset, so rapid taps do not finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", AppCompatEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Bound for its click only, so no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_display_tv, "method 'onViewClicked'");
    noDisplayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LocationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCity = null;
    target.searchEt = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners breaks the views' references to the listener objects that call into
    // the activity.
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    noDisplayTvView.setOnClickListener(null);
    noDisplayTvView = null;
  }
}
