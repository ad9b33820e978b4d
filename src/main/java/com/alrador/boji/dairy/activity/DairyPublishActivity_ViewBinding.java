/*
 * Binds the earlier publish screen's views to DairyPublishActivity fields by id and type, and
 * nulls them in unbind. Unlike the numbered variant it attaches no listeners, so unbind only has
 * fields to clear.
 */
package com.alrador.boji.dairy.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.alrador.boji.view.NoScrollRecyclerView;

public class DairyPublishActivity_ViewBinding implements Unbinder {
  private DairyPublishActivity target;

  /**
   * Searches the decor view, so the activity must have set its content before binding.
   */
  public DairyPublishActivity_ViewBinding(DairyPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing or mistyped view fails here with the quoted field description.
   */
  public DairyPublishActivity_ViewBinding(DairyPublishActivity target, View source) {
    this.target = target;

    target.descriptionEt = Utils.findRequiredViewAsType(source, R.id.description_et, "field 'descriptionEt'", AppCompatEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'mRecyclerView'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    target.rtvPosition = Utils.findRequiredViewAsType(source, R.id.rtv_position, "field 'rtvPosition'", RoundTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", NoScrollRecyclerView.class);
    target.tvDeleteText = Utils.findRequiredViewAsType(source, R.id.tv_delete_text, "field 'tvDeleteText'", TextView.class);
    target.tvDraft = Utils.findRequiredViewAsType(source, R.id.tv_draft, "field 'tvDraft'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    DairyPublishActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields again without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionEt = null;
    target.mRecyclerView = null;
    target.rlTitle = null;
    target.rlLocation = null;
    target.rtvPosition = null;
    target.recyclerView = null;
    target.tvDeleteText = null;
    target.tvDraft = null;
    target.tvSave = null;
  }
}
