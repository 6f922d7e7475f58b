// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which the registry does not serve: only the members the code calls; every load answers no fill.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    private final String appId;
    private final boolean debugLog;
    private final int childDirected;

    private PAGConfig(Builder builder) {
        this.appId = builder.appId;
        this.debugLog = builder.debugLog;
        this.childDirected = builder.childDirected;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private boolean debugLog;
        private int childDirected = -1;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            this.debugLog = debugLog;
            return this;
        }

        public Builder setChildDirected(int childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(this);
        }
    }
}
