// Stand-in for the CalendarPicker library (com.github.gzuliyujiang.calendarpicker, not served): hears the
// range confirmed in a CalendarPicker, both days at 00:00 local time, startDate before endDate.
package com.github.gzuliyujiang.calendarpicker;

import java.util.Date;

public interface OnRangeDatePickListener {
    void onRangeDatePicked(Date startDate, Date endDate);
}
