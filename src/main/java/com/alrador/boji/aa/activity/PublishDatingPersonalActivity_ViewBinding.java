/*
 * Binds the view fields and handlers of PublishDatingPersonalActivity with Butter Knife's helpers.
 * The constructor finds each required view under the root and casts it into the matching field.
 * Each of the eight clickable views gets a DebouncingOnClickListener that forwards to
 * target.onViewClicked, and the description field gets a TextWatcher that forwards
 * afterTextChanged to editTextDetailChange. Views that carry a listener are also kept in private
 * fields, so unbind can detach exactly those after nulling the target's fields. Calling unbind
 * twice throws.
 */
package com.alrador.boji.aa.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.alrador.boji.view.pictureupload.PictureUploadView;

public class PublishDatingPersonalActivity_ViewBinding implements Unbinder {
  private PublishDatingPersonalActivity target;

  /**
   * Each ...ClickView field keeps a view that carries a listener. unbind nulls the target's fields
   * first, so these are the only handles left for removing the listeners.
   */
  private View backIvClickView;

  private View tvTipsClickView;

  private View ivHaibaoClickView;

  private View tvChangeBgClickView;

  private View tvStartDateClickView;

  private View tvEndDateClickView;

  private View tvStopDateClickView;

  private View btnPublishClickView;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher descriptionEtTextWatcher;

  private View descriptionEtClickView;

  @UiThread
  public PublishDatingPersonalActivity_ViewBinding(PublishDatingPersonalActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDatingPersonalActivity_ViewBinding(final PublishDatingPersonalActivity target,
      View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing back_iv reports everything
    // that depends on it. castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClickView = view;
    // DebouncingOnClickListener suppresses clicks that follow too quickly, so one tap reaches
    // onViewClicked once. All eight click views share that method, so it must tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleDescriptionEt = Utils.findRequiredViewAsType(source, R.id.title_description_et, "field 'titleDescriptionEt'", AppCompatEditText.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", PictureUploadView.class);
    target.mPic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'mPic1'", PictureUploadView.class);
    // description_et is bound both as a field and as the source of editTextDetailChange; its view
    // is stored for removing the watcher later.
    view = Utils.findRequiredView(source, R.id.description_et, "field 'descriptionEt' and method 'editTextDetailChange'");
    target.descriptionEt = Utils.castView(view, R.id.description_et, "field 'descriptionEt'", AppCompatEditText.class);
    descriptionEtClickView = view;
    // Only afterTextChanged forwards anything; onTextChanged and beforeTextChanged are empty.
    // editTextDetailChange receives the final Editable after each edit.
    descriptionEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editTextDetailChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(descriptionEtTextWatcher);
    target.idEditorDetailFontCount = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'idEditorDetailFontCount'", TextView.class);
    target.etRl = Utils.findRequiredViewAsType(source, R.id.et_rl, "field 'etRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    tvTipsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_haibao and tv_change_bg both forward to onViewClicked, like the other click views.
    view = Utils.findRequiredView(source, R.id.iv_haibao, "field 'ivHaibao' and method 'onViewClicked'");
    target.ivHaibao = Utils.castView(view, R.id.iv_haibao, "field 'ivHaibao'", ImageView.class);
    ivHaibaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_bg, "field 'tvChangeBg' and method 'onViewClicked'");
    target.tvChangeBg = Utils.castView(view, R.id.tv_change_bg, "field 'tvChangeBg'", TextView.class);
    tvChangeBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_haibao is bound as a plain field with no listener.
    target.rlHaibao = Utils.findRequiredViewAsType(source, R.id.rl_haibao, "field 'rlHaibao'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    tvStartDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    tvEndDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_date, "field 'tvStopDate' and method 'onViewClicked'");
    target.tvStopDate = Utils.castView(view, R.id.tv_stop_date, "field 'tvStopDate'", TextView.class);
    tvStopDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six EditTexts are fields only; their values are read by the activity, and nothing here
    // listens to them.
    target.etTogether = Utils.findRequiredViewAsType(source, R.id.et_together, "field 'etTogether'", EditText.class);
    target.etGoal = Utils.findRequiredViewAsType(source, R.id.et_goal, "field 'etGoal'", EditText.class);
    target.etLimit = Utils.findRequiredViewAsType(source, R.id.et_limit, "field 'etLimit'", EditText.class);
    target.etFate = Utils.findRequiredViewAsType(source, R.id.et_fate, "field 'etFate'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etLeastNumber = Utils.findRequiredViewAsType(source, R.id.et_least_number, "field 'etLeastNumber'", EditText.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    // The publish button goes through the same debounced onViewClicked as the other click views.
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
    btnPublishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listeners, so unbind only has to null them.
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
    target.tvCheck1 = Utils.findRequiredViewAsType(source, R.id.tv_check1, "field 'tvCheck1'", TextView.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    target.tvCheck2 = Utils.findRequiredViewAsType(source, R.id.tv_check2, "field 'tvCheck2'", TextView.class);
    target.rlPic2 = Utils.findRequiredViewAsType(source, R.id.rl_pic2, "field 'rlPic2'", RelativeLayout.class);
    target.rlPic1 = Utils.findRequiredViewAsType(source, R.id.rl_pic1, "field 'rlPic1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDatingPersonalActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are cleared first; the listener cleanup below relies only on the saved view
    // fields, not on target.
    target.backIv = null;
    target.titleDescriptionEt = null;
    target.mPic = null;
    target.mPic1 = null;
    target.descriptionEt = null;
    target.idEditorDetailFontCount = null;
    target.etRl = null;
    target.tvTips = null;
    target.ivHaibao = null;
    target.tvChangeBg = null;
    target.rlHaibao = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvStopDate = null;
    target.etTogether = null;
    target.etGoal = null;
    target.etLimit = null;
    target.etFate = null;
    target.etRemark = null;
    target.etLeastNumber = null;
    target.llRemark = null;
    target.btnPublish = null;
    target.checkbox1 = null;
    target.tvCheck1 = null;
    target.checkbox2 = null;
    target.tvCheck2 = null;
    target.rlPic2 = null;
    target.rlPic1 = null;

    // Detaching the click listeners drops the anonymous classes that hold the activity, so a view
    // that outlives it cannot call onViewClicked.
    backIvClickView.setOnClickListener(null);
    backIvClickView = null;
    ((TextView) descriptionEtClickView).removeTextChangedListener(descriptionEtTextWatcher);
    descriptionEtTextWatcher = null;
    descriptionEtClickView = null;
    tvTipsClickView.setOnClickListener(null);
    tvTipsClickView = null;
    ivHaibaoClickView.setOnClickListener(null);
    ivHaibaoClickView = null;
    tvChangeBgClickView.setOnClickListener(null);
    tvChangeBgClickView = null;
    tvStartDateClickView.setOnClickListener(null);
    tvStartDateClickView = null;
    tvEndDateClickView.setOnClickListener(null);
    tvEndDateClickView = null;
    tvStopDateClickView.setOnClickListener(null);
    tvStopDateClickView = null;
    // btnPublish is the last click view released, which completes the eight listeners attached in
    // the constructor.
    btnPublishClickView.setOnClickListener(null);
    btnPublishClickView = null;
  }
}
