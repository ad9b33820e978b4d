package com.alrador.boji.friend.emoji;

/**
 * 表情的回调
 */
public interface EmojiCallback {
    /**
     * 表情点击事件
     */
    void EmojiResult(EmojiBean bean);
}
