// Stand-in for the sign-in SDK's exception (io.piano.android.id), which no registry serves: the error
// that app.tormeren and app.dalbetec wrap a failed sign-in in.
package io.piano.android.id

class TormeRenException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
