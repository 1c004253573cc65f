package ch.welvalia.internal.extensions

import ch.welvalia.internal.extensions.ItemState

/**
 * True only for items that lack a required field but still carry a link.
 */
internal fun ItemState.hasOptionalField(): Boolean
  = !hasRequiredFields() && link != null

internal fun ItemState.hasRequiredFields(): Boolean
  = id != null && title != null && imageMedium != null
