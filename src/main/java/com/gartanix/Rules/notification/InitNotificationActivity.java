/*
 * Target of a notification tap. If the app was not in the background, it starts the splash screen
 * and closes. Otherwise it passes itself and true to NotificationActivity.verifyDialog.
 */
package com.gartanix.Rules.notification;

import android.content.Intent;
import android.os.Bundle;

import com.gartanix.ApplicationGartanix;
import com.gartanix.Rules.Splash.ViewSplash;
import com.gartanix.Utils.RootActivity;

public class InitNotificationActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!ApplicationGartanix.wasInBackground) {
            startActivity(new Intent(this, ViewSplash.class));
            close();
        }else NotificationActivity.verifyDialog(this, true);
    }
}
