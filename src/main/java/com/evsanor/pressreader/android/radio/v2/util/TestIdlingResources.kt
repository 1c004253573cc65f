/*
 * Registry of named CountingIdlingResource instances, kept in insertion order. Unknown names look
 * up as null.
 */
package com.evsanor.pressreader.android.radio.v2.util

object TestIdlingResources {

    const val RADIO = "radio"

    private val resources = LinkedHashMap<String, CountingIdlingResource>()

    fun register(name: String) {
        // Registering an existing name keeps the current instance and its count.
        if (!resources.containsKey(name)) {
            resources[name] = CountingIdlingResource(name)
        }
    }

    fun unregister(name: String) {
        resources.remove(name)
    }

    fun resource(name: String) = resources[name]

}
