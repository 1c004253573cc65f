// Stand-in for the Compass tracker SDK (not served by any registry): called members only.
package com.galrerel.compass.core.model.compass

/**
 * The body of an RFV request.
 */
open class RfvPayloadData
