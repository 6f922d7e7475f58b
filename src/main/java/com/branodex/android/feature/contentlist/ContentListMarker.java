/*
 * Declares an empty abstract class that carries no state and no behavior.
 */
package com.branodex.android.feature.contentlist;

public abstract class ContentListMarker {
}
