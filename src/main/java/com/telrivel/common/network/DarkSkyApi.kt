package com.telrivel.common.network

import com.telrivel.common.network.entity.weather.Forecast

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Dark Sky style weather service: the forecast for "lat,lng", or for a moment with "lat,lng,unixSeconds".
 */
interface DarkSkyApi {

    /**
     * encoded = true inserts the value unescaped, so it must already be URL-safe.
     */
    @GET("forecast/{key}/{coordinates}")
    fun getWeather(@Path("key") apiKey: String,
                   @Path(value = "coordinates", encoded = true) coordinates: String): Observable<Forecast>

    /**
     * Same path; the time is added as a third comma-separated part.
     */
    @GET("forecast/{key}/{coordinates}")
    fun getWeatherByDate(@Path("key") apiKey: String,
                         @Path(value = "coordinates", encoded = true) coordinatesAndTime: String): Observable<Forecast>
}
