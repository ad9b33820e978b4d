/*
 * Connects the three views of one row in the selection list to the row holder's fields, and clears
 * them again. The constructor looks each view up by id inside the row view. unbind nulls the same
 * three fields once.
 */
package com.alrador.boji.help.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class CommonSelectActivity$SelectAdapter$SelectViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private CommonSelectActivity.SelectAdapter.SelectViewHolder target;

  @UiThread
  public CommonSelectActivity$SelectAdapter$SelectViewHolder_ViewBinding(
      CommonSelectActivity.SelectAdapter.SelectViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here instead of
    // leaving a null field for onBindViewHolder.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.alAll = Utils.findRequiredViewAsType(source, R.id.al_all, "field 'alAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonSelectActivity.SelectAdapter.SelectViewHolder target = this.target;
    // A repeated unbind throws here instead of quietly nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvName = null;
    target.alAll = null;
  }
}
