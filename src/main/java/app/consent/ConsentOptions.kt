/*
 * Holds a required flag, false by default, and optional untyped extras.
 */
package app.consent

class ConsentOptions(val required: Boolean=false, val extras:Map<*,*>? = null)
