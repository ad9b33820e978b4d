/*
 * Flow-layout adapter for search-history strings. getView inflates an item view, and initView puts
 * the string into its rounded label and sends clicks to the listener along with the string and its
 * position.
 */
package com.alrador.boji.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.alrador.boji.widget.flow.FlowAdapter;

public class SearchAdapter extends FlowAdapter<String> {
    private OnItemClickListener mItemClickListener;

    /**
     * The listener has to be set before any label is tapped, because the click lambda calls it
     * without a check.
     */
    public void setCommentClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public View getView(ViewGroup parent, final String data, final int position) {
        // The view is inflated with a null parent, so layout params from the item layout's root
        // are not applied; the flow layout sizes it instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, null);
        return view;
    }

    @Override
    public void initView(View view, final String data, final int position) {
        RoundTextView tvContent = (RoundTextView) view.findViewById(R.id.tv_content);
        tvContent.setText(data);
        tvContent.setOnClickListener(v -> mItemClickListener.onItemClick(data, position));
    }


    public interface OnItemClickListener {
        void onItemClick(String data, int position);
    }
}
