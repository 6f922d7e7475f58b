/*
 * Declares an empty abstract class, which can only be subclassed and has no members.
 */
package com.branodex.android.feature.fullscreenvideo;

public abstract class FullScreenVideoBase {}
