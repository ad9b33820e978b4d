/*
 * Connects FosterDetailActivity's annotated view fields to the views in its layout, and clears
 * them again. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any root view it is given. unbind may run only once; afterwards the
 * activity's view fields are null.
 */
package com.alrador.boji.stay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.youth.banner.Banner;

public class FosterDetailActivity_ViewBinding implements Unbinder {
    private FosterDetailActivity target;

    public FosterDetailActivity_ViewBinding(FosterDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FosterDetailActivity_ViewBinding(FosterDetailActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the field's type; the quoted field name
        // appears only in the error raised when the view is missing or has another type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvSquare = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'tvSquare'", TextView.class);
        target.tvPets = Utils.findRequiredViewAsType(source, R.id.tv_pets, "field 'tvPets'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'",
                                                            TextView.class);
        target.recyclerRoom = Utils.findRequiredViewAsType(source, R.id.recycler_room, "field 'recyclerRoom'",
                                                           RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'",
                                                         NestedScrollView.class);
    }

    @Override
    public void unbind() {
        FosterDetailActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.ivBack = null;
        target.rlTitle = null;
        target.banner = null;
        target.tvSquare = null;
        target.tvPets = null;
        target.tvDescription = null;
        target.recyclerRoom = null;
        target.scrollView = null;
    }
}
