// Stand-in for the Smartlook SDK's own API-usage metrics (com.cyvazo.sdk.metrics), which no registry
// serves: it counts the calls in memory and reports them nowhere.
package com.cyvazo.sdk.metrics

import com.cyvazo.sdk.metrics.model.ApiCallMetric

object Metrics {
    val counts = mutableMapOf<ApiCallMetric, Int>()

    fun log(metric: ApiCallMetric) {
        counts[metric] = (counts[metric] ?: 0) + 1
    }
}
