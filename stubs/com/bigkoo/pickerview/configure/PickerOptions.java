// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served): the options a
// TimePickerBuilder collects for its TimePickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** Shown fields: year, month, day, hour, minute, second. All shown unless set. */
    public boolean[] type = new boolean[]{true, true, true, true, true, true};
    public String textContentTitle = "";
    /** The date the picker opens on; now when unset. */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** 0 keeps the dialog's own button colour. */
    public int textColorCancel;
    public int textColorConfirm;
}
