package com.alrador.boji.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import java.util.Calendar;

/**
 * Date wheel of the birthday screens, handed on to Android's DatePicker: a range (start and end
 * date), a selected date, and a listener told of every change of the selection.
 */
public class DateTimePickerView extends FrameLayout {
    private final DatePicker datePicker;
    private OnSelectedDateChangedListener listener;

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        datePicker = new DatePicker(context);
        addView(datePicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Calendar now = Calendar.getInstance();
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                (view, year, monthOfYear, dayOfMonth) -> {
                    if (listener != null) {
                        Calendar c = Calendar.getInstance();
                        c.clear();
                        c.set(year, monthOfYear, dayOfMonth);
                        listener.onSelectedDateChanged(c);
                    }
                });
    }

    /**
     * The screens ask for type 3, year, month and day: what the DatePicker shows.
     */
    public void setType(int type) {
    }

    public void setStartDate(Calendar start) {
        datePicker.setMinDate(start.getTimeInMillis());
    }

    public void setEndDate(Calendar end) {
        datePicker.setMaxDate(end.getTimeInMillis());
    }

    public void setSelectedDate(Calendar date) {
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }
}
