// Stand-in for the Didomi consent SDK's event listener (io.didomi.sdk.events): the callback the app overrides.
package io.didomi.sdk.events

open class EventListener {
    open fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {}
}

class PreferencesClickSaveChoicesEvent
