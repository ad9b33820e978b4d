package com.alrador.boji.widget.flow;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the item views of a JDFoldLayout: getView creates the view of an item and initView
 * fills it. setNewData replaces the items and rebuilds the layout.
 */
public abstract class FlowAdapter<T> {

    interface OnDataChangedListener {
        void onDataChanged();
    }

    private List<T> mData = new ArrayList<>();
    private OnDataChangedListener mOnDataChangedListener;

    public abstract View getView(ViewGroup parent, T item, int position);

    public abstract void initView(View view, T item, int position);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onDataChanged();
        }
    }

    int getCount() {
        return mData.size();
    }

    T getItem(int position) {
        return mData.get(position);
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }
}
