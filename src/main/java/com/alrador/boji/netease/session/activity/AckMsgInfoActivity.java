/*
 * Holds only the intent extra key constant EXTRA_MESSAGE, with no behavior.
 */
package com.alrador.boji.netease.session.activity;

public class AckMsgInfoActivity {
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
}
