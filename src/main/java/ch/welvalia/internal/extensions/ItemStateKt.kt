/*
 * Optional-field items lack id, title or medium image, yet have a link.
 */
package ch.welvalia.internal.extensions

import app.listing.ListItem

internal fun ListItem.hasOptionalField(): Boolean
  = !hasRequiredFields() && link != null

internal fun ListItem.hasRequiredFields(): Boolean
  = id != null && title != null && imageMedium != null
