/*
 * Connects ReportActivity's annotated fields and handlers to views found by id, and undoes those
 * links on unbind. The description field gets a watcher that passes each finished edit to
 * editTextDetailChange. The back and commit buttons both go to onViewClicked through debouncing
 * click listeners. The views that carry listeners are kept in fields so unbind can detach them,
 * and unbind works once only.
 */
package com.alrador.boji.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    private View view7f0901cf;
    private TextWatcher view7f0901cfTextWatcher;
    private View view7f0900d6;
    private View view7f090191;

    public ReportActivity_ViewBinding(ReportActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.idEditorDetailFontCount = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'idEditorDetailFontCount'", TextView.class);
        // One lookup serves both the bound field and the view that hosts the text watcher, so the
        // view is found once and then cast.
        view = Utils.findRequiredView(source, R.id.description_et, "field 'descriptionEt' and method 'editTextDetailChange'");
        target.descriptionEt = Utils.castView(view, R.id.description_et, "field 'descriptionEt'", AppCompatEditText.class);
        view7f0901cf = view;
        view7f0901cfTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.editTextDetailChange(s);
            }
        };
        ((TextView) view).addTextChangedListener(view7f0901cfTextWatcher);
        target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'mRecyclerViewPic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        view7f0900d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_tv, "method 'onViewClicked'");
        view7f090191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        // target doubles as the bound flag, and it is cleared before the fields, so a second
        // unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.idEditorDetailFontCount = null;
        target.descriptionEt = null;
        target.mRecyclerViewPic = null;

        ((TextView) view7f0901cf).removeTextChangedListener(view7f0901cfTextWatcher);
        view7f0901cfTextWatcher = null;
        view7f0901cf = null;

        // Clearing the click listeners stops taps from reaching the released activity.
        view7f0900d6.setOnClickListener(null);
        view7f0900d6 = null;
        view7f090191.setOnClickListener(null);
        view7f090191 = null;
    }
}
