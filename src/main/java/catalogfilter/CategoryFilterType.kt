package catalogfilter

/**
 * What a catalogue filter selects: a category by id or slug, a country (CategoryKey, with its flag
 * as the icon), the free publications, the books (unknown to the publications
 * catalogue), or how a top-level filter lists its entries (grouped, flat, expanded: the countries).
 */
sealed class CategoryFilterType {
    data object UnknownFilterType : CategoryFilterType()
    data object AllFilterType : CategoryFilterType()
    data object GroupedKind : CategoryFilterType()
    data object FlatKind : CategoryFilterType()
    data object ExpandedKind : CategoryFilterType()
    data class IdFilterType(val value: String) : CategoryFilterType()
    data class SlugFilterType(val value: String) : CategoryFilterType()
    data class CategoryKey(val iso: String, val icon: String, val id: String) : CategoryFilterType()
}
