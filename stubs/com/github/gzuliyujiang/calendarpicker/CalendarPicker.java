// Stand-in for the CalendarPicker library (com.github.gzuliyujiang.calendarpicker, not served): a dialog
// that picks a range of days within setRangeDate. It hands on to android.widget.CalendarView: the first
// tap picks the start day, the next tap on a later day the end day (a tap on the same or an earlier day
// starts again). A line above the calendar shows the range with the interval notes, another the
// FestivalProvider's label of the day tapped. Confirm ("确定", enabled once both days are picked) reports
// the range to the OnRangeDatePickListener; cancel ("取消") just closes.
package com.github.gzuliyujiang.calendarpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.github.gzuliyujiang.calendarpicker.core.FestivalProvider;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarPicker {

    private final Context context;
    private FestivalProvider festivalProvider;
    private ColorScheme colorScheme = new ColorScheme();
    private String startNote = "开始";
    private String endNote = "结束";
    private Date minDate;
    private Date maxDate;
    private Date startDate;
    private Date endDate;
    private OnRangeDatePickListener listener;

    private AlertDialog dialog;
    private TextView rangeView;
    private TextView festivalView;

    public CalendarPicker(Context context) {
        this.context = context;
    }

    public void setFestivalProvider(FestivalProvider festivalProvider) {
        this.festivalProvider = festivalProvider;
    }

    public void setColorScheme(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }

    /** The notes shown with the start day and the end day. */
    public void setIntervalNotes(String startNote, String endNote) {
        this.startNote = startNote;
        this.endNote = endNote;
    }

    /** The first and last day that can be picked. */
    public void setRangeDate(Date minDate, Date maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    /** The range the picker opens with (times of day are dropped). */
    public void setSelectedDate(long startTimeInMillis, long endTimeInMillis) {
        startDate = dayOf(startTimeInMillis);
        endDate = dayOf(endTimeInMillis);
        if (!endDate.after(startDate)) {
            endDate = null;
        }
    }

    public void setOnRangeDatePickListener(OnRangeDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());

        rangeView = new TextView(context);
        rangeView.setGravity(Gravity.CENTER);
        rangeView.setPadding(pad, pad, pad, pad);
        rangeView.setBackgroundColor(colorScheme.getDaySelectBackgroundColor());
        rangeView.setTextColor(Color.WHITE);
        content.addView(rangeView);

        festivalView = new TextView(context);
        festivalView.setGravity(Gravity.CENTER);
        festivalView.setTextColor(colorScheme.getDayStressTextColor());
        content.addView(festivalView);

        CalendarView calendarView = new CalendarView(context);
        if (minDate != null) {
            calendarView.setMinDate(dayOf(minDate.getTime()).getTime());
        }
        if (maxDate != null) {
            calendarView.setMaxDate(maxDate.getTime());
        }
        if (startDate != null) {
            calendarView.setDate(clampToRange(startDate.getTime()), false, true);
        }
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(year, month, dayOfMonth);
                onDayTapped(calendar.getTime());
            }
        });
        content.addView(calendarView);

        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (startDate != null && endDate != null && listener != null) {
                            listener.onRangeDatePicked(startDate, endDate);
                        }
                    }
                })
                .create();
        dialog.show();
        refresh();
    }

    private void onDayTapped(Date day) {
        if (startDate == null || endDate != null || !day.after(startDate)) {
            startDate = day;
            endDate = null;
        } else {
            endDate = day;
        }
        String label = festivalProvider == null ? "" : festivalProvider.provideText(day);
        festivalView.setText(label == null ? "" : label);
        refresh();
    }

    private void refresh() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.PRC);
        StringBuilder text = new StringBuilder();
        if (startDate != null) {
            text.append(startNote).append(' ').append(format.format(startDate));
        }
        if (endDate != null) {
            text.append("  ").append(endNote).append(' ').append(format.format(endDate));
        }
        rangeView.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(startDate != null && endDate != null);
    }

    private long clampToRange(long millis) {
        if (minDate != null && millis < dayOf(minDate.getTime()).getTime()) {
            return dayOf(minDate.getTime()).getTime();
        }
        if (maxDate != null && millis > maxDate.getTime()) {
            return maxDate.getTime();
        }
        return millis;
    }

    /** 00:00 local time of the day of millis. */
    private static Date dayOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
