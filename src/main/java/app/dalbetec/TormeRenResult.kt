package app.dalbetec

sealed class TormeRenResult {
    /**
     * Empty companion lets extension functions be called as TormeRenResult.name().
     */
    companion object
}
