/*
 * Binds HelpPetPublishActivity's views with ButterKnife. The constructor resolves the form's views
 * into the activity's fields and adds a text watcher to the description field, which forwards each
 * finished edit to editTextDetailChange. unbind reverses this by nulling every bound field and
 * removing the watcher from the view it was added to.
 */
package com.alrador.boji.help.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.alrador.boji.view.NoScrollRecyclerView;

public class HelpPetPublishActivity_ViewBinding implements Unbinder {
  private HelpPetPublishActivity target;

  /**
   * Kept together with the watcher, because unbind must remove that exact listener from that exact
   * view after the activity's field has been cleared.
   */
  private View descriptionEtView;

  private TextWatcher descriptionEtTextWatcher;

  @UiThread
  public HelpPetPublishActivity_ViewBinding(HelpPetPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpPetPublishActivity_ViewBinding(final HelpPetPublishActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and its description names both so that an
    // absent view reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.description_et, "field 'descriptionEt' and method 'editTextDetailChange'");
    // castView throws if the view is not an AppCompatEditText.
    target.descriptionEt = Utils.castView(view, R.id.description_et, "field 'descriptionEt'", AppCompatEditText.class);
    descriptionEtView = view;
    descriptionEtTextWatcher = new TextWatcher() {
      // Only afterTextChanged forwards anything; the other two callbacks are required by
      // TextWatcher and do nothing.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Receives the Editable after each change, such as a single typed or deleted character.
        target.editTextDetailChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(descriptionEtTextWatcher);
    // Two RecyclerView fields are bound. mRecyclerView comes from recycler_pic as a plain
    // RecyclerView, and recyclerView comes from recycler_view as a NoScrollRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'mRecyclerView'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    target.rlPetType = Utils.findRequiredViewAsType(source, R.id.rl_pet_type, "field 'rlPetType'", RelativeLayout.class);
    target.rtvPosition = Utils.findRequiredViewAsType(source, R.id.rtv_position, "field 'rtvPosition'", RoundTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", NoScrollRecyclerView.class);
    target.tvDeleteText = Utils.findRequiredViewAsType(source, R.id.tv_delete_text, "field 'tvDeleteText'", TextView.class);
    target.tvDraft = Utils.findRequiredViewAsType(source, R.id.tv_draft, "field 'tvDraft'", TextView.class);
    target.rtvType = Utils.findRequiredViewAsType(source, R.id.rtv_type, "field 'rtvType'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", RoundTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.idEditorDetailFontCount = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'idEditorDetailFontCount'", TextView.class);
    target.countLl = Utils.findRequiredViewAsType(source, R.id.count_ll, "field 'countLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpPetPublishActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionEt = null;
    target.mRecyclerView = null;
    target.rlTitle = null;
    target.rlLocation = null;
    target.rlPetType = null;
    target.rtvPosition = null;
    target.recyclerView = null;
    target.tvDeleteText = null;
    target.tvDraft = null;
    target.rtvType = null;
    target.tvSave = null;
    target.ivBack = null;
    target.idEditorDetailFontCount = null;
    target.countLl = null;

    ((TextView) descriptionEtView).removeTextChangedListener(descriptionEtTextWatcher);
    // The watcher is removed from the stored view just above, before both references are dropped.
    // Without that step, edits after unbind would still call editTextDetailChange on the activity
    // whose fields were cleared.
    descriptionEtTextWatcher = null;
    descriptionEtView = null;
  }
}
