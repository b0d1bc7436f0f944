/*
 * Maps each lifecycle event to the matching ViewHistory callback: ON_START runs isShowed,
 * ON_DESTROY runs isClosed, and any other event does nothing.
 */
package com.gartanix.Rules.Workout.History;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Dispatches lifecycle events to the annotated methods of ViewHistory.
 */
public class ViewHistory_LifecycleAdapter implements GeneratedAdapter {

    final ViewHistory mReceiver;

    ViewHistory_LifecycleAdapter(ViewHistory receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The catch-all pass returns at once, because no method here listens for every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger, the method runs only if the logger approves the call; without one, it
            // always runs.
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
