/*
 * Binds SettingActivity's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view; the two-argument
 * one searches any given root view. Each lookup must find a view of the stated type, and the
 * quoted field name goes into the error raised when it cannot. unbind may run only once, because
 * it clears target and throws on a second call.
 */
package com.alrador.boji.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the window's top view, so every id in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each id here matches the @BindView annotation on the same field in SettingActivity, and the
    // two must be kept in step. A view missing from the layout makes this lookup fail while the
    // activity is being set up.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTag01 = Utils.findRequiredViewAsType(source, R.id.tv_tag01, "field 'tvTag01'", TextView.class);
    target.rlAccountSafe = Utils.findRequiredViewAsType(source, R.id.rl_account_safe, "field 'rlAccountSafe'", RelativeLayout.class);
    target.rlSecret = Utils.findRequiredViewAsType(source, R.id.rl_secret, "field 'rlSecret'", RelativeLayout.class);
    target.rlClearCache = Utils.findRequiredViewAsType(source, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
    target.rlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    target.rlSecretRead = Utils.findRequiredViewAsType(source, R.id.rl_secret_read, "field 'rlSecretRead'", RelativeLayout.class);
    target.rlUserRead = Utils.findRequiredViewAsType(source, R.id.rl_user_read, "field 'rlUserRead'", RelativeLayout.class);
    target.rlKefu = Utils.findRequiredViewAsType(source, R.id.rl_kefu, "field 'rlKefu'", RelativeLayout.class);
    target.tvLevelTip = Utils.findRequiredViewAsType(source, R.id.tv_level_tip, "field 'tvLevelTip'", TextView.class);
    target.rlUpdateCheck = Utils.findRequiredViewAsType(source, R.id.rl_update_check, "field 'rlUpdateCheck'", RelativeLayout.class);
    target.rlLoginOut = Utils.findRequiredViewAsType(source, R.id.rl_login_out, "field 'rlLoginOut'", RelativeLayout.class);
    target.rlZhuxiao = Utils.findRequiredViewAsType(source, R.id.rl_zhuxiao, "field 'rlZhuxiao'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call hits the check above and throws
    // instead of clearing again.
    this.target = null;

    // After this the activity no longer refers to its views, so they can be collected with the
    // layout even while the activity object is still referenced.
    target.rlTitle = null;
    target.ivBack = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTag01 = null;
    target.rlAccountSafe = null;
    target.rlSecret = null;
    target.rlClearCache = null;
    target.rlAboutUs = null;
    target.rlSecretRead = null;
    target.rlUserRead = null;
    target.rlKefu = null;
    target.tvLevelTip = null;
    target.rlUpdateCheck = null;
    target.rlLoginOut = null;
    target.rlZhuxiao = null;
  }
}
