package app.telemetry

/** Gives the identifier the tracker sends for this device, null when there is none. */
interface IdProvider {
    fun provide(): String?
}
