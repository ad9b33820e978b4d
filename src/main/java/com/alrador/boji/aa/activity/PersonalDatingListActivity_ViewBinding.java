/*
 * Binds the activity's views by id and releases them again. The constructor looks up each required
 * view in the given root, which defaults to the window's decor view, and assigns it to the
 * matching activity field. unbind nulls those fields and drops the activity reference.
 */
package com.alrador.boji.aa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalDatingListActivity_ViewBinding implements Unbinder {
  private PersonalDatingListActivity target;

  public PersonalDatingListActivity_ViewBinding(PersonalDatingListActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDatingListActivity_ViewBinding(PersonalDatingListActivity target, View source) {
    this.target = target;

    // Each lookup names its field so a missing view or a wrong type reports which binding failed.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tv_joined, "field 'tvJoined'", TextView.class);
    target.ivPub = Utils.findRequiredViewAsType(source, R.id.iv_pub, "field 'ivPub'", ImageView.class);
    target.tvPub = Utils.findRequiredViewAsType(source, R.id.tv_pub, "field 'tvPub'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.rtvSearch = Utils.findRequiredViewAsType(source, R.id.rtv_search, "field 'rtvSearch'", RoundTextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivPubb = Utils.findRequiredViewAsType(source, R.id.iv_pubb, "field 'ivPubb'", ImageView.class);
    target.ivMoveTop = Utils.findRequiredViewAsType(source, R.id.iv_move_top, "field 'ivMoveTop'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalDatingListActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.searchEt = null;
    target.tvJoined = null;
    target.ivPub = null;
    target.tvPub = null;
    target.tvClear = null;
    target.rtvSearch = null;
    target.llBottom = null;
    target.ivPubb = null;
    target.ivMoveTop = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlTitle = null;
  }
}
