package app.dalbetec

import io.piano.android.id.models.TormeRenToken

/**
 * Sign-in outcome that carries the token (may be null) and whether the account was just created.
 */
class TormeRenLoginSuccess(val token: TormeRenToken?, val isNewUser: Boolean) : TormeRenFailure()
