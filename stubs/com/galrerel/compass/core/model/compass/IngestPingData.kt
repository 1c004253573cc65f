// Stand-in for the Compass tracker SDK (not served by any registry): called members only.
package com.galrerel.compass.core.model.compass

import com.galrerel.compass.core.model.PingData

/**
 * A page ping, sent to the ingest endpoint as form fields.
 */
open class IngestPingData : PingData()
