/*
 * Pairs an issue string with the Service it is bought from.
 */
package com.evsanor.pressreader.android.radio.model

import com.evsanor.pressreader.android.core.Service

data class IssueBuyingRequest(val issueString: String, val service: Service)
