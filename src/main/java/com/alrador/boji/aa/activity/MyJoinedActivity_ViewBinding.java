/*
 * Fills the seven view fields of MyJoinedActivity by looking up ids under a root view, and clears
 * them again when unbinding. Utils.findRequiredViewAsType finds each id and casts it to the given
 * class, and the field text is used in its error messages. unbind drops the target and nulls every
 * field.
 */
package com.alrador.boji.aa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyJoinedActivity_ViewBinding implements Unbinder {
    private MyJoinedActivity target;

    public MyJoinedActivity_ViewBinding(MyJoinedActivity target) {
        // With no root given, the lookups search the activity's window decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyJoinedActivity_ViewBinding(MyJoinedActivity target, View source) {
        this.target = target;

        target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
        target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.rtvSearch = Utils.findRequiredViewAsType(source, R.id.rtv_search, "field 'rtvSearch'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        MyJoinedActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEt = null;
        target.tvClear = null;
        target.backIv = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.rlTitle = null;
        target.rtvSearch = null;
    }
}
