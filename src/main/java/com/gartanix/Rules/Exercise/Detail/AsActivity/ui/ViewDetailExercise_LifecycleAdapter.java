/*
 * Passes lifecycle events to a ViewDetailExercise: ON_START calls isShowed, ON_DESTROY calls
 * isClosed, and other events do nothing.
 */
package com.gartanix.Rules.Exercise.Detail.AsActivity.ui;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ViewDetailExercise_LifecycleAdapter implements GeneratedAdapter {

    final com.gartanix.Rules.Exercise.Detail.AsActivity.ui.ViewDetailExercise mReceiver;

    ViewDetailExercise_LifecycleAdapter(ViewDetailExercise receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls with onAny set are ignored because the receiver has no any-event handler.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger, the method runs only if approveCall allows it, so it is not invoked
            // twice for the same event.
            if (!hasLogger || logger.approveCall("isShowed", 1)) {
                mReceiver.isShowed();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("isClosed", 1)) {
                mReceiver.isClosed();
            }
            return;
        }
    }
}
