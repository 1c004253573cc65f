/*
 * Marks an entity as a podcast when its custom layout equals "podcasts".
 */
package listitem

import ch.welvalia.data.datasource.entity.ListItemEntity

internal fun ListItemEntity.isPodcast() = customLayout == "podcasts"
