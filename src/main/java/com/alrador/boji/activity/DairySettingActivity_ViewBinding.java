package com.alrador.boji.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;

/**
 * Connects DairySettingActivity's three action text views to views in its layout when the activity
 * is bound. It clears them again on unbind. No click handlers are attached here, because the
 * activity sets its own listeners in initListener.
 */
public class DairySettingActivity_ViewBinding implements Unbinder {
  private DairySettingActivity target;

  public DairySettingActivity_ViewBinding(DairySettingActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DairySettingActivity_ViewBinding(DairySettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has a different view type.
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", TextView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", TextView.class);
  }

  @Override
  public void unbind() {
    DairySettingActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReport = null;
    target.ivDelete = null;
    target.ivChat = null;
  }
}
