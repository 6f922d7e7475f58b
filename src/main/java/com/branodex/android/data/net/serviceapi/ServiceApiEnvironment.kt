/*
 * Describes a service API target as a name plus a host, and derives an HTTPS endpoint from the
 * host. Outside QA debug, createApiEnvironment returns release. In QA debug it returns staging,
 * unless a saved preference holds a network URL with a host, in which case that host becomes a
 * "local" environment.
 */
package com.branodex.android.data.net.serviceapi

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import com.branodex.android.util.PrefUtil
import timber.log.Timber

public data class ServiceApiEnvironment(public val env: String, public val host: String) {
  public val endpoint: String
    get() = "https://$host"

  public companion object {
    private val RELEASE: ServiceApiEnvironment = ServiceApiEnvironment("release", "api.service.example")

    private val STAGING: ServiceApiEnvironment = ServiceApiEnvironment("staging", "api-st.service.example")

    public fun createApiEnvironment(context: Context?, isQADebug: Boolean): ServiceApiEnvironment {
      if (!isQADebug) return RELEASE
      // Without a context the preference cannot be read, so staging is returned directly.
      if (context == null) {
        Timber.e("ServiceApiEnvironment: context is null : set " +
            "ServiceApiEnvironment = ${STAGING.host}")
        return STAGING
      }

      var environment = ServiceApiEnvironment.STAGING
      // for QA Switch
      val debugStatus = PrefUtil.getString(context, "debug_pref_key_switch_endpoint_service_api",
          null)
      if (debugStatus != null) {
        // isNetworkUrl accepts http and https URLs, but only the host is kept. A saved http URL
        // with a port and path therefore becomes an https endpoint on the bare host.
        if (URLUtil.isNetworkUrl(debugStatus)) {
          val host = Uri.parse(debugStatus).host
          if (!host.isNullOrEmpty()) {
            Timber.d("ServiceApiEnvironment: custom local address: ServiceApiEnvironment = $host")
            environment = ServiceApiEnvironment("local", host)
          } else {
            Timber.d("ServiceApiEnvironment: set default")
          }
        } else {
          Timber.e("ServiceApiEnvironment: debug status is Invalid : set " +
            "ServiceApiEnvironment = ${environment.host}")
        }
      }
      return environment
    }
  }
}
