/*
 * Wraps a network-layer failure with the localized no-internet message, keeping the underlying
 * exception as the cause when one is given.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;

public class HttpClientException extends Exception {

    public HttpClientException(final Context context, Throwable throwable) {
        super(context.getString(R.string.brilatro___error_no_internet), throwable);
    }

    public HttpClientException(final Context context) {
        super(context.getString(R.string.brilatro___error_no_internet));
    }
}
