/*
 * Routes lifecycle events to UseWorkoutView: ON_START calls isShowed and ON_DESTROY calls
 * isClosed, while other events and the onAny pass do nothing. When a MethodCallsLogger is
 * supplied, each call runs only if approveCall allows it; with no logger it always runs.
 */
package com.gartanix.Rules.Workout.Use;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class UseWorkoutView_LifecycleAdapter implements GeneratedAdapter {
    final UseWorkoutView mReceiver;

    UseWorkoutView_LifecycleAdapter(UseWorkoutView receiver) {
        this.mReceiver = receiver;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("isShowed", 1)) {
                this.mReceiver.isShowed();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("isClosed", 1))) {
            this.mReceiver.isClosed();
        }
    }
}
