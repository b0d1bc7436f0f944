// Stand-in for com.applandeo.materialcalendarview.builders.DatePickerBuilder: the settings of a
// DatePicker. Colours and images are resource ids.
package com.applandeo.materialcalendarview.builders;

import android.content.Context;

import com.applandeo.materialcalendarview.DatePicker;
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener;

import java.util.Calendar;

/**
 * Holds the picker's context, listener, minimum date and colour and image resource ids in public
 * fields; each setter returns this for chaining, and build passes the whole builder to a new
 * DatePicker.
 */
public class DatePickerBuilder {

    public final Context context;
    public final OnSelectDateListener onSelectDateListener;
    public Calendar minimumDate;
    public int headerColor;
    public int headerLabelColor;
    public int previousButtonSrc;
    public int forwardButtonSrc;
    public int daysLabelsColor;
    public int todayLabelColor;
    public int dialogButtonsColor;

    public DatePickerBuilder(Context context, OnSelectDateListener onSelectDateListener) {
        this.context = context;
        this.onSelectDateListener = onSelectDateListener;
    }

    public DatePickerBuilder minimumDate(Calendar minimumDate) {
        this.minimumDate = minimumDate;
        return this;
    }

    public DatePickerBuilder headerColor(int colorRes) {
        headerColor = colorRes;
        return this;
    }

    public DatePickerBuilder headerLabelColor(int colorRes) {
        headerLabelColor = colorRes;
        return this;
    }

    public DatePickerBuilder previousButtonSrc(int drawableRes) {
        previousButtonSrc = drawableRes;
        return this;
    }

    public DatePickerBuilder forwardButtonSrc(int drawableRes) {
        forwardButtonSrc = drawableRes;
        return this;
    }

    public DatePickerBuilder daysLabelsColor(int colorRes) {
        daysLabelsColor = colorRes;
        return this;
    }

    public DatePickerBuilder todayLabelColor(int colorRes) {
        todayLabelColor = colorRes;
        return this;
    }

    public DatePickerBuilder dialogButtonsColor(int colorRes) {
        dialogButtonsColor = colorRes;
        return this;
    }

    public DatePicker build() {
        return new DatePicker(this);
    }
}
