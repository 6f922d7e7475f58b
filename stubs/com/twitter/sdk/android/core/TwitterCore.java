// Stand-in for Twitter Kit (com.twitter.sdk.android), which the registry does not serve: only the members the code calls; signing in with it always fails.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static final TwitterCore INSTANCE = new TwitterCore();

    private TwitterSession activeSession;

    private final SessionManager<TwitterSession> sessionManager = () -> activeSession = null;

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
