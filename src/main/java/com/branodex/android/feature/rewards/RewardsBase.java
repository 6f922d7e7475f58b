/*
 * Declares an empty abstract class; subclasses gain no fields or methods.
 */
package com.branodex.android.feature.rewards;

public abstract class RewardsBase {
}
