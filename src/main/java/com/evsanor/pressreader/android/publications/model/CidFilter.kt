package com.evsanor.pressreader.android.publications.model

/**
 * Which titles a hub section takes: all of them, the main titles only (supplements left out), or the
 * titles of the given cids (comma-separated).
 */
sealed class CidFilter {
    object All : CidFilter()

    object Main : CidFilter()

    data class Cid(val cid: String) : CidFilter()

    fun asCid(): Cid? = this as? Cid
}
