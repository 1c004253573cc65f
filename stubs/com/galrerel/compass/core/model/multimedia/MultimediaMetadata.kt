// Stand-in for the Compass tracker SDK (not served by any registry): what is known of a multimedia item.
package com.galrerel.compass.core.model.multimedia

class MultimediaMetadata
