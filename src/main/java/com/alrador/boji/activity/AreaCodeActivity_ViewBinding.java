package com.alrador.boji.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.alrador.boji.view.LetterSideBar;

/**
 * Connects AreaCodeActivity's annotated fields and its back-button handler to views in the
 * inflated layout. The constructor looks up each required view, stores it on the target and
 * attaches a debouncing click listener. unbind clears all of these so the activity's views are no
 * longer referenced.
 */
public class AreaCodeActivity_ViewBinding implements Unbinder {
  private AreaCodeActivity target;

  private View backIvView;

  public AreaCodeActivity_ViewBinding(AreaCodeActivity target) {
    // Uses the window's decor view as the root to search, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AreaCodeActivity_ViewBinding(final AreaCodeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or if the view is of another
    // type.
    target.lvArea = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lvArea'", RecyclerView.class);
    target.country_letter = Utils.findRequiredViewAsType(source, R.id.country_letter, "field 'country_letter'", LetterSideBar.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in the same frame before passing
    // them on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AreaCodeActivity target = this.target;
    // A second call to unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvArea = null;
    target.country_letter = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
