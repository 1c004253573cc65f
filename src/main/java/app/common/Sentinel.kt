/*
 * Declares a sealed class Sentinel with a nested subclass Defaults that has an empty companion
 * object.
 */
package app.common

sealed class Sentinel {
    class Defaults : Sentinel() {
        companion object
    }
}
