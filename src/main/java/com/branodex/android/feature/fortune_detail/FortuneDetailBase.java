/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.branodex.android.feature.fortune_detail;

public abstract class FortuneDetailBase {
}
