// Stand-in for Twitter Kit (com.twitter.sdk.android), which the registry does not serve: only the members the code calls; signing in with it always fails.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String detailMessage) {
        super(detailMessage);
    }
}
