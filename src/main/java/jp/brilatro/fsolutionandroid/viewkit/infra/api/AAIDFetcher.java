/*
 * Declares an asynchronous advertising-identifier request plus synchronous getters for vendor and
 * installation identifiers.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

interface AAIDFetcher {

    void requestAdvertisingId(@NonNull OnAAIDListener listener);

    String getAdvertisingId();

    String getVendorId();

    String getInstallationId();

    interface OnAAIDListener {

        /**
         * The result may be absent, so callers must handle null.
         */
        @MainThread
        void on(@Nullable String advertisingId);
    }
}
