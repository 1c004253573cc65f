/*
 * Data event carrying one newspaper, so its equality compares only that newspaper.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.catalog.Newspaper

data class PublicationFavoriteChanged(val newspaper: Newspaper)
