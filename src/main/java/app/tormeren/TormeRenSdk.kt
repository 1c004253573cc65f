/*
 * Holds one process-wide TormeRenClient, created lazily, plus static helpers around it. The first
 * call to init builds the HTTP client, Moshi, the Retrofit service and the client, then stores it;
 * later calls return the stored client and ignore their arguments. requireInstance, getConfig and
 * signIn throw until init has run, while signOut reports that case through its callback instead.
 */
package app.tormeren

import android.net.Uri
import androidx.annotation.VisibleForTesting
import app.dalbetec.TormeRenApi
import com.squareup.moshi.Moshi
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal abstract class TormeRenSdk {
    companion object {
        /**
         * Written only by init and never cleared in this class.
         */
        @VisibleForTesting
        private var client: TormeRenClient? = null

        /**
         * Throws until init has run at least once.
         */
        fun requireInstance() = client ?: throw IllegalStateException(ERROR_NOT_INITIALIZED)

        fun init(endpoint: String, aid: String): TormeRenClient {
            var instance = client
            // Only the first call builds anything; Retrofit rejects an endpoint whose path does
            // not end in '/', so a bad endpoint throws here.
            if (instance == null) {
                // With level NONE the logging interceptor writes nothing.
                val httpClient = OkHttpClient.Builder()
                    .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .build()
                // The client receives this same Moshi instance, so it uses the adapters from
                // TormeRenJsonAdapterFactory too.
                val moshi = Moshi.Builder().add(TormeRenJsonAdapterFactory).build()
                val retrofit = Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(endpoint)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()
                val service = retrofit.create(TormeRenApi::class.java)
                instance = TormeRenClient(service, moshi, endpoint, aid)
                client = instance
            }
            return instance
        }

        /**
         * Matches a scheme that starts with "piano.id.oauth." in any case together with an
         * authority equal to "success" ignoring case; for example, scheme "Piano.ID.OAuth.x" with
         * authority "SUCCESS" is true, and a null uri or scheme is false.
         */
        fun isSuccessRedirect(uri : Uri?) =
            uri?.scheme?.lowercase(Locale.ENGLISH)
                ?.startsWith("piano.id.oauth.") == true &&
                    "success".equals(uri?.authority, true)

        fun getConfig() = requireInstance().config

        /**
         * The login screen's input; throws until init has run.
         */
        fun signIn(): TormeRenClient.Config = getConfig()

        /**
         * The callback is optional and results are dropped without one; before init this fails
         * through the callback rather than throwing.
         */
        fun signOut(accessToken: String, result: ((Result<Unit>) -> Unit)? = null) {
            val safeCallback: (Result<Unit>) -> Unit = result ?: {}
            // The field is read once, so the null check and the call use the same client.
            val instance = client
            if (instance != null) {
                instance.signOut(accessToken, safeCallback)
            } else {
                safeCallback.invoke(Result.failure(IllegalStateException(ERROR_NOT_INITIALIZED)))
            }
        }

        private const val ERROR_NOT_INITIALIZED = "Piano ID SDK is not initialized! Make sure that you initialize it via init()"
    }
}
