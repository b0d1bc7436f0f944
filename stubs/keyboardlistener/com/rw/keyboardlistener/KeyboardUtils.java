// Stand-in for com.rw.keyboardlistener.KeyboardUtils, which no registry here serves: tells a
// listener when the soft keyboard shows or hides, judged from how much of the activity's window
// the keyboard covers after each layout pass.
package com.rw.keyboardlistener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    // A covered height above this many dp is taken as the keyboard.
    private static final float KEYBOARD_MIN_DP = 200;
    private static final Map<SoftKeyboardToggleListener, KeyboardUtils> LISTENERS = new HashMap<>();

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    private final View rootView;
    private final SoftKeyboardToggleListener listener;
    private boolean visible;

    private KeyboardUtils(Activity activity, SoftKeyboardToggleListener listener) {
        this.rootView = activity.findViewById(android.R.id.content).getRootView();
        this.listener = listener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        LISTENERS.put(listener, new KeyboardUtils(activity, listener));
    }

    public static void removeKeyboardToggleListener(SoftKeyboardToggleListener listener) {
        KeyboardUtils utils = LISTENERS.remove(listener);
        if (utils != null) {
            utils.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(utils);
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        float coveredDp = (rootView.getHeight() - frame.height())
                / rootView.getResources().getDisplayMetrics().density;
        boolean nowVisible = coveredDp > KEYBOARD_MIN_DP;
        if (nowVisible != visible) {
            visible = nowVisible;
            listener.onToggleSoftKeyboard(visible);
        }
    }
}
