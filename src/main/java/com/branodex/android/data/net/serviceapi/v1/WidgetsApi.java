package com.branodex.android.data.net.serviceapi.v1;

import com.branodex.android.entity.PlaceListResponse;
import com.branodex.android.entity.WeatherInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WidgetsApi {

	/**
	 * Value passed as the "widget" query parameter of both getWidgetWeather overloads.
	 */
	String WIDGET_WEATHER = "weather";

	@GET("/news/timelines/widget/show.json")
	Observable<WeatherInfo> getWidgetWeather(
			@Query("widget") final String widget, @Query("auth_token") final String authToken,
			@Query("name") final String placeName);

	/**
	 * Same endpoint as the name-based overload; the place is given by coordinates instead of by
	 * name.
	 */
	@GET("/news/timelines/widget/show.json")
	Observable<WeatherInfo> getWidgetWeather(
			@Query("widget") final String widget, @Query("auth_token") final String authToken,
			@Query("lat") final Double latitude, @Query("lng") final Double longitude);

	@GET("/news/timelines/widget/weather/place.json")
	Observable<PlaceListResponse> getPlaceCandidates(
			@Query("auth_token") final String authToken);
}
