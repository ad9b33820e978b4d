/*
 * Binds the publish screen's views to DairyPublishActivity1 and wires its description editor to
 * the activity. Typing in the description field calls editTextDetailChange after each change with
 * the edited text. The editor view and its watcher are kept in fields so that unbind can remove
 * exactly that watcher before the references are dropped.
 */
package com.alrador.boji.dairy.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.alrador.boji.view.NoScrollRecyclerView;

public class DairyPublishActivity1_ViewBinding implements Unbinder {
  private DairyPublishActivity1 target;

  /**
   * Kept so unbind can reach the editor after the target's field has already been nulled.
   */
  private View descriptionEtView;
  /**
   * The same watcher instance must be passed to removeTextChangedListener, so it is stored rather
   * than recreated.
   */
  private TextWatcher descriptionEtWatcher;

  public DairyPublishActivity1_ViewBinding(DairyPublishActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public DairyPublishActivity1_ViewBinding(final DairyPublishActivity1 target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View because it is used both as a field and as a listener host;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.description_et, "field 'descriptionEt' and method 'editTextDetailChange'");
    target.descriptionEt = Utils.castView(view, R.id.description_et, "field 'descriptionEt'", AppCompatEditText.class);
    descriptionEtView = view;
    descriptionEtWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      // Only this callback forwards to the activity, so it sees the text after the edit is
      // applied.
      @Override
      public void afterTextChanged(Editable s) {
        target.editTextDetailChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(descriptionEtWatcher);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'mRecyclerView'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    target.rtvPosition = Utils.findRequiredViewAsType(source, R.id.rtv_position, "field 'rtvPosition'", RoundTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", NoScrollRecyclerView.class);
    target.tvDeleteText = Utils.findRequiredViewAsType(source, R.id.tv_delete_text, "field 'tvDeleteText'", TextView.class);
    target.tvDraft = Utils.findRequiredViewAsType(source, R.id.tv_draft, "field 'tvDraft'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", RoundTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.idEditorDetailFontCount = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'idEditorDetailFontCount'", TextView.class);
    target.countLl = Utils.findRequiredViewAsType(source, R.id.count_ll, "field 'countLl'", LinearLayout.class);
  }

  /**
   * Throws if called twice; otherwise nulls the fields, then detaches the watcher using the saved
   * view.
   */
  @Override
  public void unbind() {
    DairyPublishActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view and watcher fields are independent of these target fields, so the watcher can still
    // be removed after them.
    target.descriptionEt = null;
    target.mRecyclerView = null;
    target.rlTitle = null;
    target.rlLocation = null;
    target.rtvPosition = null;
    target.recyclerView = null;
    target.tvDeleteText = null;
    target.tvDraft = null;
    target.tvSave = null;
    target.ivBack = null;
    target.idEditorDetailFontCount = null;
    target.countLl = null;

    ((TextView) descriptionEtView).removeTextChangedListener(descriptionEtWatcher);
    descriptionEtWatcher = null;
    descriptionEtView = null;
  }
}
