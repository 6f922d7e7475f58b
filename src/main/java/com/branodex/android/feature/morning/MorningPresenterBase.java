/*
 * Empty abstract class with no members, constructors or behavior defined.
 */
package com.branodex.android.feature.morning;

public abstract class MorningPresenterBase {}
