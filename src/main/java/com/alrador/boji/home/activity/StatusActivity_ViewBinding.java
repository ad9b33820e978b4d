/*
 * Binds StatusActivity's five annotated view fields by id, from the window decor view or a given
 * root, and nulls them again on unbind. Each lookup needs a view of the stated type, including the
 * two XUIRelativeLayout fields.
 */
package com.alrador.boji.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;

public class StatusActivity_ViewBinding implements Unbinder {
  private StatusActivity target;

  public StatusActivity_ViewBinding(StatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatusActivity_ViewBinding(StatusActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.xrlYinshen = Utils.findRequiredViewAsType(source, R.id.xrl_yinshen, "field 'xrlYinshen'", XUIRelativeLayout.class);
    target.xrlOnline = Utils.findRequiredViewAsType(source, R.id.xrl_online, "field 'xrlOnline'", XUIRelativeLayout.class);
    target.tvYinshen = Utils.findRequiredViewAsType(source, R.id.tv_yinshen, "field 'tvYinshen'", TextView.class);
  }

  @Override
  public void unbind() {
    StatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above instead of nulling
    // the fields twice.
    this.target = null;

    target.rlTitle = null;
    target.ivBack = null;
    target.xrlYinshen = null;
    target.xrlOnline = null;
    target.tvYinshen = null;
  }
}
