package jp.co.cyberagent.midavex;

/**
 * SDK_VERSION is a compile-time constant inlined into callers, so changing it needs them
 * recompiled.
 */
public class ApiConstants {

    /**
     * define sdk version
     */
    public final static String SDK_VERSION = "4.0.0";
}
