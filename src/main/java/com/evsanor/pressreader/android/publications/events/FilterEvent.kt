package com.evsanor.pressreader.android.publications.events

/**
 * A one-time event of a publications screen's filter panel, handed to the screen through its view
 * model's filterEvent.
 */
class FilterEvent
