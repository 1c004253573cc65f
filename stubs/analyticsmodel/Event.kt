// Stand-in for the event model of the Piano Analytics SDK, which no registry serves, under the
// names PianoTracker imports (analyticsmodel): an event is a name and its properties.
package analyticsmodel

import app.param.TypedParameter

class Event private constructor(val name: String, val properties: Set<TypedParameter>) {
    /** The value of a property by name, ignoring case as the properties do. */
    fun value(name: String): Any? = properties.firstOrNull { it.name.equals(name, ignoreCase = true) }?.value

    class Builder(private val name: String) {
        // A later property of the same name replaces the earlier one.
        private val properties = LinkedHashSet<TypedParameter>()

        fun addProperty(property: TypedParameter) = apply {
            properties.remove(property)
            properties.add(property)
        }

        fun addProperties(properties: Collection<TypedParameter>) = apply { properties.forEach(::addProperty) }

        fun build() = Event(name, properties.toSet())
    }
}
