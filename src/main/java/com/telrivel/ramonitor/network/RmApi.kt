/*
 * Declares the Retrofit endpoints for rheumatoid trackers, each returning an RxJava2 Observable
 * that makes the request when subscribed. Trackers are created by POST, fetched by a date string,
 * and updated or deleted by numeric id. The calendar and statistics calls take a from/to range as
 * plain strings that go into the query.
 */
package com.telrivel.ramonitor.network

import com.telrivel.common.network.entity.ReportsResponse
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.network.entity.CalendarRheimatoidResponse
import com.telrivel.ramonitor.network.entity.InsightResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RmApi {
    @POST("rheumatoid-trackers")
    fun sendRheumatoidTrackers(@Body request: RheumatoidTrackers): Observable<RheumatoidTrackers>

    /**
     * The default expand value asks the server to embed medications in the returned tracker.
     */
    @PUT("rheumatoid-trackers/{id}")
    fun updateRheumatoidTrackers(@Path("id") id: Long, @Body request: RheumatoidTrackers,
                                 @Query("expand") expand: String = "medications"): Observable<RheumatoidTrackers>

    /**
     * Same request as updateRheumatoidTrackers, but wrapped in Response so the caller can read the
     * status code and error body; non-2xx replies arrive as a Response instead of an error.
     */
    @PUT("rheumatoid-trackers/{id}")
    fun updateRheumatoidTrackersDate(@Path("id") id: Long, @Body request: RheumatoidTrackers,
                                     @Query("expand") expand: String = "medications")
            : Observable<Response<RheumatoidTrackers>>

    /**
     * The date is placed into the path exactly as given, and expand defaults to medications and
     * dailyStress.
     */
    @GET("rheumatoid-trackers/date/{date}")
    fun getRheumatoidTrackers(@Path("date") date: String, @Query("expand") expand: String = "medications,dailyStress")
            : Observable<RheumatoidTrackers>

    @GET("today/insight")
    fun getInsight(): Observable<InsightResponse>

    @GET("rheumatoid-trackers/calendar")
    fun getCalendarRheumatoid(@Query("from") dateFrom: String,
                              @Query("to") dateTo: String): Observable<List<CalendarRheimatoidResponse>>

    @GET("statistics/all-stats")
    fun getAllStats(@Query("from") dateFrom: String,
                    @Query("to") dateTo: String): Observable<ReportsResponse>

    /**
     * Response of Void lets the caller judge success by status code alone, since no body is
     * parsed.
     */
    @DELETE("rheumatoid-trackers/{id}")
    fun deleteRheumatoidTrackers(@Path("id") id: Long): Observable<Response<Void>>
}
