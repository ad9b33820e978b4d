/*
 * Looks up each view of the refund-apply screen in a source view hierarchy and assigns it to the
 * matching field of the activity. It also hooks the reason input so that every edit is passed to
 * the activity's editTextDetailChange. The two-argument constructor does all the lookups, and the
 * one-argument form uses the activity window's decor view as the source. unbind() reverses this
 * once: it clears every assigned field and detaches the text watcher, and a second call throws.
 */
package com.alrador.boji.hotel.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class HotelRefundApplyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the binding as cleared and makes any later unbind()
   * throw.
   */
  private HotelRefundApplyActivity target;

  /**
   * The reason input and its watcher are stored here so that unbind() can remove exactly the
   * listener this constructor added, even after target.etReason has been nulled.
   */
  private View etReasonView;

  private TextWatcher etReasonTextWatcher;

  public HotelRefundApplyActivity_ViewBinding(HotelRefundApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotelRefundApplyActivity_ViewBinding(final HotelRefundApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the source or the view has another
    // type, so a layout missing any of these ids cannot be bound; the quoted text names the field
    // in that error.
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDays1 = Utils.findRequiredViewAsType(source, R.id.tv_days1, "field 'tvDays1'", TextView.class);
    // Looked up once as a plain View so the same object both fills etReason and receives the text
    // watcher.
    view = Utils.findRequiredView(source, R.id.et_reason, "field 'etReason' and method 'editTextDetailChange'");
    target.etReason = Utils.castView(view, R.id.et_reason, "field 'etReason'", AppCompatEditText.class);
    etReasonView = view;
    etReasonTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Only the after-change callback forwards to the activity, passing the whole edited text
      // once per change; the other two callbacks do nothing.
      @Override
      public void afterTextChanged(Editable s) {
        target.editTextDetailChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(etReasonTextWatcher);
    target.idEditorDetailFontCount = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'idEditorDetailFontCount'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.recyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'recyclerPic'", RecyclerView.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btnApply'", Button.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPetPrice = Utils.findRequiredViewAsType(source, R.id.tv_pet_price, "field 'tvPetPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    HotelRefundApplyActivity target = this.target;
    // Because target is cleared before the fields, a repeated unbind() fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBg = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.ivAvatar = null;
    target.tvRoom = null;
    target.tvStartDate = null;
    target.tvDays = null;
    target.tvEndDate = null;
    target.tvPrice = null;
    target.tvDays1 = null;
    target.etReason = null;
    target.idEditorDetailFontCount = null;
    target.tvRefundAmount = null;
    target.recyclerPic = null;
    target.btnApply = null;
    target.tvTip = null;
    target.tvPetPrice = null;

    ((TextView) etReasonView).removeTextChangedListener(etReasonTextWatcher);
    // Dropped after the listener is removed from the stored view, so this binding keeps no
    // reference to the watcher, which captures the activity.
    etReasonTextWatcher = null;
    etReasonView = null;
  }
}
