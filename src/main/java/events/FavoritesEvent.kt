package events

/**
 * Posted on the event bus after the reader adds or removes a favourite, so that lists of that kind
 * reload.
 */
class FavoritesEvent(val type: Type) {
    enum class Type {
        Favorites
    }
}
