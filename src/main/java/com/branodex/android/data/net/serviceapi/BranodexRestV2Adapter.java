/*
 * Builds one shared ServiceApiV2Adapter on the first getInstance call, using the application
 * context, which must implement ApiEnvProvider.
 */
package com.branodex.android.data.net.serviceapi;

import android.content.Context;

import dagger.Lazy;

import okhttp3.OkHttpClient;

public class BranodexRestV2Adapter {

    private static ServiceApiV2Adapter instance;

    private BranodexRestV2Adapter() {}

    public static ServiceApiV2Adapter getInstance(Context context) {
        if (instance == null) {
            final ApiEnvProvider apiEnvProvider = (ApiEnvProvider) context.getApplicationContext();
            // This Lazy asks the provider for the client each time get is called, not once at
            // construction.
            instance = new ServiceApiV2Adapter(context, new Lazy<OkHttpClient>() {
                @Override public OkHttpClient get() {
                    return apiEnvProvider.getOkHttpClient();
                }
            });
        }
        return instance;
    }
}
