/*
 * Binds MyPublishActivity's five view fields to views looked up by id under a root view, and sets
 * those fields back to null on unbind.
 */
package com.alrador.boji.aa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPublishActivity_ViewBinding implements Unbinder {
    private MyPublishActivity target;

    /**
     * Uses the activity window's decor view as the root for every lookup.
     */
    public MyPublishActivity_ViewBinding(MyPublishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyPublishActivity_ViewBinding(MyPublishActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing or the view has a
        // different type.
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

       
    }

    @Override
    public void unbind() {
        MyPublishActivity target = this.target;
        // Unbinding works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEt = null;
        target.tvClear = null;
        target.ivBack = null;
        target.recyclerView = null;
        target.refreshLayout = null;
       

    }
}
