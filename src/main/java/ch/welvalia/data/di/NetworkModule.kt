/*
 * Assembles the network stack: an OkHttp client carrying the named auth interceptor, a connect
 * timeout and an SDK interceptor, wrapped by an Apollo GraphQL client for the configured endpoint.
 * Firestore is also provided as a singleton.
 */
package ch.welvalia.data.di

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.google.firebase.firestore.FirebaseFirestore
import com.cyvazo.sdk.interception.okhttp.addSmartlookInterceptor
import com.cyvazo.sdk.interception.okhttp.interceptor.SmartlookOkHttpInterceptor
import dagger.Module
import dagger.Provides
import data.dates.DateAdapter
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import type.CustomType

/**
 * The open class, open providers and defaulted constructor values let a subclass or another
 * instance swap the endpoint, the timeout or any provider.
 */
@Module(includes = [NetworkAuthModule::class])
open class NetworkModule(
    private val endpoint: String = "https://www.newsapp.example/api/graphql",
    private val timeout: Long = 10
) {

    @Singleton
    @Provides
    open fun providesApolloClient(okHttpClient: OkHttpClient): ApolloClient {
        // Queries go to the server by default rather than to Apollo's response cache, and
        // ISO8601DATETIME scalars are converted through DateAdapter.
        return ApolloClient.builder()
            .okHttpClient(okHttpClient)
            .serverUrl(endpoint)
            .defaultResponseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
            .addCustomTypeAdapter(CustomType.ISO8601DATETIME, DateAdapter())
            .build()
    }

    @Singleton
    @Provides
    open fun providesFirebaseFirestore(): FirebaseFirestore {
        return FirebaseFirestore.getInstance()
    }

    @Singleton
    @Provides
    open fun providesOkHttpClient(
        @Named("AuthInterceptor") authInterceptor: Interceptor
    ): OkHttpClient {
        // The auth interceptor is added first, so it runs before the SDK interceptor; the timeout
        // is read as seconds, so the default 10 gives a 10 s connect timeout, the only timeout set
        // here.
        val builder = OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .connectTimeout(timeout, TimeUnit.SECONDS)


        builder.addSmartlookInterceptor(SmartlookOkHttpInterceptor())

        return builder.build()
    }
}
