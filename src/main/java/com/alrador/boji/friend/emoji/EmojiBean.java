package com.alrador.boji.friend.emoji;

/**
 * One emoji of the picker: its text code (e.g. "[emodog01]", brackets included, as typed into
 * the text) and the picture drawn for it.
 */
public class EmojiBean {

    private final String code;
    private final int icon;

    public EmojiBean(String code, int icon) {
        this.code = code;
        this.icon = icon;
    }

    public String getCode() {
        return code;
    }

    public int getIcon() {
        return icon;
    }
}
