package com.nordelin.common.util;

import com.nordelin.common.Log;

/**
 * Argument checks.
 */
public class Preconditions {

    /**
     * Checks that log a warning and return false instead of throwing.
     */
    public static final class NoThrow {

        public static boolean checkNotNull(Object reference) {
            if (reference == null) {
                Log.w("Object can not be null.");
                return false;
            }
            return true;
        }
    }
}
