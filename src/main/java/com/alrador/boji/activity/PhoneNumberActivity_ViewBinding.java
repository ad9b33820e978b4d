/*
 * Connects PhoneNumberActivity's seven view fields to the views with matching ids and clears them
 * on unbind. The one-argument constructor looks them up in the activity window's decor view, so
 * the layout must already be set on the window.
 */
package com.alrador.boji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class PhoneNumberActivity_ViewBinding implements Unbinder {
  private PhoneNumberActivity target;

  public PhoneNumberActivity_ViewBinding(PhoneNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneNumberActivity_ViewBinding(PhoneNumberActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is not of the
    // stated type, for example an edit field that is not an AppCompatEditText.
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", AppCompatEditText.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.areaCodeLl = Utils.findRequiredViewAsType(source, R.id.area_code_ll, "field 'areaCodeLl'", LinearLayout.class);
    target.areaCodeTv = Utils.findRequiredViewAsType(source, R.id.area_code_tv, "field 'areaCodeTv'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.tvTag02 = Utils.findRequiredViewAsType(source, R.id.tv_tag02, "field 'tvTag02'", TextView.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
  }

  @Override
  public void unbind() {
    PhoneNumberActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberEt = null;
    target.rlTitle = null;
    target.areaCodeLl = null;
    target.areaCodeTv = null;
    target.tvClear = null;
    target.tvTag02 = null;
    target.btnGetCode = null;
  }
}
