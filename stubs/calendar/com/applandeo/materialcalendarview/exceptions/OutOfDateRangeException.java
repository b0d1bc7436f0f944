// Stand-in for com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException: a date
// before the calendar's minimum date.
package com.applandeo.materialcalendarview.exceptions;

public class OutOfDateRangeException extends Exception {
    public OutOfDateRangeException(String message) {
        super(message);
    }
}
