/*
 * Null-safe check for more than one element, and an append that runs only when that check passes.
 */
package ch.welvalia.data.extensions

import app.content.ContentBlock

fun ArrayList<*>?.hasMultipleItems(): Boolean {
    return (this?.size ?: 0) > 1
}

fun ArrayList<ContentBlock>.appendIfMultiple(item: ContentBlock) {
    if (this.hasMultipleItems().not()) {
        return
    }

    this.add(this.size, item)
}
