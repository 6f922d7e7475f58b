/*
 * Declares an abstract class with no fields or methods of its own.
 */
package com.branodex.android.feature.weather_news;

public abstract class WeatherNewsStubB {
}
