/*
 * Holds an OkHttp client and a Retrofit instance built by subclass hooks, and creates Retrofit
 * service implementations from them.
 */
package com.evsanor.pressreader.android.core.net.provider

import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class BaseRetrofitServiceProvider {

    protected lateinit var client: OkHttpClient
    protected lateinit var retrofit: Retrofit

    abstract fun configureRetrofit(): Retrofit

    abstract fun configureOkHttpClient(): OkHttpClient

    fun provideOkHttpClient(): OkHttpClient {
        return client
    }

    fun <T> getService(clazz: Class<T>): T {
        return retrofit.create(clazz)
    }

    protected fun initServiceProvider() {
        // The client is built first because configureRetrofit may read client, which is lateinit.
        client = configureOkHttpClient()
        retrofit = configureRetrofit()
    }
}
