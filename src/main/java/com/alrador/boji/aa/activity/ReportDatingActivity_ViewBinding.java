/*
 * Connects each @BindView field of ReportDatingActivity to its view by id and clears the fields
 * again on unbind. Lookups go through ButterKnife's findRequiredViewAsType, which throws when an
 * id is missing or the view has the wrong type. The one-argument constructor searches the window's
 * decor view.
 */
package com.alrador.boji.aa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.alrador.boji.view.pictureupload.PictureUploadView;

public class ReportDatingActivity_ViewBinding implements Unbinder {
  private ReportDatingActivity target;

  public ReportDatingActivity_ViewBinding(ReportDatingActivity target) {
    // Binds against the whole window, so every id must be found somewhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public ReportDatingActivity_ViewBinding(ReportDatingActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleDescriptionEt = Utils.findRequiredViewAsType(source, R.id.title_description_et, "field 'titleDescriptionEt'", EditText.class);
    // PictureUploadView is looked up by its raw class, so the generic PictureModel type is not
    // checked at runtime.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", PictureUploadView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.rlUnsee = Utils.findRequiredViewAsType(source, R.id.rl_unsee, "field 'rlUnsee'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReportDatingActivity target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even while the activity object lives on.
    target.backIv = null;
    target.titleDescriptionEt = null;
    target.mPic = null;
    target.btnCommit = null;
    target.tvNumber = null;
    target.tvTitle = null;
    target.ivBg = null;
    target.tvName = null;
    target.rlInfo = null;
    target.ivChoose = null;
    target.rlUnsee = null;
  }
}
