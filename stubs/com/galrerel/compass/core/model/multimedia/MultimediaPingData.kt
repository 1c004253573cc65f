// Stand-in for the Compass tracker SDK (not served by any registry): called members only.
package com.galrerel.compass.core.model.multimedia

import com.galrerel.compass.core.model.PingData

/**
 * A multimedia ping, sent as JSON.
 */
open class MultimediaPingData : PingData()
