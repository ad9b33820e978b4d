/*
 * Callback for a long press on a RecyclerView item's view.
 */
package com.alrador.boji.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View view);
}
