/*
 * Builds Retrofit services for the rheumatoid API on top of an OkHttp builder with two
 * interceptors: one for logging, set to log nothing, and one that adds auth and version headers.
 * The Retrofit builder is made once in init, but each read of retrofit builds a fresh OkHttpClient
 * from the current httpClient builder. Services made after resetRetrofit therefore use the new
 * builder, while services made earlier keep their old client.
 */
package com.telrivel.ramonitor.network

import android.text.TextUtils
import com.google.gson.Gson
import com.telrivel.common.network.Endpoint
import com.telrivel.common.utils.SharedPrefersUtils
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

class RmRestClient(private val prefs: SharedPrefersUtils) {

    private val baseUrl = Endpoint.of("https://api.service.example/rheumatoid/v2/")
    /**
     * This is a var because resetRetrofit swaps it, and initOkHttp must run on each new builder or
     * requests go out without headers.
     */
    private var httpClient: OkHttpClient.Builder = OkHttpClient.Builder()
    private val builder: Retrofit.Builder

    init {
        initOkHttp()
        builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    }

    private fun initOkHttp() {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        httpClient.addInterceptor(interceptor)
        httpClient.addInterceptor { chain ->
            val original = chain.request()
            val builder = original.newBuilder()
            // The token is read on every request, so a token saved after the client was built is
            // still sent.
            val token = prefs.accessToken
            // With an empty or null token neither header is set, so unauthenticated requests also
            // lack app-version.
            if (!TextUtils.isEmpty(token)) {
                Timber.d("App version header %s", String.format("android-%s", "4.87"))
                builder.header("app-version", String.format("android-%s", "4.87"))
                builder.header("Authorization", String.format("Bearer %s", token))
            }
            chain.proceed(builder.build())
        }
    }

    inline fun <reified T> createService(): T {
        val retrofit = retrofit
        return retrofit.create(T::class.java)
    }

    /**
     * Each read builds a new client and Retrofit instance, and client() overwrites the client on
     * the shared builder.
     */
    val retrofit: Retrofit
        get() {
            val client = httpClient.build()
            return builder.client(client).build()
        }

    fun <S> createService(serviceClass: Class<S>): S {
        return retrofit.create(serviceClass)
    }

    fun <S> resetRetrofit(serviceClass: Class<S>): S {
        httpClient = OkHttpClient.Builder()
        initOkHttp()
        return createService(serviceClass)
    }
}
