// Stand-in for com.applandeo.materialcalendarview.EventDay (Material-Calendar-View, in the version
// the app names): a day, the image CalendarView shows on it, and whether the event was done or
// failed, which CalendarView marks on the day.
package com.applandeo.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.Calendar;

public class EventDay {

    private final Calendar day;
    final Drawable drawable;
    private boolean done;
    private boolean fail;

    public EventDay(Calendar day) {
        this(day, null);
    }

    public EventDay(Calendar day, Drawable drawable) {
        this.day = day;
        this.drawable = drawable;
    }

    public Calendar getCalendar() {
        return day;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isFail() {
        return fail;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }
}
