/*
 * Wraps Retrofit and database calls in Kotlin Result values, so callers handle failures without
 * try/catch. Both API helpers share safeApiResponseHandling, and the suspend helpers rethrow
 * CancellationException so coroutine cancellation still propagates.
 */
package com.evsanor.pressreader.android.core.utils

import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import timber.log.Timber

suspend fun <T> safeApiCall(call: suspend () -> Response<T>): Result<T> {
    return try {
        val response = call()
        safeApiResponseHandling(response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        // Any other exception is logged and wrapped in an IOException, so API failures always
        // carry that type.
        Result.failure(IOException(e))
    }
}

fun <T> safeApiCallFlow(call: suspend () -> Response<T>): Flow<Result<T>> {
    // The flow emits exactly one Result; catch turns an exception from call() into a logged
    // failure emission.
    return flow {
        emit(safeApiResponseHandling(call()))
    }.catch {
        Timber.e(it)
        emit(Result.failure<T>(IOException(it)))
    }
}


private fun <T> safeApiResponseHandling(response: Response<T>): Result<T> {
    // A successful status with a null body still counts as failure. For example, status 200 with
    // no body yields an IOException whose message starts with "200".
    return if (response.isSuccessful && response.body() != null) {
        Result.success(response.body()!!)
    } else {
        Result.failure(IOException("${response.code()} ${response.message()}"))
    }
}

suspend fun <T> safeDatabaseCall(call: suspend () -> T) = try {
    Result.success(call())
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    Result.failure(e)
}
