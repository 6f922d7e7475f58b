/*
 * Each broadcast creates a new delegate instance, so nothing is kept between broadcasts.
 */
package com.branodex.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;

// Forwards the broadcast to AdjustReferrerReceiver.
public class AdReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new AdjustReferrerReceiver().onReceive(context, intent);
    }
}
