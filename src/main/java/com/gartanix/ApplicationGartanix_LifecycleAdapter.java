/*
 * Keeps the receiver given at construction and, in callMethods, turns a matching lifecycle event
 * into one method call on it.
 */
package com.gartanix;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Passes process lifecycle events to ApplicationGartanix. Only ON_START and ON_STOP are
 * forwarded, and every other event is ignored.
 */
public class ApplicationGartanix_LifecycleAdapter implements GeneratedAdapter {
  final ApplicationGartanix mReceiver;

  ApplicationGartanix_LifecycleAdapter(ApplicationGartanix receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged onAny are dropped because the receiver has no handler for all events.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a logger is present it must approve the call by method name and the value 1; with no
      // logger the handler runs unconditionally.
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        mReceiver.onMoveToForeground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
        mReceiver.onMoveToBackground();
      }
      return;
    }
  }
}
