/*
 * Forwards lifecycle events to ViewExerciseStats: ON_START calls isShowed and ON_DESTROY calls
 * isClosed. Each call happens only when no logger is given or when the logger approves that named
 * call; other events do nothing.
 */
package com.gartanix.Rules.Workout.Stats.exercise.ui;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ViewExerciseStats_LifecycleAdapter implements GeneratedAdapter {

    final ViewExerciseStats receiver;

    ViewExerciseStats_LifecycleAdapter(ViewExerciseStats receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The receiver has no method for every event, so calls flagged onAny return at once
        // without touching it.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("isShowed", 1)) {
                receiver.isShowed();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("isClosed", 1)) {
                receiver.isClosed();
            }
            return;
        }
    }
}
