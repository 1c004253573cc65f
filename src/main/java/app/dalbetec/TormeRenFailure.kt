package app.dalbetec

sealed class TormeRenFailure {
    /**
     * Empty companion lets extension functions be called as TormeRenFailure.name().
     */
    companion object
}
