/*
 * Looks up each view of the refund-apply screen in a given root and stores it in the matching
 * field of the activity. A missing view, or one of the wrong type, makes the lookup throw at once.
 * The reason edit text also gets a TextWatcher that passes each finished edit to the activity's
 * editTextDetailChange. unbind later clears every field and detaches that watcher, and it may be
 * called only once.
 */
package com.alrador.boji.stay.activity;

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

/**
 *  退款申请
 */
public class RefundApplyActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, which marks the
   * binding as cleared.
   */
  private RefundApplyActivity target;

  /**
   * Kept together with the watcher so unbind can remove exactly this listener from the same view.
   */
  private View etReasonView;
  private TextWatcher etReasonTextWatcher;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public RefundApplyActivity_ViewBinding(RefundApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundApplyActivity_ViewBinding(final RefundApplyActivity target, View source) {
    this.target = target;

    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPetName = Utils.findRequiredViewAsType(source, R.id.tv_pet_name, "field 'tvPetName'", TextView.class);

    target.tvDays1 = Utils.findRequiredViewAsType(source, R.id.tv_days1, "field 'tvDays1'", TextView.class);
    View view;
    // The reason view is fetched untyped first, so it can be cast for the field and also kept as a
    // plain View for removing the listener later.
    view = Utils.findRequiredView(source, R.id.et_reason, "field 'etReason' and method 'editTextDetailChange'");
    target.etReason = Utils.castView(view, R.id.et_reason, "field 'etReason'",
            AppCompatEditText.class);
    etReasonView = view;
    // Only afterTextChanged passes anything on, with the whole current text; the other two
    // callbacks stay empty so that each edit reaches the activity once.
    etReasonTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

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

  }

  @Override
  public void unbind() {
    RefundApplyActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the fields again.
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
    target.tvPetName = null;
    target.tvDays1 = null;
    target.etReason = null;
    target.idEditorDetailFontCount = null;
    target.tvRefundAmount = null;
    target.recyclerPic = null;
    target.btnApply = null;

    ((TextView) etReasonView).removeTextChangedListener(etReasonTextWatcher);
    // Dropped only after the listener removal above, because that call needs both references.
    etReasonTextWatcher = null;
    etReasonView = null;
  }
}
