// Stand-in for the Piano Analytics SDK (io.piano.android.analytics), which no registry serves:
// the collect domain, site and visitor id type that PianoTracker configures.
package io.piano.android.analytics

import analyticsmodel.VisitorIdType

class Configuration private constructor(
    val collectDomain: String,
    val site: Int,
    val visitorIDType: VisitorIdType
) {
    class Builder(
        private val collectDomain: String,
        private val site: Int,
        private val visitorIDType: VisitorIdType = VisitorIdType.UUID
    ) {
        fun build(): Configuration {
            require(collectDomain.isNotEmpty()) { "collectDomain is empty" }
            return Configuration(collectDomain, site, visitorIDType)
        }
    }
}
