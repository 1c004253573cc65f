// Stand-in for the Compass tracker SDK (not served by any registry): called members only.
package com.galrerel.compass.core.model

/**
 * Base of the pings the client sends; Gson writes each kind with its own fields.
 */
open class PingData
