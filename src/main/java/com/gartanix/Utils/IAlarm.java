package com.gartanix.Utils;

import android.content.Context;
import android.os.Vibrator;

public class IAlarm {
    /**
     * Vibrates for the given milliseconds: short pulses for the last seconds of a rest, a long
     * one when it ends.
     */
    public static void alarm(Context context, int milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }
}
