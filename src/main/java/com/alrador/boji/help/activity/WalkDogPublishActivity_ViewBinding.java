/*
 * Binds WalkDogPublishActivity's annotated view fields by looking up each id in a root view, and
 * routes the note field's text changes to editTextDetailChange. The constructor fills the fields
 * and attaches the watcher; unbind reverses both and may run only once.
 */
package com.alrador.boji.help.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.xuexiang.xui.widget.picker.XSeekBar;

public class WalkDogPublishActivity_ViewBinding implements Unbinder {
  private WalkDogPublishActivity target;

  private View descriptionEtView;

  private TextWatcher descriptionEtTextWatcher;

  public WalkDogPublishActivity_ViewBinding(WalkDogPublishActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WalkDogPublishActivity_ViewBinding(final WalkDogPublishActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.rtvPosition = Utils.findRequiredViewAsType(source, R.id.rtv_position, "field 'rtvPosition'", RoundTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLong = Utils.findRequiredViewAsType(source, R.id.tv_long, "field 'tvLong'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", XSeekBar.class);
    // The note field is looked up once and kept in descriptionEtView, so unbind can detach the
    // watcher after the activity's field has been nulled.
    view = Utils.findRequiredView(source, R.id.description_et, "field 'descriptionEt' and method 'editTextDetailChange'");
    target.descriptionEt = Utils.castView(view, R.id.description_et, "field 'descriptionEt'", AppCompatEditText.class);
    descriptionEtView = view;
    // Only afterTextChanged forwards anything; it passes the final Editable to the activity's
    // counter logic.
    descriptionEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editTextDetailChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(descriptionEtTextWatcher);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.idEditorDetailFontCount = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'idEditorDetailFontCount'", TextView.class);
    target.ivNoPet = Utils.findRequiredViewAsType(source, R.id.iv_no_pet, "field 'ivNoPet'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    WalkDogPublishActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerView = null;
    target.tvSelectNum = null;
    target.rtvPosition = null;
    target.tvTime = null;
    target.tvLong = null;
    target.seekBar = null;
    target.descriptionEt = null;
    target.rlTitle = null;
    target.idEditorDetailFontCount = null;
    target.ivNoPet = null;
    target.tvSave = null;

    ((TextView) descriptionEtView).removeTextChangedListener(descriptionEtTextWatcher);
    descriptionEtTextWatcher = null;
    descriptionEtView = null;
  }
}
