/*
 * Wires the adoption publish screen's views to its activity. Each required view is looked up by id
 * under one root view, cast to the type of the activity's field and stored there. Thirty-three
 * clickable views forward to the activity's single onClick, and two text fields forward to two
 * text-change methods. Views that get a listener are also kept in this object's own fields,
 * because unbind needs them to detach exactly what was attached. Construction must follow layout
 * inflation, and unbind may run only once; after it, neither this object nor the activity's view
 * fields hold the views.
 */
package com.alrador.boji.adopt.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.flyco.roundview.RoundTextView;

/**
 * Binds the adoption publish form to AdoptPublishActivity: its fields, the option icons and their
 * labels (tv_tag01..15), back, location and save routed to onClick, and text watchers on the story
 * (description_et) and the deposit (et_pay) for their character counters.
 */
public class AdoptPublishActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. unbind sets this to null, and that null is how a
   * second unbind is detected.
   */
  private AdoptPublishActivity target;

  /**
   * Each View field from here on keeps a view that got a listener. unbind can then detach it even
   * after the activity's own field for that view has been cleared.
   */
  private View ivBackView;

  private View ivBoyView;

  private View ivGirlView;

  private View ivCatView;

  private View ivDogView;

  private View ivVaccineView;

  private View ivNoVaccineView;

  private View ivCutView;

  private View ivNoCutView;

  private View ivWormView;

  private View ivNoWormView;

  private View ivFreeView;

  private View ivNoFreeView;

  /**
   * et_pay is kept both as a view and with its watcher. removeTextChangedListener needs the very
   * watcher instance that was added.
   */
  private View etPayView;

  private TextWatcher etPayTextWatcher;

  private View ivReturnView;

  private View ivNoReturnView;

  private View tvSaveView;

  private View ivElseView;

  /**
   * Same pairing as etPayView and etPayTextWatcher, for description_et.
   */
  private View descriptionEtView;

  private TextWatcher descriptionEtTextWatcher;

  private View tvPosView;

  /**
   * The tag labels have no matching field on the activity. These fields are the only references
   * held to them, and they are used just to clear their listeners.
   */
  private View tvTag01View;

  private View tvTag02View;

  private View tvTag03View;

  private View tvTag04View;

  private View tvTag05View;

  private View tvTag06View;

  private View tvTag07View;

  private View tvTag08View;

  private View tvTag09View;

  private View tvTag10View;

  private View tvTag11View;

  private View tvTag12View;

  private View tvTag13View;

  private View tvTag14View;

  private View tvTag15View;

  /**
   * Searches the window's decor view, so this only works once the activity's content view is set.
   * Before that, the first required id is not found and findRequiredView throws
   * IllegalStateException.
   */
  public AdoptPublishActivity_ViewBinding(AdoptPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed top-to-bottom order. If an id is missing or of the wrong class, Utils throws
   * IllegalStateException at that step. The fields bound before it stay set on the activity, the
   * rest stay null, and no Unbinder exists to undo them.
   */
  public AdoptPublishActivity_ViewBinding(final AdoptPublishActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is absent. It names both
    // the field and the method, so the error points at the failing binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against ImageView and throws if the layout puts another class
    // under iv_back.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances and re-enables it
    // on the next main-thread post. A second tap on any bound view in the same frame is dropped:
    // tapping save and back together runs onClick only for whichever arrives first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click, from back to the tag labels, lands in the same onClick(View), which has to
        // branch on the view's id.
        target.onClick(p0);
      }
    });
    // Views without a listener are found and cast in one call and not kept here. unbind only has
    // to null the activity's field for them.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'mRecyclerView'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_boy, "field 'ivBoy' and method 'onClick'");
    target.ivBoy = Utils.castView(view, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    ivBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_girl, "field 'ivGirl' and method 'onClick'");
    target.ivGirl = Utils.castView(view, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
    ivGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cat, "field 'ivCat' and method 'onClick'");
    target.ivCat = Utils.castView(view, R.id.iv_cat, "field 'ivCat'", ImageView.class);
    ivCatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dog, "field 'ivDog' and method 'onClick'");
    target.ivDog = Utils.castView(view, R.id.iv_dog, "field 'ivDog'", ImageView.class);
    ivDogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAgeYear = Utils.findRequiredViewAsType(source, R.id.et_age_year, "field 'etAgeYear'", EditText.class);
    target.etAgeMonth = Utils.findRequiredViewAsType(source, R.id.et_age_month, "field 'etAgeMonth'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_vaccine, "field 'ivVaccine' and method 'onClick'");
    target.ivVaccine = Utils.castView(view, R.id.iv_vaccine, "field 'ivVaccine'", ImageView.class);
    ivVaccineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_no_vaccine, "field 'ivNoVaccine' and method 'onClick'");
    target.ivNoVaccine = Utils.castView(view, R.id.iv_no_vaccine, "field 'ivNoVaccine'", ImageView.class);
    ivNoVaccineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cut, "field 'ivCut' and method 'onClick'");
    target.ivCut = Utils.castView(view, R.id.iv_cut, "field 'ivCut'", ImageView.class);
    ivCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_no_cut, "field 'ivNoCut' and method 'onClick'");
    target.ivNoCut = Utils.castView(view, R.id.iv_no_cut, "field 'ivNoCut'", ImageView.class);
    ivNoCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_worm, "field 'ivWorm' and method 'onClick'");
    target.ivWorm = Utils.castView(view, R.id.iv_worm, "field 'ivWorm'", ImageView.class);
    ivWormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_no_worm, "field 'ivNoWorm' and method 'onClick'");
    target.ivNoWorm = Utils.castView(view, R.id.iv_no_worm, "field 'ivNoWorm'", ImageView.class);
    ivNoWormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_free, "field 'ivFree' and method 'onClick'");
    target.ivFree = Utils.castView(view, R.id.iv_free, "field 'ivFree'", ImageView.class);
    ivFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_no_free, "field 'ivNoFree' and method 'onClick'");
    target.ivNoFree = Utils.castView(view, R.id.iv_no_free, "field 'ivNoFree'", ImageView.class);
    ivNoFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_pay gets a text watcher instead of a click listener. The description names
    // editTextDetailChange1, the method the watcher calls.
    view = Utils.findRequiredView(source, R.id.et_pay, "field 'etPay' and method 'editTextDetailChange1'");
    target.etPay = Utils.castView(view, R.id.et_pay, "field 'etPay'", EditText.class);
    etPayView = view;
    // Only afterTextChanged forwards, and it passes the live Editable. If editTextDetailChange1
    // itself edits that Editable, Android calls the watcher again for the new text, so the handler
    // must not recurse without end.
    etPayTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editTextDetailChange1(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPayTextWatcher);
    // rl_pay, rl_pay_way, rl_return_count and rl_return_time are bound only as fields, with no
    // listener. Any change to them is made by the activity.
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    target.etPayWay = Utils.findRequiredViewAsType(source, R.id.et_pay_way, "field 'etPayWay'", EditText.class);
    target.rlPayWay = Utils.findRequiredViewAsType(source, R.id.rl_pay_way, "field 'rlPayWay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn' and method 'onClick'");
    target.ivNoReturn = Utils.castView(view, R.id.iv_no_return, "field 'ivNoReturn'", ImageView.class);
    ivNoReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etReturnCount = Utils.findRequiredViewAsType(source, R.id.et_return_count, "field 'etReturnCount'", EditText.class);
    target.rlReturnCount = Utils.findRequiredViewAsType(source, R.id.rl_return_count, "field 'rlReturnCount'", RelativeLayout.class);
    target.rlReturnTime = Utils.findRequiredViewAsType(source, R.id.rl_return_time, "field 'rlReturnTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    // tv_save must be a RoundTextView or a subclass. A plain TextView under that id fails
    // castView.
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", RoundTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_else, "field 'ivElse' and method 'onClick'");
    target.ivElse = Utils.castView(view, R.id.iv_else, "field 'ivElse'", ImageView.class);
    ivElseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.recyclerViewNeed = Utils.findRequiredViewAsType(source, R.id.recyclerView_need, "field 'recyclerViewNeed'", RecyclerView.class);
    target.recyclerVisit = Utils.findRequiredViewAsType(source, R.id.recycler_visit, "field 'recyclerVisit'", RecyclerView.class);
    // description_et is cast to AppCompatEditText rather than EditText, so the layout must use
    // that class or a subclass of it.
    view = Utils.findRequiredView(source, R.id.description_et, "field 'descriptionEt' and method 'editTextDetailChange'");
    target.descriptionEt = Utils.castView(view, R.id.description_et, "field 'descriptionEt'", AppCompatEditText.class);
    descriptionEtView = view;
    // Mirrors the et_pay watcher but calls editTextDetailChange, the method without the 1.
    // Swapping the two would route each field's text to the other field's handler.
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
    // tv_pos is a TextView with both a click listener and its own field, unlike the tag labels
    // that follow.
    view = Utils.findRequiredView(source, R.id.tv_pos, "field 'tvPos' and method 'onClick'");
    target.tvPos = Utils.castView(view, R.id.tv_pos, "field 'tvPos'", TextView.class);
    tvPosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFontCount = Utils.findRequiredViewAsType(source, R.id.tv_font_count, "field 'tvFontCount'", TextView.class);
    target.tvFontCount1 = Utils.findRequiredViewAsType(source, R.id.tv_font_count1, "field 'tvFontCount1'", TextView.class);
    // The description names only the method. The tag label is clickable but gets no field on the
    // activity, so the handler reaches it only through the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_tag01, "method 'onClick'");
    tvTag01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag02, "method 'onClick'");
    tvTag02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag03, "method 'onClick'");
    tvTag03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag04, "method 'onClick'");
    tvTag04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag05, "method 'onClick'");
    tvTag05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag06, "method 'onClick'");
    tvTag06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag07, "method 'onClick'");
    tvTag07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag08, "method 'onClick'");
    tvTag08View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag09, "method 'onClick'");
    tvTag09View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag10, "method 'onClick'");
    tvTag10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag11, "method 'onClick'");
    tvTag11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag12, "method 'onClick'");
    tvTag12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag13, "method 'onClick'");
    tvTag13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag14, "method 'onClick'");
    tvTag14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag15, "method 'onClick'");
    tvTag15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Tears down in three steps: clear target, null every field set on the activity, then detach
   * each listener and drop the stored view.
   */
  @Override
  public void unbind() {
    // Read into a local so the activity's fields can still be cleared after this.target is nulled.
    AdoptPublishActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so a repeated unbind hits the check above even if one of
    // the following lines throws.
    this.target = null;

    // Nulling the activity's fields ends its references to the views. Any activity code that reads
    // them after unbind gets null.
    target.ivBack = null;
    target.rlTitle = null;
    target.mRecyclerView = null;
    target.etName = null;
    target.ivBoy = null;
    target.ivGirl = null;
    target.ivCat = null;
    target.ivDog = null;
    target.etAgeYear = null;
    target.etAgeMonth = null;
    target.ivVaccine = null;
    target.ivNoVaccine = null;
    target.ivCut = null;
    target.ivNoCut = null;
    target.ivWorm = null;
    target.ivNoWorm = null;
    target.ivFree = null;
    target.ivNoFree = null;
    target.etPay = null;
    target.rlPay = null;
    target.etPayWay = null;
    target.rlPayWay = null;
    target.ivReturn = null;
    target.ivNoReturn = null;
    target.etReturnCount = null;
    target.rlReturnCount = null;
    target.rlReturnTime = null;
    target.tvSave = null;
    target.ivElse = null;
    target.scrollView = null;
    target.recyclerViewNeed = null;
    target.recyclerVisit = null;
    target.descriptionEt = null;
    target.tvPos = null;
    target.tvFontCount = null;
    target.tvFontCount1 = null;

    // The anonymous listeners capture target, so each one is detached to stop the views from
    // holding the activity. The order among views does not matter.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivBoyView.setOnClickListener(null);
    ivBoyView = null;
    ivGirlView.setOnClickListener(null);
    ivGirlView = null;
    ivCatView.setOnClickListener(null);
    ivCatView = null;
    ivDogView.setOnClickListener(null);
    ivDogView = null;
    ivVaccineView.setOnClickListener(null);
    ivVaccineView = null;
    ivNoVaccineView.setOnClickListener(null);
    ivNoVaccineView = null;
    ivCutView.setOnClickListener(null);
    ivCutView = null;
    ivNoCutView.setOnClickListener(null);
    ivNoCutView = null;
    ivWormView.setOnClickListener(null);
    ivWormView = null;
    ivNoWormView.setOnClickListener(null);
    ivNoWormView = null;
    ivFreeView.setOnClickListener(null);
    ivFreeView = null;
    ivNoFreeView.setOnClickListener(null);
    ivNoFreeView = null;
    ((TextView) etPayView).removeTextChangedListener(etPayTextWatcher);
    // Nulled only after the removal above, which finds the watcher by the instance that was added.
    etPayTextWatcher = null;
    etPayView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    ivNoReturnView.setOnClickListener(null);
    ivNoReturnView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivElseView.setOnClickListener(null);
    ivElseView = null;
    ((TextView) descriptionEtView).removeTextChangedListener(descriptionEtTextWatcher);
    descriptionEtTextWatcher = null;
    descriptionEtView = null;
    tvPosView.setOnClickListener(null);
    tvPosView = null;
    // The fifteen tag labels are only detached here; the activity had no fields for them to clear.
    tvTag01View.setOnClickListener(null);
    tvTag01View = null;
    tvTag02View.setOnClickListener(null);
    tvTag02View = null;
    tvTag03View.setOnClickListener(null);
    tvTag03View = null;
    tvTag04View.setOnClickListener(null);
    tvTag04View = null;
    tvTag05View.setOnClickListener(null);
    tvTag05View = null;
    tvTag06View.setOnClickListener(null);
    tvTag06View = null;
    tvTag07View.setOnClickListener(null);
    tvTag07View = null;
    tvTag08View.setOnClickListener(null);
    tvTag08View = null;
    tvTag09View.setOnClickListener(null);
    tvTag09View = null;
    tvTag10View.setOnClickListener(null);
    tvTag10View = null;
    tvTag11View.setOnClickListener(null);
    tvTag11View = null;
    tvTag12View.setOnClickListener(null);
    tvTag12View = null;
    tvTag13View.setOnClickListener(null);
    tvTag13View = null;
    tvTag14View.setOnClickListener(null);
    tvTag14View = null;
    tvTag15View.setOnClickListener(null);
    tvTag15View = null;
  }
}
