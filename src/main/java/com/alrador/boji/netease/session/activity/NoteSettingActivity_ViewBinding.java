/*
 * Binds NoteSettingActivity's six view fields and its click handling to views found under a root
 * view, and undoes this in unbind. The one-argument constructor uses the window's decor view as
 * the root. Each view is looked up by id through Butter Knife's required-view helpers. The finish
 * label and the back icon both forward debounced clicks to onViewClicked, which chooses the action
 * by view id.
 */
package com.alrador.boji.netease.session.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class NoteSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which makes a second unbind call throw.
   */
  private NoteSettingActivity target;

  /**
   * Holds the finish label so unbind can detach its click listener.
   */
  private View view7f0905c8;

  /**
   * Holds the back icon so unbind can detach its click listener.
   */
  private View view7f0900d6;

  public NoteSettingActivity_ViewBinding(NoteSettingActivity target) {
    // Roots the lookups at the decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NoteSettingActivity_ViewBinding(final NoteSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // right_tv is both a field and a click target, so it is found once, cast, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'onViewClicked'");
    target.right_tv = Utils.castView(view, R.id.right_tv, "field 'right_tv'", TextView.class);
    view7f0905c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_title_container = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'll_title_container'", LinearLayout.class);
    target.v_bottom_line = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'v_bottom_line'");
    target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
    target.tv_statistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tv_statistics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NoteSettingActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.right_tv = null;
    target.ll_title_container = null;
    target.v_bottom_line = null;
    target.et_note = null;
    target.tv_statistics = null;

    // Listeners are cleared so these views stop pointing back to the activity through the
    // anonymous listeners.
    view7f0905c8.setOnClickListener(null);
    view7f0905c8 = null;
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
  }
}
