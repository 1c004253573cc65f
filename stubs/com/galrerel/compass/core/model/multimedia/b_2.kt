// Stand-in for the Compass tracker SDK (not served by any registry): the kind of a multimedia item.
package com.galrerel.compass.core.model.multimedia

enum class b_2 { AUDIO, VIDEO }
