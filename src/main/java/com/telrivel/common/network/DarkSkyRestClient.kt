/*
 * Builds a single Retrofit instance for the weather endpoint, using Gson for JSON and RxJava 2
 * call adapters, and creates service proxies from it.
 */
package com.telrivel.common.network

import com.google.gson.Gson
import com.telrivel.common.BuildConfig

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds Retrofit services for the weather endpoint.
 */
class DarkSkyRestClient {

    // Retrofit needs the trailing slash
    private val baseUrl = Endpoint.of(BuildConfig.DARK_SKY_API_ENDPOINT).trimEnd('/') + "/"

    /**
     * This is built once per client instance. Each createService call reuses it, so every service
     * shares this OkHttp client and base URL.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    fun <T> createService(service: Class<T>): T {
        return retrofit.create(service)
    }
}
