// Stand-in for com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener: told
// when CalendarView moves to another month.
package com.applandeo.materialcalendarview.listeners;

public interface OnCalendarPageChangeListener {
    void onChange();
}
