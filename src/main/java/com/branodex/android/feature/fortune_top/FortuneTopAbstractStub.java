/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.branodex.android.feature.fortune_top;

public abstract class FortuneTopAbstractStub {
}
