package catalog.model

/** The root sections of the catalogue, by the slug the catalogue API gives each. */
enum class CatalogPublicationType(val type: String) {
    COUNTRIES("countries"),
    LANGUAGES("languages"),
    PUBLICATION_TYPES("publicationTypes"),
    CATEGORIES("categories")
}
