/*
 * Connects SeeImageActivity's annotated fields and click handler to its layout. The constructor
 * finds each required view by id under the given root and assigns it to a field. It also routes
 * clicks on right_tv and back_iv to onViewClicked through debounced listeners. unbind clears the
 * fields and listeners once, and a second call throws.
 */
package com.alrador.boji.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.alrador.boji.util.ImgViewPager;

public class SeeImageActivity_ViewBinding implements Unbinder {
  private SeeImageActivity target;

  private View rightTvView;

  private View backIvView;

  public SeeImageActivity_ViewBinding(SeeImageActivity target) {
    // The window's decor view is used as the search root, so every bound view must be in the
    // activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  public SeeImageActivity_ViewBinding(SeeImageActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The same view fills the mSave field and also gets the click handler. It is kept in
    // rightTvView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.right_tv, "field 'mSave'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ImgViewPager.class);
    target.mPosition = Utils.findRequiredViewAsType(source, R.id.position, "field 'mPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeeImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else so that a repeated unbind hits the check above and
    // fails.
    this.target = null;

    target.tvTitle = null;
    target.mSave = null;
    target.mViewPager = null;
    target.mPosition = null;

    // Listeners are removed because they hold a reference to the activity through target.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
