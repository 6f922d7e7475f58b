/*
 * Lists connection types, each with a display label that toString returns, and maps each constant
 * to the logging schema's NetworkType through a switch.
 */
package com.branodex.android.entity;

public enum NetworkType {
    OFFLINE("OFFLINE"),
    WIFI("Wifi"),
    MOBILE_5G("5G"),
    MOBILE_4G("4G"),
    MOBILE_3G("3G"),
    MOBILE_2G("2G"),
    WWAN("WWAN"),;

    /**
     * Display label fixed per constant, e.g. WIFI holds "Wifi" and MOBILE_5G holds "5G".
     */
    private final String name;

    NetworkType(String name) {
        this.name = name;
    }

    public com.branodex.client.schema.common.NetworkType convertToLogNetworkType() {
        switch (this) {
            case OFFLINE:
                return com.branodex.client.schema.common.NetworkType.Offline;
            case WIFI:
                return com.branodex.client.schema.common.NetworkType.Wifi;
            case MOBILE_5G:
                return com.branodex.client.schema.common.NetworkType.Mobile5G;
            case MOBILE_4G:
                return com.branodex.client.schema.common.NetworkType.Mobile4G;
            case MOBILE_3G:
                return com.branodex.client.schema.common.NetworkType.Mobile3G;
            case MOBILE_2G:
                return com.branodex.client.schema.common.NetworkType.Mobile2G;
            case WWAN:
                return com.branodex.client.schema.common.NetworkType.WMAN;
            default:
                // Reached only by a constant without a case above; every constant declared now has
                // one, so any added constant needs its own case or this throws.
                throw new IllegalArgumentException();
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
