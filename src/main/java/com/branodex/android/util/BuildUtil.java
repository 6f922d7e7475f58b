/*
 * isStagingOrQa returns a constant false, so every branch on it takes the non-staging path.
 */
package com.branodex.android.util;

/**
 * ビルド時に必要な条件分岐などを扱うクラスです
 */
public abstract class BuildUtil {
    public static boolean isStagingOrQa() {
        return false;
    }
}
