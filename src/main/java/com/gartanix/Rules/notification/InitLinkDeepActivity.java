/*
 * Entry activity for incoming links. It asks Firebase Dynamic Links for a pending link, and
 * whether that lookup succeeds or fails, it ends by starting the splash screen and closing itself.
 * On success it finds a "params" value, either in the dynamic link or in the launching intent, and
 * splits it on colons. Depending on the first part, it either stores an install tag in Settings or
 * builds a JSON payload that it saves under the notification-data setting.
 */
package com.gartanix.Rules.notification;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.JsonObject;
import com.gartanix.Models.Settings;
import com.gartanix.Models.Subscription;
import com.gartanix.Models.User;
import com.gartanix.Rules.Splash.ViewSplash;
import com.gartanix.Utils.RootActivity;

public class InitLinkDeepActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called to initialize analytics early. The returned instance is not kept.
        FirebaseAnalytics.getInstance(this);

        // Both listeners are bound to this activity, so they are removed when it stops.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

                        // Get deep link from result (may be null if no link is found)

                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }

                        String data = null;
                        if (deepLink != null) {
                            String dataEncode = deepLink.getQueryParameter("params");
                            if (dataEncode != null) {
                                // The decoded bytes become a String in the platform default
                                // charset.
                                data = new String(Base64.decode(dataEncode, Base64.DEFAULT));
                            }
                        } else {
                            // With no dynamic link, a plain "params" extra is taken as it is,
                            // without decoding. A "params" query on the intent's data URI, when
                            // present, replaces it.
                            data = getIntent().getStringExtra("params");
                            Uri uri = getIntent().getData();

                            if (uri != null && uri.getQueryParameter("params") != null) {
                                try {
                                    data = uri.getQueryParameter("params");
                                    // If decoding throws, data keeps the raw query value, because
                                    // it was assigned before the decode call.
                                    data = new String(Base64.decode(data, Base64.DEFAULT));
                                } catch (Exception ignored) {
                                }
                            }
                        }

                        String[] dataArray = null;
                        if (data != null && !data.isEmpty()) {
                            // For example, "ROUTINE:12" gives ["ROUTINE", "12"].
                            dataArray = data.split(":");
                        }
                        // Values with fewer than two parts are dropped, so every branch below can
                        // read dataArray[1]. "ADS" and "ADS:" both give a single part, because
                        // split removes trailing empty strings.
                        if(dataArray != null && dataArray.length < 2) dataArray = null;

                        User user = User.getCurrent();

                        JsonObject jsonData = null;
                        //Set parameter external
                        if(dataArray != null) {
                            if (dataArray[0].equals("ADS")) {
                                Settings.getString(Settings.INSTALATION_ADS_2, null).setValueString(dataArray[1]);
                            } else if (dataArray[0].equals("SUBS")) {

                                // The subscription payload is stored only for users without
                                // access, or for a current user whose type is 1.
                                if (!Subscription.haveAccess() || (user != null && user.getType() == 1)) {
                                    jsonData = new JsonObject();
                                    jsonData.addProperty("object", NotificationActivity.subs);
                                    // Only a two-part value keeps its id. "SUBS:7:x" has three
                                    // parts, so it stores an empty id_object.
                                    jsonData.addProperty("id_object", dataArray.length == 2 ? dataArray[1] : "");
                                }
                            } else if (dataArray[0].equals("PROGRAM")) {

                                jsonData = new JsonObject();
                                jsonData.addProperty("title", "¡Ya viste este super programa!");
                                jsonData.addProperty("body", "");
                                jsonData.addProperty("description", "ADS");
                                jsonData.addProperty("url_image", "");
                                jsonData.addProperty("object", "PROGRAM");
                                // Integer.valueOf parses the id, so a non-numeric part throws
                                // here. "PROGRAM:0012" is stored as "12".
                                jsonData.addProperty("id_object", "" + Integer.valueOf(dataArray[1]));

                            } else if (dataArray[0].equals("ROUTINE")) {
                                jsonData = new JsonObject();
                                jsonData.addProperty("title", "¡Ya viste esta super rutina!");
                                jsonData.addProperty("body", "");
                                jsonData.addProperty("description", "ADS");
                                jsonData.addProperty("url_image", "");
                                jsonData.addProperty("object", "ROUTINE");
                                jsonData.addProperty("id_object", "" + Integer.valueOf(dataArray[1]));
                            }
                        }

                        // An unknown first part, or a SUBS value for a user with access, leaves
                        // the setting untouched.
                        if(jsonData != null) {
                            Settings.getString(Settings.DATA_NOTIFICATION, null).setValueString(jsonData.toString());
                        }

                        Intent intent = new Intent(InitLinkDeepActivity.this, ViewSplash.class);
                        startActivity(intent);
                        close();
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // On failure no parameters are read, and the splash screen opens as usual.
                        Intent intent = new Intent(InitLinkDeepActivity.this, ViewSplash.class);
                        startActivity(intent);
                        close();
                    }
                });
    }

}
