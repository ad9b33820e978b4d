// Stand-in for the CalendarPicker library (com.github.gzuliyujiang.calendarpicker, not served): the
// colours of a CalendarPicker, set in a chain: the background of the picked range and the colour of the
// stressed texts (range notes and day labels).
package com.github.gzuliyujiang.calendarpicker.core;

public class ColorScheme {

    private int daySelectBackgroundColor = 0xFF1D7FF5;
    private int dayStressTextColor = 0xFFFF6600;

    public ColorScheme daySelectBackgroundColor(int color) {
        daySelectBackgroundColor = color;
        return this;
    }

    public ColorScheme dayStressTextColor(int color) {
        dayStressTextColor = color;
        return this;
    }

    public int getDaySelectBackgroundColor() {
        return daySelectBackgroundColor;
    }

    public int getDayStressTextColor() {
        return dayStressTextColor;
    }
}
