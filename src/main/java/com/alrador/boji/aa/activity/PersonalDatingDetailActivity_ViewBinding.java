/*
 * Connects the views of a detail screen's layout to fields of PersonalDatingDetailActivity, and
 * later clears those fields. It implements ButterKnife's Unbinder. The constructor finds each
 * layout id under one root view, casts the view to the field's type and stores it on the activity.
 * unbind() sets the same fields back to null. The calls must come in a fixed order: build the
 * binding once the layout is in place, read the fields while it is live, and call unbind() exactly
 * once, because a second call throws.
 */
package com.alrador.boji.aa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrador.boji.R;
import com.alrador.boji.aa.utils.MyViewPager;
import com.alrador.boji.view.LoadingFrameView;

/**
 * Keeps a reference to the bound activity from construction until unbind(), so callers can release
 * every view through the single Unbinder method.
 */
public class PersonalDatingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and cleared by unbind(). A null here means the bindings
   * are already released, and unbind() treats that as an error.
   */
  private PersonalDatingDetailActivity target;

  /**
   * Uses the activity window's decor view as the search root. The content layout must already be
   * set, or each required lookup below fails.
   */
  public PersonalDatingDetailActivity_ViewBinding(PersonalDatingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup searches under source for the id and casts the view to the field's type.
   * A missing id or a wrong view type throws, naming the field. Because the fields are assigned
   * one by one, a failure partway through leaves the earlier fields of target already set.
   */
  public PersonalDatingDetailActivity_ViewBinding(PersonalDatingDetailActivity target, View source) {
    // Stored first so that unbind() has the activity it must clear. The view fields themselves are
    // written straight onto the activity, not kept here.
    this.target = target;

    // The quoted text such as "field 'tabLayout'" is only used in the exception message when a
    // lookup fails. It does not affect which view is found.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // Cast to the custom MyViewPager type. A layout that declares a different class at this id
    // fails the cast at bind time rather than later in use.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
    target.positionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'positionTv'", TextView.class);
    target.tvTitleBg = Utils.findRequiredViewAsType(source, R.id.tv_title_bg, "field 'tvTitleBg'", TextView.class);
    target.positionSize = Utils.findRequiredViewAsType(source, R.id.position_size, "field 'positionSize'", TextView.class);
    target.indicatorLl = Utils.findRequiredViewAsType(source, R.id.indicator_ll, "field 'indicatorLl'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'rlTop'", RelativeLayout.class);
    target.tvPeopleLeft = Utils.findRequiredViewAsType(source, R.id.tv_people_left, "field 'tvPeopleLeft'", TextView.class);
    target.ivPersonalDating = Utils.findRequiredViewAsType(source, R.id.iv_personal_dating, "field 'ivPersonalDating'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
    target.rlNoJoin = Utils.findRequiredViewAsType(source, R.id.rl_no_join, "field 'rlNoJoin'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up without a type, so vLine is held as a plain View and any view class at this id is
    // accepted. lineL and lineR below work the same way.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rlXiangyue = Utils.findRequiredViewAsType(source, R.id.rl_xiangyue, "field 'rlXiangyue'", RelativeLayout.class);
    target.ivPosition = Utils.findRequiredViewAsType(source, R.id.iv_position, "field 'ivPosition'", ImageView.class);
    target.tvTogether = Utils.findRequiredViewAsType(source, R.id.tv_together, "field 'tvTogether'", TextView.class);
    target.rlPosition = Utils.findRequiredViewAsType(source, R.id.rl_position, "field 'rlPosition'", RelativeLayout.class);
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvGoodRate = Utils.findRequiredViewAsType(source, R.id.tv_good_rate, "field 'tvGoodRate'", TextView.class);
    target.tvEvaluateGo = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_go, "field 'tvEvaluateGo'", TextView.class);
    target.rlEvaNum = Utils.findRequiredViewAsType(source, R.id.rl_eva_num, "field 'rlEvaNum'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.ivDes1 = Utils.findRequiredViewAsType(source, R.id.iv_des1, "field 'ivDes1'", ImageView.class);
    target.ivDes2 = Utils.findRequiredViewAsType(source, R.id.iv_des2, "field 'ivDes2'", ImageView.class);
    target.ivDes3 = Utils.findRequiredViewAsType(source, R.id.iv_des3, "field 'ivDes3'", ImageView.class);
    target.rlEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'rlEvaluate'", RelativeLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    // Only the RecyclerView reference is stored here. Nothing in this binding sets its adapter or
    // layout manager.
    target.rvJoinPeople = Utils.findRequiredViewAsType(source, R.id.rv_join_people, "field 'rvJoinPeople'", RecyclerView.class);
    target.rlPeople = Utils.findRequiredViewAsType(source, R.id.rl_people, "field 'rlPeople'", RelativeLayout.class);
    target.ivOwner = Utils.findRequiredViewAsType(source, R.id.iv_owner, "field 'ivOwner'", ImageView.class);
    target.rlOwner = Utils.findRequiredViewAsType(source, R.id.rl_owner, "field 'rlOwner'", RelativeLayout.class);
    target.tvJoinGroup = Utils.findRequiredViewAsType(source, R.id.tv_join_group, "field 'tvJoinGroup'", TextView.class);
    target.rlContact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    target.lineL = Utils.findRequiredView(source, R.id.line_l, "field 'lineL'");
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.lineR = Utils.findRequiredView(source, R.id.line_r, "field 'lineR'");
    target.rlIntroduce = Utils.findRequiredViewAsType(source, R.id.rl_introduce, "field 'rlIntroduce'", RelativeLayout.class);
    target.rlPoint = Utils.findRequiredViewAsType(source, R.id.rl_point, "field 'rlPoint'", RelativeLayout.class);
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    target.ivHaibao = Utils.findRequiredViewAsType(source, R.id.iv_haibao, "field 'ivHaibao'", ImageView.class);
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    // Bound as the androidx NestedScrollView, so the layout must use that class or a subclass at
    // scroll_view.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", Button.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
    target.rlReport = Utils.findRequiredViewAsType(source, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
    // llPic here and llPics at the end are separate ids and separate fields, each looked up on its
    // own.
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.tvGoComment = Utils.findRequiredViewAsType(source, R.id.tv_go_comment, "field 'tvGoComment'", TextView.class);
    target.tvGoJoin = Utils.findRequiredViewAsType(source, R.id.tv_go_join, "field 'tvGoJoin'", TextView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    // This id is camel-cased, unlike the snake_case ids around it. It must match the layout's id
    // exactly as written.
    target.loadingFv = Utils.findRequiredViewAsType(source, R.id.loadingFv, "field 'loadingFv'", LoadingFrameView.class);
    target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'llPics'", LinearLayout.class);
  }

  /**
   * Releases the bound views. It throws if called after the bindings are already cleared, so it
   * must run once per binding.
   */
  @Override
  public void unbind() {
    // Copied into a local so the fields can still be cleared after this.target is set to null just
    // below.
    PersonalDatingDetailActivity target = this.target;
    // The null check is what rejects a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so that any later unbind() call hits the check above.
    this.target = null;

    // Each of the 71 fields assigned in the constructor is set back to null here, in the same
    // order. Activity code that reads a view field after unbind() gets null.
    target.tabLayout = null;
    target.viewpager = null;
    target.positionTv = null;
    target.tvTitleBg = null;
    target.positionSize = null;
    target.indicatorLl = null;
    target.rlTop = null;
    target.tvPeopleLeft = null;
    target.ivPersonalDating = null;
    target.tvTag = null;
    target.tvPrice = null;
    target.rlNoComment = null;
    target.rlNoJoin = null;
    target.tvTitle = null;
    target.vLine = null;
    target.ivTips = null;
    target.tvRemark = null;
    target.rlXiangyue = null;
    target.ivPosition = null;
    target.tvTogether = null;
    target.rlPosition = null;
    target.tvDateStart = null;
    target.tvDateEnd = null;
    target.tvEvaluate = null;
    target.tvGoodRate = null;
    target.tvEvaluateGo = null;
    target.rlEvaNum = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.rlAvatar = null;
    target.tvDes = null;
    target.ivDes1 = null;
    target.ivDes2 = null;
    target.ivDes3 = null;
    target.rlEvaluate = null;
    target.tvAll = null;
    target.rlAll = null;
    target.rvJoinPeople = null;
    target.rlPeople = null;
    target.ivOwner = null;
    target.rlOwner = null;
    target.tvJoinGroup = null;
    target.rlContact = null;
    target.lineL = null;
    target.tvIntroduce = null;
    target.lineR = null;
    target.rlIntroduce = null;
    target.rlPoint = null;
    target.tvDetailName = null;
    target.ivHaibao = null;
    target.rlDetail = null;
    target.scrollView = null;
    target.rlTitle = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivReport = null;
    target.btnJoin = null;
    target.tvBack = null;
    target.rlBack = null;
    target.tvShare = null;
    target.rlShare = null;
    target.tvReport = null;
    target.rlReport = null;
    target.llPic = null;
    target.tvGoComment = null;
    target.tvGoJoin = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.loadingFv = null;
    // After this last assignment, neither this binding nor these activity fields hold any of the
    // looked-up views.
    target.llPics = null;
  }
}
