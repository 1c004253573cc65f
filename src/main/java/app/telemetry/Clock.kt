package app.telemetry

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** The wall clock as a time since the epoch; open so a fixed clock can stand in. */
open class Clock {
    open fun now(): Duration = System.currentTimeMillis().milliseconds
}
