package com.alrador.boji.view.pictureupload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrador.boji.R;
import com.alrador.boji.view.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures for upload, up to a maximum count, with an add cell after them while
 * there is room. Tapping the add cell asks the callback for more pictures (with the room left),
 * tapping a picture reports it, and its × removes it and reports the removal. The pictures
 * themselves come in through setAddData.
 */
public class PictureUploadView<T extends PictureUpModel> extends FrameLayout {

    private final List<T> mItems = new ArrayList<>();
    /** The adapter's rows: the items and, while there is room, a null row for the add cell. */
    private final List<T> mRows = new ArrayList<>();
    private final GridLayoutManager mLayoutManager;
    private final PictureUploadAdapter<T> mAdapter;
    private int mMaxSize = 9;
    private PictureUploadCallback<T> mCallback;

    public PictureUploadView(Context context) {
        this(context, null);
    }

    public PictureUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        NoScrollRecyclerView recyclerView = new NoScrollRecyclerView(context);
        mLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new PictureUploadAdapter<>(R.layout.widget_picture_upload_item, mRows);
        mAdapter.setDefaultImgId(R.mipmap.plus);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onCellClick(view, position);
            }
        });
        recyclerView.setAdapter(mAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    private void onCellClick(View view, int position) {
        if (position < 0 || position >= mRows.size()) {
            return;
        }
        T item = mRows.get(position);
        if (view.getId() == R.id.iv_delete) {
            if (item == null) {
                return;
            }
            mItems.remove(position);
            refresh();
            if (mCallback != null) {
                mCallback.remove(position, getData());
            }
        } else if (item == null) {
            if (mCallback != null) {
                mCallback.onAddPic(mMaxSize - mItems.size(), getData());
            }
        } else if (mCallback != null) {
            mCallback.click(position, item, getData());
        }
    }

    private void refresh() {
        mRows.clear();
        mRows.addAll(mItems);
        if (mItems.size() < mMaxSize) {
            mRows.add(null);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Cells per row.
     */
    public void setMaxColumn(int maxColumn) {
        mLayoutManager.setSpanCount(Math.max(1, maxColumn));
    }

    /**
     * Most pictures the view takes; the add cell shows while there are fewer.
     */
    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
        refresh();
    }

    public void setPicUploadCallback(PictureUploadCallback<T> callback) {
        mCallback = callback;
    }

    /**
     * The pictures shown, in order (a copy).
     */
    public List<T> getData() {
        return new ArrayList<>(mItems);
    }

    /**
     * Appends pictures, as many as there is room for.
     */
    public void setAddData(List<T> data) {
        if (data != null) {
            for (T item : data) {
                if (mItems.size() >= mMaxSize) {
                    break;
                }
                mItems.add(item);
            }
        }
        refresh();
    }

    /**
     * Removes every picture.
     */
    public void removeAll() {
        mItems.clear();
        refresh();
    }
}
