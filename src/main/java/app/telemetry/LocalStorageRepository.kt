package app.telemetry

/** Keeps events on the device until they are sent. */
interface LocalStorageRepository {
    suspend fun persistEvents(events: List<Map<String, Any?>>)
}
