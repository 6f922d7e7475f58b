package com.nordelin.ads;

/**
 * Reasons an ad could not be loaded or played.
 */
public enum ErrorCode {
    NO_AD("No ad was returned by the ad server."),
    SERVER_ERROR("The ad server returned an invalid response."),
    UNSPECIFIED("An unspecified error occurred.");

    private final String message;

    ErrorCode(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
