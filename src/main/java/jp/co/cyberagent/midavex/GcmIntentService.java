/*
 * Receives GCM intents on the IntentService worker thread, sorts them by message type, and passes
 * only regular messages on to the subclass as a string Hashtable. Send-error and deleted notices
 * are logged and dropped, as is an intent with no extras. Whichever branch runs, the wake lock
 * held for the intent is released after the type handling.
 */
package jp.co.cyberagent.midavex;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Hashtable;

import jp.co.cyberagent.adtech.HashMapEX;
import jp.co.cyberagent.adtech.LoggerBase;

/**
 * A base handler for GCM messages
 * delegate message handling to subclass implementations
 */
public abstract class GcmIntentService extends IntentService {

    public static final int NOTIFICATION_ID = 1;
    protected NotificationCompat.Builder builder;

    /**
     * Construct setting the worker thread name
     * @param name worker thread name
     */
    public GcmIntentService(String name) {
        super(name);
    }

    /**
     * Construct setting GcmIntentService
     */
    public GcmIntentService() {
        super("GcmIntentService");
    }

    /**
     * Subclasses receive the message payload here; it is an empty table, not null, when HashMapEX
     * reports the map built from the intent as empty.
     */
    protected abstract void onHandleIntent(Hashtable<String, String> ht);

    /**
     * check intent and start method onHandleIntent
     * @param intent received intent
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String type = gcm.getMessageType(intent);

        // A message type that matches none of the three constants falls through without any call
        // to the subclass.
        if (extras != null && !extras.isEmpty()) {
            if ( GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(type)) {
                LoggerBase.trace(this, "onHandleIntent", "messageType is 'MESSAGE_TYPE_SEND_ERROR'.");
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(type)) {
                LoggerBase.trace(this, "onHandleIntent", "messageType is 'MESSAGE_TYPE_DELETED'.");
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(type)) {
                LoggerBase.trace(this, "onHandleIntent", "messageType is 'MESSAGE_TYPE_MESSAGE'.");

                HashMapEX map = new HashMapEX(intent);
                if(HashMapEX.empty(map)){
                    onHandleIntent(new Hashtable<String, String>());
                }
                else {
                    onHandleIntent(map.getHashtable());
                }
            }
        }
        else {
            LoggerBase.trace(this, "onHandleIntent", "extras is empty.");
        }
        // Releases the wake lock taken by the WakefulBroadcastReceiver that started this service;
        // skipping it would keep the device awake.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
