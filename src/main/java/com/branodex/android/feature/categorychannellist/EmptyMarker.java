/*
 * Abstract and empty, so it can serve only as a supertype.
 */
package com.branodex.android.feature.categorychannellist;

public abstract class EmptyMarker {
}
