package publication

/** The kind of a publication, by the type string the catalogue API gives it. */
enum class PublicationKind(val type: String) {
    NEWSPAPER("newspaper"),
    MAGAZINE("magazine")
}
