/*
 * Named group of radio articles that keeps its own mutable copy of the list it is given.
 */
package com.evsanor.pressreader.android.radio.model

class RadioSection(val title: String, articles: MutableList<RadioArticle>) {
    val articles = mutableListOf<RadioArticle>().apply { addAll(articles) }
}
