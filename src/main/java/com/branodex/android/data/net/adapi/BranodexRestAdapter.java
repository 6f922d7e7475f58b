/*
 * Holds one process-wide ServiceApiV1Adapter: init wraps it in the static instance, and
 * getInstance returns it, so init has to run before the first getInstance.
 */
package com.branodex.android.data.net.adapi;

import android.content.Context;

import com.branodex.android.data.net.serviceapi.ServiceApiV1Adapter;

public class BranodexRestAdapter {

    private static BranodexRestAdapter instance;

    private ServiceApiV1Adapter serviceApiAdapter;

    private BranodexRestAdapter(ServiceApiV1Adapter serviceApiAdapter) {
        this.serviceApiAdapter = serviceApiAdapter;
    }

    public static ServiceApiV1Adapter getInstance(Context context) {
        return instance.serviceApiAdapter;
    }

    /**
     * A later call replaces the stored adapter.
     */
    public static void init(ServiceApiV1Adapter serviceApiAdapter) {
        instance = new BranodexRestAdapter(serviceApiAdapter);
    }
}
