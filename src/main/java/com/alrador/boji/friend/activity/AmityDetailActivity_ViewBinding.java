/*
 * Looks up the views that AmityDetailActivity uses, by resource id, and stores each in a field of
 * that activity; unbind later clears the same fields. The one-argument constructor searches the
 * activity's whole window, while the two-argument one accepts any root view that contains the
 * layout. A lookup fails at once if its id is absent or the view has a different class, so binding
 * has to run after the layout is set. After unbind the activity keeps no references to these
 * views, and a second unbind throws.
 */
package com.alrador.boji.friend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.just.agentweb.AgentWebView;
import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class AmityDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null; that null is how unbind tells that the
     * bindings were already cleared.
     */
    private AmityDetailActivity target;

    public AmityDetailActivity_ViewBinding(AmityDetailActivity target) {
        // Passing the decor view lets the lookups reach every view in the window, including the
        // title bar and bottom bar as well as the scrolling content.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which throws with the quoted
     * field description when the id is missing from source or the found view cannot be cast to the
     * given class; the layout ids and field types must therefore stay in step.
     */
    public AmityDetailActivity_ViewBinding(AmityDetailActivity target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
        target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
        target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
        // The view with id webView must be an AgentWebView; a plain WebView in the layout would
        // fail the cast here.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", AgentWebView.class);
        target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'llPics'", LinearLayout.class);
        target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // tvNew1, tvLast1 and tvAddComment are bound as RoundTextView, while tvNew and tvLast are
        // plain TextView; the layout tags must keep these classes.
        target.tvNew1 = Utils.findRequiredViewAsType(source, R.id.tv_new1, "field 'tvNew1'", RoundTextView.class);
        target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
        target.tvLast1 = Utils.findRequiredViewAsType(source, R.id.tv_last1, "field 'tvLast1'", RoundTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlPos = Utils.findRequiredViewAsType(source, R.id.rl_pos, "field 'rlPos'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivBack1 = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.ivShare1 = Utils.findRequiredViewAsType(source, R.id.iv_share1, "field 'ivShare1'", ImageView.class);
        target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvTitleBg = Utils.findRequiredViewAsType(source, R.id.tv_title_bg, "field 'tvTitleBg'", TextView.class);
        target.tvAddComment = Utils.findRequiredViewAsType(source, R.id.tv_add_comment, "field 'tvAddComment'", RoundTextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        // The last three image views are bound in the same way; any field left out of this list
        // stays null on the activity.
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.ivEmo = Utils.findRequiredViewAsType(source, R.id.iv_emo, "field 'ivEmo'", ImageView.class);
    }

    /**
     * Can run only once per binding, because the first call clears target and any later call
     * throws IllegalStateException.
     */
    @Override
    public void unbind() {
        // The activity is read into a local and the field is cleared first, so the null check
        // guards against a repeated call while the local still reaches the views.
        AmityDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the activity's references are dropped; the views stay in their hierarchy. Any code
        // that reads these fields after unbind gets null.
        target.scrollView = null;
        target.banner = null;
        target.tvName = null;
        target.tvUpdateTime = null;
        target.tvComments = null;
        target.llGuide = null;
        target.rlInfo = null;
        target.webView = null;
        target.llPics = null;
        target.tvNew = null;
        target.tvCommentCount = null;
        target.tvAddress = null;
        target.tvNew1 = null;
        target.tvLast = null;
        target.tvLast1 = null;
        target.tvTitle = null;
        target.rlPos = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.ivBack = null;
        target.ivBack1 = null;
        target.rlBack = null;
        target.ivShare = null;
        target.ivShare1 = null;
        target.rlShare = null;
        target.rlTitle = null;
        target.tvTitleBg = null;
        target.tvAddComment = null;
        target.rlBottom = null;
        target.ivAd = null;
        target.ivPic = null;
        target.ivEmo = null;
    }
}
