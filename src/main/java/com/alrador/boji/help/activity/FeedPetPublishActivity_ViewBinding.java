/*
 * Binds the publish screen's views to its fields and forwards edits of the description box to
 * editTextDetailChange. The constructor looks up each view by id and fails if a view is missing or
 * has the wrong type. The text watcher and the view it was added to are kept, so unbind can remove
 * the watcher and null every bound field. unbind may run only once, and a second call throws.
 */
package com.alrador.boji.help.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.xuexiang.xui.widget.picker.XSeekBar;

public class FeedPetPublishActivity_ViewBinding implements Unbinder {
  private FeedPetPublishActivity target;

  private View descriptionEtView;
  private TextWatcher descriptionEtTextWatcher;

  @UiThread
  public FeedPetPublishActivity_ViewBinding(FeedPetPublishActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedPetPublishActivity_ViewBinding(final FeedPetPublishActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.rtvPosition = Utils.findRequiredViewAsType(source, R.id.rtv_position, "field 'rtvPosition'", RoundTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLong = Utils.findRequiredViewAsType(source, R.id.tv_long, "field 'tvLong'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", XSeekBar.class);
    // The description view is fetched untyped first because it serves both the field and the text
    // listener.
    View view = Utils.findRequiredView(source, R.id.description_et, "field 'descriptionEt' and method 'editTextDetailChange'");
    target.descriptionEt = Utils.castView(view, R.id.description_et, "field 'descriptionEt'", AppCompatEditText.class);
    descriptionEtView = view;
    descriptionEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      // Only the after-change callback is forwarded, matching the AFTER_TEXT_CHANGED binding; the
      // other two callbacks do nothing.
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
    FeedPetPublishActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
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
    // The watcher is removed from the view just above before these references are dropped, so the
    // cleared activity gets no further text callbacks.
    descriptionEtTextWatcher = null;
    descriptionEtView = null;
  }
}
