/*
 * Binds ApplyResultActivity's view fields: the constructor looks up each view by resource ID and
 * assigns it to the matching field, and unbind sets them all back to null. The single-argument
 * constructor searches the activity window's decor view. The string passed with each ID names the
 * field in the error raised when a required view is absent or of another type, so the layout must
 * contain every ID listed here.
 */
package com.alrador.boji.aa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyResultActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind, which nulls it; a null target means the bindings are already cleared.
	 */
	private ApplyResultActivity target;

	public ApplyResultActivity_ViewBinding(ApplyResultActivity target) {
		// Uses the window's whole view tree as the root for every lookup.
		this(target, target.getWindow().getDecorView());
	}

	public ApplyResultActivity_ViewBinding(ApplyResultActivity target, View source) {
		this.target = target;

		target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
		target.tvReasonName = Utils.findRequiredViewAsType(source, R.id.tv_reason_name, "field 'tvReasonName'", TextView.class);
		target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
		target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
		target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
		target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", Button.class);
		target.btnChatGroup = Utils.findRequiredViewAsType(source, R.id.btn_chat_group, "field 'btnChatGroup'", Button.class);
		// line is a plain View, so no type check is needed.
		target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
		target.tvTuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tvTuijian'", TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.collapseActionView = Utils.findRequiredViewAsType(source, R.id.collapseActionView, "field 'collapseActionView'", CollapsingToolbarLayout.class);
		target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		ApplyResultActivity target = this.target;
		// A second unbind call fails here because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so this instance no longer refers to the activity.
		this.target = null;

		// Nulling each field releases the references to the views; the activity must not use them
		// after unbind.
		target.rlTitle = null;
		target.ivBack = null;
		target.tvTitle = null;
		target.ivTag = null;
		target.tvReasonName = null;
		target.tvReason = null;
		target.tvTips = null;
		target.btnSure = null;
		target.btnCheck = null;
		target.btnChatGroup = null;
		target.line = null;
		target.tvTuijian = null;
		target.toolbar = null;
		target.collapseActionView = null;
		target.appbar = null;
		target.recyclerView = null;
		target.refreshLayout = null;
	}
}
