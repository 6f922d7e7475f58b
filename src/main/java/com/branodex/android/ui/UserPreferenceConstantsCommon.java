package com.branodex.android.ui;

/**
 * Stored preference key strings. Changing a value orphans data already saved under the old key.
 */
@Deprecated
public interface UserPreferenceConstantsCommon {

    // Common preferences
    String USER_ID = "id";

    /**
     * ChannelMenuWebViewFragment reads this key for the Branodex-Auth-Token header.
     */
    String AUTH_TOKEN = "auth_token";

    String LAUNCH_COUNT = "launch_count";

    String CONVERSION_LOG_SENT = "conversion_log_sent";

}
