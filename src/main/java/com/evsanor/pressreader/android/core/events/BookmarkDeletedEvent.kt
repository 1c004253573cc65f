/*
 * Event carrying an articleId string; with no equals override, instances compare by identity.
 */
package com.evsanor.pressreader.android.core.events

class BookmarkDeletedEvent constructor(val articleId: String)
