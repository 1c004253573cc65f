package app.listing

/**
 * Items shown together in one row of a list: a pair of cards or a run of podcasts. Its layout,
 * title and media type are set as items are added (see ListItemMapper.bindItem).
 */
class ContentGroup : ListElement {
    var layout: String? = null
    var title: String? = null
    var mediaType: MediaType2? = null
    val items: MutableList<ListItem> = mutableListOf()
}
