/*
 * Returns a newspaper's cid, typed as a CharSequence, for use as a key.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.core.catalog.Newspaper

internal fun Newspaper.cidKey(): CharSequence = cid
