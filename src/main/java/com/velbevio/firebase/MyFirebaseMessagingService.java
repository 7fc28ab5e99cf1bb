/*
 * Receives Firebase Cloud Messaging events and turns them into a token upload or a status-bar
 * notification. A refreshed token is kept in the shared static ConstantsUtils.FIREBASE_TOKEN and,
 * for a logged-in user, sent to the server by updateToken. An incoming message is handed to one of
 * two builders depending on whether the device runs API 26 or higher. Each builder reads the data
 * key "notiType" and posts a notification only for "order" or "general"; tapping it opens
 * MainActivity or NotificationActivity, and any other value posts nothing.
 */
package com.velbevio.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velbevio.R;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.home.activities.NotificationActivity;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.ConstantsUtils;
import com.velbevio.utilities.Preferences;

import java.util.HashMap;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        Log.d("This", "Refreshed token: " + s);
        // The static field is shared state; the upload below reads the token back from it rather
        // than from s, so both always carry the same value.
        ConstantsUtils.FIREBASE_TOKEN = s;


        // Without a login the token is only kept in memory and never sent to the server.
        if (Preferences.getBooleanPreference(getApplicationContext(), "KEY_IS_LOGIN")) {
            HashMap<String,String> token=new HashMap<>();
            token.put("user_id", String.valueOf(Preferences.getStringPreference(getApplicationContext(),"KEY_ID")));
            token.put("token",ConstantsUtils.FIREBASE_TOKEN);
            updateToken(token);
        }

    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("abc","abc0");
        // From API 26 onward a notification must belong to a channel, so the two paths build it
        // differently. In both paths a message without "notiType" is dropped.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (remoteMessage.getData().get("notiType") != null) {
                showNotificationForOreoAndHigh(remoteMessage);
            }
        } else {
            if (remoteMessage.getData().get("notiType") != null) {
                showNotificationForGeneralDevices(remoteMessage);
            }

        }

    }

    /**
     * Sends the map asynchronously: enqueue returns at once and both callbacks ignore the outcome,
     * so a failed upload is not retried from here.
     */
    void updateToken(HashMap<String,String> token){
        ApiService apiService= ApiClient.getClient().create(ApiService.class);
        Call<CommonResponse> call=apiService.updateDeviceToken(token);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

            }
        });

    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void showNotificationForOreoAndHigh(RemoteMessage remoteMessage) {
        Intent i;
        // Draws an id from 0 to 99 and uses it both as the notification id and as the
        // PendingIntent request code. A later message that draws the same number replaces the
        // earlier notification.
        int NOTIFICATION_ID = new Random().nextInt(100);
        String CHANNEL_ID = "channel_velbevio";
        CharSequence name = "notification_velbevio";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // The channel is rebuilt for every message. Registering an id that already exists keeps
        // the sound and vibration settings it was first created with.
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        mChannel.enableVibration(true);
        mChannel.enableLights(true);

        Notification.Builder builder;
        // The match ignores case, so "ORDER" or "Order" also takes this branch.
        if (remoteMessage.getData().get("notiType") != null && remoteMessage.getData().get("notiType").equalsIgnoreCase("order")) {
            // MainActivity gets the extra "order" set to "order"; the general branch instead sends
            // an empty value to NotificationActivity.
            i = new Intent(this.getApplicationContext(), MainActivity.class).putExtra("order", "order");
            String title = remoteMessage.getData().get("title");
            String sub_title = remoteMessage.getData().get("order_id");
            // If order_id is missing, the text reads "Order Id : " with nothing after it. The
            // title has no such default.
            if (sub_title == null) {
                sub_title = "";
            }

            PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), NOTIFICATION_ID, i, PendingIntent.FLAG_UPDATE_CURRENT);
            builder = new Notification.Builder(MyFirebaseMessagingService.this, CHANNEL_ID);
            // BigTextStyle lets the same text wrap in full when the notification is expanded; the
            // collapsed view shows it on one line.
            builder.setStyle(new Notification.BigTextStyle(builder).bigText("Order Id : " + sub_title).setBigContentTitle(title))
                    .setContentTitle(title)
                    .setContentText("Order Id : " + sub_title)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setChannelId(CHANNEL_ID)
                    .setSmallIcon(R.drawable.veg_club_logo_512);
            // The channel must be registered before notify, because a notification posted to an
            // unknown channel is not shown on API 26 and above.
            NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(mChannel);
                manager.notify(NOTIFICATION_ID, builder.build());
            }
        } else if (remoteMessage.getData().get("notiType") != null && remoteMessage.getData().get("notiType").equalsIgnoreCase("general")) {
            i = new Intent(this.getApplicationContext(), NotificationActivity.class).putExtra("order", "");
            String title = remoteMessage.getData().get("title");

            // General notifications take their body from the "text" key instead of order_id.
            String sub_title = remoteMessage.getData().get("text");

            if (sub_title == null) {
                sub_title = "";
            }

            PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), NOTIFICATION_ID, i, PendingIntent.FLAG_UPDATE_CURRENT);
            builder = new Notification.Builder(MyFirebaseMessagingService.this, CHANNEL_ID);
            builder.setStyle(new Notification.BigTextStyle(builder).bigText(sub_title).setBigContentTitle(title))
                    .setContentTitle(title)
                    .setContentText(sub_title)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setChannelId(CHANNEL_ID)
                    .setSmallIcon(R.drawable.veg_club_logo_512);
            NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(mChannel);
                manager.notify(NOTIFICATION_ID, builder.build());
            }
        }

    }

    /**
     * Handles devices below API 26, which have no channels. Sound and vibration are therefore set
     * on each notification, through setSound and DEFAULT_VIBRATE, instead of on a channel.
     */
    private void showNotificationForGeneralDevices(RemoteMessage remoteMessage) {

        Intent i;
        int NOTIFICATION_ID = new Random().nextInt(100);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification.Builder builder;
        if (remoteMessage.getData().get("notiType") != null && remoteMessage.getData().get("notiType").equalsIgnoreCase("order")) {
            i = new Intent(this.getApplicationContext(), MainActivity.class).putExtra("order", "order");
            String title = remoteMessage.getData().get("title");
            String sub_title = remoteMessage.getData().get("order_id");
            if (sub_title == null) {
                sub_title = "";
            }


            PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), NOTIFICATION_ID, i, PendingIntent.FLAG_UPDATE_CURRENT);
            // The constructor without a channel id is enough here, because this path only runs
            // below API 26.
            builder = new Notification.Builder(MyFirebaseMessagingService.this);
            builder.setStyle(new Notification.BigTextStyle(builder).bigText("Order Id : " + sub_title).setBigContentTitle(title))
                    .setContentTitle(title)
                    .setContentText("Order Id : " + sub_title)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setSound(notificationSound)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.drawable.veg_club_logo_512);
            NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.notify(NOTIFICATION_ID, builder.build());
            }
        } else if (remoteMessage.getData().get("notiType") != null && remoteMessage.getData().get("notiType").equalsIgnoreCase("general")) {
            i = new Intent(this.getApplicationContext(), NotificationActivity.class).putExtra("order", "");
            String title = remoteMessage.getData().get("title");
            String sub_title = remoteMessage.getData().get("text");

            if (sub_title == null) {
                sub_title = "";
            }


            PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), NOTIFICATION_ID, i, PendingIntent.FLAG_UPDATE_CURRENT);
            builder = new Notification.Builder(MyFirebaseMessagingService.this);
            builder.setStyle(new Notification.BigTextStyle(builder).bigText(sub_title).setBigContentTitle(title))
                    .setContentTitle(title)
                    .setContentText(sub_title)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setSound(notificationSound)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.drawable.veg_club_logo_512);
            NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.notify(NOTIFICATION_ID, builder.build());
            }
        }

    }

}
