/*
 * Binds FindSettingActivity's views with ButterKnife. The constructor looks up the four sheet
 * buttons by id and writes them into the activity's fields, and unbind clears those fields again.
 */
package com.alrador.boji.help.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class FindSettingActivity_ViewBinding implements Unbinder {
  private FindSettingActivity target;

  @UiThread
  public FindSettingActivity_ViewBinding(FindSettingActivity target) {
    // Binding from the window's decor view searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindSettingActivity_ViewBinding(FindSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, so a layout mismatch
    // fails at bind time.
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", TextView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    FindSettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReport = null;
    target.ivDelete = null;
    target.ivChat = null;
    target.ivEdit = null;
  }
}
