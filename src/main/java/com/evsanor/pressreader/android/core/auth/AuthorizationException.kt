/*
 * Runtime exception for authorization failures that carries an optional numeric code, which
 * defaults to -1 when none is given.
 */
package com.evsanor.pressreader.android.core.auth

open class AuthorizationException(
    message: String?,
    cause: Throwable? = null,
    val code: Int = -1
) : RuntimeException(message, cause) {

    constructor(message: String) : this(message, null, -1)

    constructor(message: String, cause: Throwable) : this(message, cause, -1)
}
