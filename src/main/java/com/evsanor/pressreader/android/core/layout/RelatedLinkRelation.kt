/*
 * Link relation kinds; Unknown, with a null value, covers unrecognized rel strings.
 */
package com.evsanor.pressreader.android.core.layout

enum class RelatedLinkRelation(val value: String?) {
    Continuation("continuation"),
    Unknown(null)
}
