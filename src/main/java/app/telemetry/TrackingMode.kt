package app.telemetry

/**
 * Closed set of tracking modes with one singleton variant, Default.
 */
sealed class TrackingMode {
    data object Default : TrackingMode()
}
