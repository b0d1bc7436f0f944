// Stand-in for com.applandeo.materialcalendarview.listeners.OnSelectDateListener: given the days
// chosen in a DatePicker.
package com.applandeo.materialcalendarview.listeners;

import java.util.Calendar;
import java.util.List;

public interface OnSelectDateListener {
    void onSelect(List<Calendar> calendar);
}
