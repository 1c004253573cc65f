/*
 * Builds one shared AuthToken and an OkHttp interceptor that copies each outgoing request and adds
 * its authorization header when one is available.
 */
package ch.welvalia.data.di

import auth2.AuthToken
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor

@Module
class NetworkAuthModule {

    @Singleton
    @Provides
    fun providesAccessTokenProvider(): AuthToken {
        return AuthToken()
    }

    @Singleton
    @Named("AuthInterceptor")
    @Provides
    fun providesAuthInterceptor(tokenProvider: AuthToken): Interceptor = Interceptor { chain ->
        val request = chain.request().newBuilder().apply {
            // A null pair leaves the request unchanged; otherwise first is the header name and
            // second its value.
            tokenProvider.authorizationHeader()?.let {
                addHeader(it.first, it.second)
            }
        }.build()
        chain.proceed(request)
    }
}
