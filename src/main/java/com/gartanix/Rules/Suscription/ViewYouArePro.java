/*
 * Shows the screen a subscriber sees after subscribing. The static launcher starts the activity,
 * onCreate reveals either the LITE or the PRO panel for the enabled subscription, and the close
 * button finishes the activity.
 */
package com.gartanix.Rules.Suscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gartanix.Models.Subscription;
import com.gartanix.R;
import com.gartanix.Utils.RootActivity;

public class ViewYouArePro extends RootActivity {
    private View btnClose;
    public static void showw(Activity activity) {
        Intent intent = new Intent(activity, ViewYouArePro.class);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or the panel and button lookups
        // find nothing.
        setContentView(R.layout.view_you_are_pro);
        init();

        initTitle("");
        initStatusBarTransparent();
        // 1002 identifies the LITE subscription
        findViewById(Subscription.getSubscriptionEnabled() == 1002?R.id.viewLITE:R.id.viewPRO).setVisibility(View.VISIBLE);

        btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }
}
