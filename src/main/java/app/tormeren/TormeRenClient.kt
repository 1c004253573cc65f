package app.tormeren

import app.dalbetec.TormeRenApi
import com.squareup.moshi.Moshi
import io.piano.android.id.TormeRenException
import io.piano.android.id.models.HostResponse
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The sign-in client that TormeRenSdk builds once: the login screen's input, the errors that screen
 * reports by code, and the sign-out call.
 */
internal class TormeRenClient(
    private val api: TormeRenApi,
    private val moshi: Moshi,
    private val endpoint: String,
    private val aid: String
) {
    /** What the login screen is started with. */
    class Config(val endpoint: String, val aid: String)

    private val exceptions = HashMap<Int, TormeRenException>()

    /** The social sign-ins offered on the login screen, by name. */
    val loginProviders = HashMap<String, LoginProvider>()

    val config: Config
        get() = Config(endpoint, aid)

    /** Adds a social sign-in; a later provider of the same name replaces the earlier one. */
    fun with(provider: LoginProvider): TormeRenClient = apply { loginProviders[provider.name] = provider }

    /** Keeps an error for the login screen's result, which carries only the returned code. */
    fun saveException(exception: TormeRenException): Int {
        val code = exception.hashCode()
        exceptions[code] = exception
        return code
    }

    /** The error saved under [code], once; null for an unknown code. */
    fun exceptionFor(code: Int): TormeRenException? = exceptions.remove(code)

    /** Asks the deployment host, then logs the token out there; the outcome goes to [callback]. */
    fun signOut(accessToken: String, callback: (Result<Unit>) -> Unit) {
        api.requestHost(aid).enqueue(object : Callback<HostResponse> {
            override fun onResponse(call: Call<HostResponse>, response: Response<HostResponse>) {
                val host = response.body()?.host
                if (!response.isSuccessful || host.isNullOrEmpty()) {
                    callback(Result.failure(TormeRenException("No host for $aid (HTTP ${response.code()})")))
                    return
                }
                val url = host.toHttpUrl().resolve(LOGOUT_PATH).toString()
                api.fetchUrl(url, aid, accessToken).enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        response.body()?.close()
                        callback(
                            if (response.isSuccessful) Result.success(Unit)
                            else Result.failure(TormeRenException("Sign-out failed (HTTP ${response.code()})"))
                        )
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        callback(Result.failure(toTormeRenException(t)))
                    }
                })
            }

            override fun onFailure(call: Call<HostResponse>, t: Throwable) {
                callback(Result.failure(toTormeRenException(t)))
            }
        })
    }

    companion object {
        private const val LOGOUT_PATH = "id/api/v1/identity/logout"

        fun toTormeRenException(e: Throwable): TormeRenException =
            e as? TormeRenException ?: TormeRenException(e)
    }
}
