/*
 * Receives Firebase Cloud Messaging data messages and token refreshes. For a message that carries
 * data, all its key-value pairs are saved as JSON under the notification-data setting. Then, if a
 * user is signed in, a notification is shown whose tap opens InitNotificationActivity. A new token
 * is stored on the current user and a sync is started. With no user, the token is ignored.
 */
package com.gartanix.Rules.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gartanix.Models.Settings;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Server.Sync.Sync;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static String TITLE ="title";
    public static String BODY ="body";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Messages with no data payload are ignored here.
        if (message.getData().size() > 0) {
            createNotification(message);
        }
    }

    private void createNotification(RemoteMessage message) {

        Map<String, String> data = message.getData();

        JSONObject jsonObject = new JSONObject(data);
        // The payload is saved before the user check, so it is kept even when no notification is
        // shown.
        Settings.getString(Settings.DATA_NOTIFICATION,null).setValueString(jsonObject.toString());

        // "@" in the title and body is replaced by the user's full name. Without a current user no
        // notification is shown, and a missing TITLE or BODY key gives empty text.
        User user = User.getCurrent();
        if (user == null) {
            return;
        }
        String title = data.get(TITLE) != null ? data.get(TITLE).replace("@", user.getFullname()) : "";
        String body = data.get(BODY) != null ? data.get(BODY).replace("@", user.getFullname()) : "";

        Intent intent = new Intent(this, InitNotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_ONE_SHOT the pending intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating a channel whose id already exists does
        // not add a second one, so this runs on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            NotificationChannel channel = new NotificationChannel(channelId,
                                                                  "Channel human readable title",
                                                                  NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // With a fixed id of 0, each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private Intent getIntentAction(String object, Context context) {
        Intent intent = null;
        Class classAction = null;
        // Returns null when the name is not a loadable class. Otherwise it returns an explicit
        // intent for that class.
        try { classAction = Class.forName(object); } catch (ClassNotFoundException e) { return null; }
        intent = new Intent(context, classAction);
        return intent;
    }

    @Override
    public void onNewToken(String token) {
        User user = User.getCurrent();
        if(user != null){
            user.setGsmRealm(token);
            // The token is stored on the user before the sync starts.
            Sync.getInstance(this).initSync();
        }
    }

}
