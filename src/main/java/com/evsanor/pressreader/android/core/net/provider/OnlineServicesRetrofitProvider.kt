/*
 * Supplies the online-services network setup: an OkHttp client with 30-second read, connect and
 * write timeouts plus an OnlineServicesInterceptor, and a Retrofit instance that uses that client,
 * a Gson converter and a base URL taken from a string resource.
 */
package com.evsanor.pressreader.android.core.net.provider

import android.content.Context
import com.google.gson.Gson
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.core.net.interceptor.OnlineServicesInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OnlineServicesRetrofitProvider @Inject constructor(

    private val generalInfo: GeneralInfo,
    private val context: Context,
    private val gson: Gson

) : BaseRetrofitServiceProvider() {

    /**
     * Runs during construction, after the constructor properties are assigned, so both hooks can
     * already use generalInfo, context and gson.
     */
    init {
        initServiceProvider()
    }

    override fun configureOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        builder.addInterceptor(OnlineServicesInterceptor(generalInfo))
        return builder.build()
    }

    override fun configureRetrofit(): Retrofit {
        // Reads client, so it works only after configureOkHttpClient has run in
        // initServiceProvider.
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.online_services))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
