// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served): a date/time picker
// dialog. It hands on to android.widget.DatePicker (shown when year, month or day is picked) and
// android.widget.TimePicker (24-hour, shown when hour or minute is picked). Fields that are not picked
// keep the value of the start date, seconds are 0. Confirm ("确定") reports the picked Date, held within
// the allowed range, to the OnTimeSelectListener; cancel ("取消") just closes.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;

    private final PickerOptions options;
    private final LinearLayout content;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private AlertDialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        boolean[] type = options.type;
        Calendar date = startCalendar();
        content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (type[YEAR] || type[MONTH] || type[DAY]) {
            datePicker = new DatePicker(options.context);
            if (options.startDate != null) {
                datePicker.setMinDate(options.startDate.getTimeInMillis());
            }
            if (options.endDate != null) {
                datePicker.setMaxDate(options.endDate.getTimeInMillis());
            }
            datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            content.addView(datePicker);
        }
        if (type[HOUR] || type[MINUTE]) {
            timePicker = new TimePicker(options.context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
            content.addView(timePicker);
        }
    }

    private Calendar startCalendar() {
        Calendar date = Calendar.getInstance();
        if (options.date != null) {
            date.setTimeInMillis(options.date.getTimeInMillis());
        }
        return date;
    }

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(options.context)
                    .setTitle(options.textContentTitle)
                    .setView(content)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            returnData();
                        }
                    })
                    .create();
        }
        dialog.show();
        if (options.textColorCancel != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(options.textColorCancel);
        }
        if (options.textColorConfirm != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(options.textColorConfirm);
        }
    }

    /** Reads the pickers into a Date and hands it to the listener. */
    private void returnData() {
        boolean[] type = options.type;
        Calendar picked = startCalendar();
        picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);
        if (datePicker != null) {
            if (type[YEAR]) {
                picked.set(Calendar.YEAR, datePicker.getYear());
            }
            if (type[MONTH]) {
                picked.set(Calendar.MONTH, datePicker.getMonth());
            }
            if (type[DAY]) {
                picked.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            }
        }
        if (timePicker != null) {
            if (type[HOUR]) {
                picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            }
            if (type[MINUTE]) {
                picked.set(Calendar.MINUTE, timePicker.getMinute());
            }
        }
        if (options.startDate != null && picked.before(options.startDate)) {
            picked.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && picked.after(options.endDate)) {
            picked.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(picked.getTime(), content);
        }
    }
}
