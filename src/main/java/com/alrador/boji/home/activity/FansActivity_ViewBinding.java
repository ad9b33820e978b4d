/*
 * Connects FansActivity's back button, title bar, list and refresh layout to their layout ids,
 * searching the window's decor view unless another source view is given. Each lookup throws
 * through ButterKnife when an id is missing or has the wrong type. unbind sets the four fields to
 * null and may run only once; a second call throws IllegalStateException.
 */
package com.alrador.boji.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansActivity_ViewBinding implements Unbinder {
	private FansActivity target;
	
	public FansActivity_ViewBinding(FansActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	public FansActivity_ViewBinding(FansActivity target, View source) {
		this.target = target;
		
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}
	
	@Override
	public void unbind() {
		FansActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.ivBack = null;
		target.rlTitle = null;
		target.recyclerView = null;
		target.refreshLayout = null;
	}
}
