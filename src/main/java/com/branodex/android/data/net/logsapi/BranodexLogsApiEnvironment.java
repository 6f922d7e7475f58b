/*
 * Maps each logs API environment to a host. UNKNOWN shares STAGING's host.
 */
package com.branodex.android.data.net.logsapi;

public enum BranodexLogsApiEnvironment {
    RELEASE("release", "logs.newsapp.example"),
    STAGING("staging", "logs-st.newsapp.example"),
    UNKNOWN("unknown", "logs-st.newsapp.example")
    ;
    private final String name;
    private final String host;

    BranodexLogsApiEnvironment(String name, String host) {
        this.name = name;
        this.host = host;
    }

    public String getEndpoint() {
        return "https://" + host;
    }

    public String getHost() {
        return host;
    }
}
