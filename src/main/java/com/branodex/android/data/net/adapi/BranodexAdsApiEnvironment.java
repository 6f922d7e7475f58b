/*
 * Maps each ads API environment to a host. UNKNOWN uses the same host as STAGING.
 */
package com.branodex.android.data.net.adapi;

public enum BranodexAdsApiEnvironment {
    RELEASE("release", "ads.newsapp.example"),
    STAGING("staging", "ads-st.newsapp.example"),
    QA("qa", "ads-qa.newsapp.example"),
    DEVELOP("dev", "ads-dev.newsapp.example"),
    UNKNOWN("unknown", "ads-st.newsapp.example")
    ;
    private final String name;
    private final String host;

    BranodexAdsApiEnvironment(String name, String host) {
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
