/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.alrador.boji.netease.session.adapter;

public class AckMsgTabPagerAdapter {
}
