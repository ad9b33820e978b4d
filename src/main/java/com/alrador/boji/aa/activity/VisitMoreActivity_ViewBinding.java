/*
 * Binds the views of VisitMoreActivity's layout to its annotated fields by resource id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root. Each lookup must find a view of the stated type, and
 * the quoted field description is what Butterknife reports when it does not.
 */
package com.alrador.boji.aa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitMoreActivity_ViewBinding implements Unbinder {
    private VisitMoreActivity target;

    public VisitMoreActivity_ViewBinding(VisitMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VisitMoreActivity_ViewBinding(VisitMoreActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        // vBottomLine is declared as a plain View, so it is looked up without a type cast.
        target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
        target.llTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'llTitleContainer'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VisitMoreActivity target = this.target;
        // unbind can succeed only once: the target is nulled first, so a second call throws
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.backIv = null;
        target.rightIv = null;
        target.rightTv = null;
        target.titleRl = null;
        target.vBottomLine = null;
        target.llTitleContainer = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
