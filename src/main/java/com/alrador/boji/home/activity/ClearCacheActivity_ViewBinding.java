/*
 * Connects ClearCacheActivity's view fields to its layout. The constructor looks up each id under
 * a source view, by default the window's decor view, and assigns it with a type check; unbind
 * later sets those fields to null. ButterKnife's Utils.findRequiredViewAsType throws an exception
 * naming the field when an id is missing or has another type, so the layout must hold all eight
 * ids. unbind may run once; a second call finds target null and throws IllegalStateException.
 */
package com.alrador.boji.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;

import lecho.lib.hellocharts.view.PieChartView;

public class ClearCacheActivity_ViewBinding implements Unbinder {
	private ClearCacheActivity target;
	
	public ClearCacheActivity_ViewBinding(ClearCacheActivity target) {
		// Searches the whole window, so the content view must already be set when this runs.
		this(target, target.getWindow().getDecorView());
	}
	
	public ClearCacheActivity_ViewBinding(ClearCacheActivity target, View source) {
		this.target = target;
		
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
		target.pieChat = Utils.findRequiredViewAsType(source, R.id.pieChat, "field 'pieChat'", PieChartView.class);
		target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tvTotalNumber'", TextView.class);
		target.tvCacheNumber = Utils.findRequiredViewAsType(source, R.id.tv_cache_number, "field 'tvCacheNumber'", TextView.class);
		target.rtvCacheClear = Utils.findRequiredViewAsType(source, R.id.rtv_cache_clear, "field 'rtvCacheClear'", TextView.class);
		target.tvDraftNumber = Utils.findRequiredViewAsType(source, R.id.tv_draft_number, "field 'tvDraftNumber'", TextView.class);
		target.rtvDraftClear = Utils.findRequiredViewAsType(source, R.id.rtv_draft_clear, "field 'rtvDraftClear'", TextView.class);
	}
	
	@Override
	public void unbind() {
		ClearCacheActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.ivBack = null;
		target.rlTitle = null;
		target.pieChat = null;
		target.tvTotalNumber = null;
		target.tvCacheNumber = null;
		target.rtvCacheClear = null;
		target.tvDraftNumber = null;
		target.rtvDraftClear = null;
	}
}
