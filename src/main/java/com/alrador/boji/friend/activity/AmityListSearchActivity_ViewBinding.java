/*
 * Finds the eleven views that AmityListSearchActivity declares with @BindView and assigns them to
 * its fields; unbind clears them again. Each lookup throws with the quoted field description if
 * its id is missing or its class does not match, so the layout and the field types must agree.
 */
package com.alrador.boji.friend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AmityListSearchActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind, which sets it to null and uses that null to reject a second call.
     */
    private AmityListSearchActivity target;

    public AmityListSearchActivity_ViewBinding(AmityListSearchActivity target) {
        // The decor view covers the whole window, so the title bar and the list are found from the
        // same root; this must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public AmityListSearchActivity_ViewBinding(AmityListSearchActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The search box must be an AppCompatEditText, and the search button below must be a
        // RoundTextView, or the cast fails.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
        target.rtvSearch = Utils.findRequiredViewAsType(source, R.id.rtv_search, "field 'rtvSearch'", RoundTextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvTag01 = Utils.findRequiredViewAsType(source, R.id.tv_tag01, "field 'tvTag01'", TextView.class);
        target.tvTag02 = Utils.findRequiredViewAsType(source, R.id.tv_tag02, "field 'tvTag02'", TextView.class);
        target.tvTag03 = Utils.findRequiredViewAsType(source, R.id.tv_tag03, "field 'tvTag03'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.llTag01 = Utils.findRequiredViewAsType(source, R.id.ll_tag01, "field 'llTag01'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The field is cleared before the views are released, so a repeated unbind throws
        // IllegalStateException instead of clearing twice.
        AmityListSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the activity's references are nulled; after this the listeners' uses of these
        // fields would see null.
        target.ivBack = null;
        target.etSearch = null;
        target.rtvSearch = null;
        target.rlTitle = null;
        target.tvTag01 = null;
        target.tvTag02 = null;
        target.tvTag03 = null;
        target.ivDelete = null;
        target.llTag01 = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
