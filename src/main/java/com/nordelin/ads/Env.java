package com.nordelin.ads;

/**
 * Ad server environment; {@link Config#buildAdRequestURL()} picks its host and path from it.
 */
public enum Env {
    DEVELOPMENT,
    TEST,
    PRODUCTION
}
