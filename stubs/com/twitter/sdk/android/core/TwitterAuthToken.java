// Stand-in for Twitter Kit (com.twitter.sdk.android), which the registry does not serve: only the members the code calls; signing in with it always fails.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
