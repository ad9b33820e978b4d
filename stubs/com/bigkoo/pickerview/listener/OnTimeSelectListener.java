// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served): hears the date and
// time confirmed in a TimePickerView; v is the picker's content view.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
