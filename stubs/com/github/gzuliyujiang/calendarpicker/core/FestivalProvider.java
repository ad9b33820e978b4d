// Stand-in for the CalendarPicker library (com.github.gzuliyujiang.calendarpicker, not served): gives the
// label of a day (a festival name, or "" for none); CalendarPicker shows it for the day tapped.
package com.github.gzuliyujiang.calendarpicker.core;

import java.util.Date;

public interface FestivalProvider {
    String provideText(Date date);
}
