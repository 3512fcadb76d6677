/*
 * getApiService hands out a single service, built on first call: an OkHttp client whose
 * interceptor adds the token header, wrapped by Retrofit with a Gson converter.
 */
package com.garnevan.zwyqjjcs.net

import com.garnevan.zwyqjjcs.config.AppRuntimeData
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the one [ApiService] of the process. Its server is the setting [BASE_URL_SETTING] (a
 * system property), by default the backend on this machine; every request carries the logged-in
 * token, [AppRuntimeData.userToken], in the header "token".
 */
object ApiClient {

    const val BASE_URL_SETTING = "zwyqjjcs.api.baseUrl"

    /**
     * The base URL property is read only here, at first use, so it must be set before the first
     * request; TestBackend sets it in its initializer.
     */
    private val service: ApiService by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("token", AppRuntimeData.userToken).build())
            }
            .build()
        Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_SETTING, "http://localhost:8080/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    @JvmStatic
    fun getApiService(): ApiService = service
}
