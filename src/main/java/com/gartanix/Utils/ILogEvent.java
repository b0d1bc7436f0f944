/*
 * Sends a named app event through the Facebook app events logger, building a new logger from the
 * context on each call; the four-argument form attaches the program acronym under the key PROGRAM.
 */
package com.gartanix.Utils;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class ILogEvent {
    public static void LogEvent(Context ctx, String eventName) {
        AppEventsLogger logger = AppEventsLogger.newLogger(ctx);
        logger.logEvent(eventName);
    }

    public static void LogEvent(Context ctx, String eventName,
                                String description, String program_acronym) {
        AppEventsLogger logger = AppEventsLogger.newLogger(ctx);
        Bundle parameters = new Bundle();
        parameters.putString("PROGRAM", program_acronym);
        logger.logEvent(eventName, parameters);
    }
}
