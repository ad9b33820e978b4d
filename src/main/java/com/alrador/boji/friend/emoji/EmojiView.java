/*
 * Builds the emoji picker panel. It inflates a layout holding a RecyclerView, fills EmojiManager's
 * static list and map, and shows the list in a seven-column grid. A tap looks up that position's
 * bean in the same list and passes it to the EmojiCallback, if one is set.
 */
package com.alrador.boji.friend.emoji;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrador.boji.R;

import java.util.List;

public class EmojiView {

    private Context mContext;//上下文
    private EmojiCallback mEmojiCallback;//表情点击回调
    private View emojiView;//表情原始视图

    /**
     * 构造方法，传入上下文
     */
    public EmojiView(Context context) {
        this.mContext = context;
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        emojiView = View.inflate(mContext, R.layout.chat_emoji_view_layout, null);
        //构造时填充静态表情列表和映射表
        new EmojiManager();

        RecyclerView recyclerView = emojiView.findViewById(R.id.recyclerView_emoji);

        List<EmojiBean> emoticonList = EmojiManager.getEmoticonList();
        //布局管理器，GridLayoutManager：网格布局管理器,一行7个item
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
        EmojiAdapter emojiAdapter = new EmojiAdapter(mContext, emoticonList);

        emojiAdapter.setOnItemClickListener((view, position) -> {
            if (mEmojiCallback != null) {
                mEmojiCallback.EmojiResult(emoticonList.get(position));
            }
        });

        recyclerView.setAdapter(emojiAdapter);
    }

    public void setEmojiCallback(EmojiCallback mEmojiCallback) {
        this.mEmojiCallback = mEmojiCallback;
    }

    public View getEmojiView() {
        return emojiView;
    }

}
