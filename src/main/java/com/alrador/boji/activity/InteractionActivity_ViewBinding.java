/*
 * Looks up the views InteractionActivity needs and assigns four of them to its fields. It routes
 * clicks on eight other views to the activity's single onViewClicked method and keeps those eight
 * views in its own fields. The constructor does every lookup up front. unbind later clears the
 * activity's fields and the click listeners, and it can run only once per instance.
 */
package com.alrador.boji.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;

/**
 * Holds the target activity until unbind; a null target means the bindings have already been
 * released.
 */
public class InteractionActivity_ViewBinding implements Unbinder {
  private InteractionActivity target;

  /**
   * Each of the eight view fields keeps a clickable view only so that unbind can detach its
   * listener; the activity itself has no field for these views.
   */
  private View ivBackView;

  private View rightTvView;

  private View fansRlView;

  private View likeRlView;

  private View meRlView;

  private View commentRlView;

  private View shareRlView;

  private View publishRlView;

  /**
   * Uses the window's decor view as the search root, so every id is searched across the whole
   * activity layout; the activity's content must already be set when this runs.
   */
  public InteractionActivity_ViewBinding(InteractionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InteractionActivity_ViewBinding(final InteractionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the described field, if the id is absent or the view has
    // the wrong type, so a layout missing any of these ids stops binding here.
    target.fansTv = Utils.findRequiredViewAsType(source, R.id.fans_tv, "field 'fansTv'", TextView.class);
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'likeTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The local variable view is reused for every click target; the field assignment on the next
    // line is what keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // All eight listeners pass the clicked view to the same onViewClicked, so the activity must
    // tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_rl, "method 'onViewClicked'");
    fansRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_rl, "method 'onViewClicked'");
    likeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rl, "method 'onViewClicked'");
    meRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_rl, "method 'onViewClicked'");
    commentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl, "method 'onViewClicked'");
    shareRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_rl, "method 'onViewClicked'");
    publishRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call sets target to null before
   * clearing anything else.
   */
  @Override
  public void unbind() {
    InteractionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansTv = null;
    target.likeTv = null;
    target.commentTv = null;
    target.rlTitle = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    fansRlView.setOnClickListener(null);
    fansRlView = null;
    likeRlView.setOnClickListener(null);
    likeRlView = null;
    meRlView.setOnClickListener(null);
    meRlView = null;
    commentRlView.setOnClickListener(null);
    commentRlView = null;
    shareRlView.setOnClickListener(null);
    shareRlView = null;
    publishRlView.setOnClickListener(null);
    publishRlView = null;
  }
}
