/*
 * Declares an empty abstract class with no fields, methods or constructors of its own.
 */
package com.branodex.android.feature.rain_radar;

public abstract class RainRadarSupport {
}
