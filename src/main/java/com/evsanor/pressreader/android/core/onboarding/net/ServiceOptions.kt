/*
 * Holds the page size sent as `limit` by PublicationService requests.
 */
package com.evsanor.pressreader.android.core.onboarding.net

class ServiceOptions(val limit: Int)
