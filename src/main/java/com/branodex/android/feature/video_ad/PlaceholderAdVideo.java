/*
 * Empty abstract type with no members; it can only be subclassed.
 */
package com.branodex.android.feature.video_ad;

public abstract class PlaceholderAdVideo {
}
