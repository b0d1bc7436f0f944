// Stand-in for com.applandeo.materialcalendarview.listeners.OnDayClickListener: told of a click
// on a day of CalendarView.
package com.applandeo.materialcalendarview.listeners;

import com.applandeo.materialcalendarview.EventDay;

public interface OnDayClickListener {
    void onDayClick(EventDay eventDay);
}
