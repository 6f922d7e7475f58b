/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.branodex.android.feature.tutorial_simplify;

public abstract class SimplifyTutorialUnused {
}
