/*
 * Holds one process-wide BranodexLogsApiAdapter: init stores it in a static instance, and
 * getInstance returns it, so init must run before any getInstance call.
 */
package com.branodex.android.data.net.adapi;

import android.content.Context;

import com.branodex.android.data.net.logsapi.BranodexLogsApiAdapter;

public class BranodexLogsAdapter {

    private static BranodexLogsAdapter instance;

    private BranodexLogsApiAdapter logsApiAdapter;

    private BranodexLogsAdapter(BranodexLogsApiAdapter logsApiAdapter) {
        this.logsApiAdapter = logsApiAdapter;
    }

    public static BranodexLogsApiAdapter getInstance(Context context) {
        return instance.logsApiAdapter;
    }

    /**
     * Each call replaces the adapter stored by an earlier call.
     */
    public static void init(BranodexLogsApiAdapter logsApiAdapter) {
        instance = new BranodexLogsAdapter(logsApiAdapter);
    }
}
