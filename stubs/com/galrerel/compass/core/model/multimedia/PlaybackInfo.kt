// Stand-in for the Compass tracker SDK (not served by any registry): the playback state of an item, empty at start.
package com.galrerel.compass.core.model.multimedia

class PlaybackInfo
