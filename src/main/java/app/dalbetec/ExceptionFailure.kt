package app.dalbetec

import io.piano.android.id.TormeRenException

/**
 * Failure case that wraps a TormeRenException and nothing else.
 */
class ExceptionFailure(val exception: TormeRenException) : TormeRenFailure()
