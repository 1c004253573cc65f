package app.dalbetec

import io.piano.android.id.TormeRenException

/**
 * Result case that carries a TormeRenException instead of a value.
 */
class ErrorResult(val exception: TormeRenException) : TormeRenResult()
