package enums

import java.io.Serializable

/**
 * Delegate class used to serialize the list of enum entries by reference to the enum class of
 * which it consists.
 * Only the enum class is stored; the entries are read again from it when deserializing.
 */
internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    // Enum class of the serialized entries
    @Suppress("UNCHECKED_CAST")
    private val type: Class<E> = entries.javaClass.componentType!! as Class<E>

    /**
     * Entries are read again from the class, so the result matches that enum's constants at read
     * time.
     */
    private fun readResolve(): Any =
        asEnumEntries(type.enumConstants)

    private companion object {
        // Set explicitly so the stream id does not depend on the computed class shape.
        @Suppress("unused")
        private const val serialVersionUID: Long = 0
    }
}
