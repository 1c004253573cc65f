/*
 * Failure cause returned when co-branding data is requested while the hotzone is disabled.
 */
package com.evsanor.pressreader.android.core.cobranding.domain.exception

class HotSpotNotEnabledException : Exception()
