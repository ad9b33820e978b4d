/*
 * Sets the eight view fields of the team-member screen from the window's views, and nulls them
 * again in unbind. The constructor that takes only the activity searches its decor view, so it
 * must run after the layout is set. unbind can run once; a second call throws.
 */
package com.alrador.boji.stay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;

/**
 * Binds TeamDetailActivity's @BindView fields (written by hand in the form of the generated bindings; the
 * class has no @OnClick).
 */
public class TeamDetailActivity_ViewBinding implements Unbinder {
  private TeamDetailActivity target;

  public TeamDetailActivity_ViewBinding(TeamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamDetailActivity_ViewBinding(TeamDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this throw IllegalStateException naming the
    // field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvCareer = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'tvCareer'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamDetailActivity target = this.target;
    // target is null only after an earlier unbind, which is what this check detects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so both lists must change together.
    target.ivBack = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvCareer = null;
    target.tvIntroduce = null;
  }
}
