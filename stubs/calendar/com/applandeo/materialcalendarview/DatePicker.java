// Stand-in for com.applandeo.materialcalendarview.DatePicker: a dialog holding a CalendarView set
// up as its DatePickerBuilder says; OK gives the selected day to the OnSelectDateListener. When
// the minimum date is after today, the picker starts on the minimum date.
package com.applandeo.materialcalendarview;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import com.applandeo.materialcalendarview.builders.DatePickerBuilder;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applandeo.materialcalendarview.utils.DateUtils;

import java.util.Calendar;
import java.util.Collections;

public class DatePicker {

    private final DatePickerBuilder builder;

    public DatePicker(DatePickerBuilder builder) {
        this.builder = builder;
    }

    public DatePicker show() {
        final CalendarView calendarView = new CalendarView(builder.context);
        if (builder.headerColor != 0) {
            calendarView.setHeaderColor(ContextCompat.getColor(builder.context, builder.headerColor));
        }
        if (builder.headerLabelColor != 0) {
            calendarView.setHeaderLabelColor(ContextCompat.getColor(builder.context, builder.headerLabelColor));
        }
        if (builder.previousButtonSrc != 0) {
            calendarView.setPreviousButtonImage(builder.previousButtonSrc);
        }
        if (builder.forwardButtonSrc != 0) {
            calendarView.setForwardButtonImage(builder.forwardButtonSrc);
        }
        if (builder.daysLabelsColor != 0) {
            calendarView.setDaysLabelsColor(ContextCompat.getColor(builder.context, builder.daysLabelsColor));
        }
        if (builder.todayLabelColor != 0) {
            calendarView.setTodayLabelColor(ContextCompat.getColor(builder.context, builder.todayLabelColor));
        }
        if (builder.minimumDate != null) {
            calendarView.setMinimumDate(builder.minimumDate);
            if (builder.minimumDate.after(Calendar.getInstance())) {
                calendarView.setSelectedDates(Collections.singletonList(DateUtils.getCalendar(builder.minimumDate)));
                try {
                    calendarView.setDate(builder.minimumDate.getTime());
                } catch (OutOfDateRangeException e) {
                    // The minimum date itself is never before the minimum.
                }
            }
        }

        AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setView(calendarView)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.onSelectDateListener.onSelect(calendarView.getSelectedDates());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        if (builder.dialogButtonsColor != 0) {
            int color = ContextCompat.getColor(builder.context, builder.dialogButtonsColor);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
        }
        return this;
    }
}
