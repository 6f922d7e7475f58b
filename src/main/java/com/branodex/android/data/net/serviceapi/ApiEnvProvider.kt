/*
 * Contract for any object that exposes an OkHttpClient as a read-only property.
 */
package com.branodex.android.data.net.serviceapi

import okhttp3.OkHttpClient

public interface ApiEnvProvider {
  public val okHttpClient: OkHttpClient
}
