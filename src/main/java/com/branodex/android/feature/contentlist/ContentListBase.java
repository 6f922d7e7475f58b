/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.branodex.android.feature.contentlist;

public abstract class ContentListBase {
}
