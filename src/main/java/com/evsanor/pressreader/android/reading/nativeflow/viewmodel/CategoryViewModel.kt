package com.evsanor.pressreader.android.reading.nativeflow.viewmodel

import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.reading.nativeflow.adapters.DataProvider
import javax.inject.Inject

/**
 * Keeps the category views' state across their re-creation, per section id: the section's data
 * provider (with the articles loaded so far) and the first article that was visible.
 */
class CategoryViewModel @Inject constructor() : ViewModel() {

    val dataProviders = HashMap<String?, DataProvider?>()

    val lastArticles = HashMap<String?, Article>()

    override fun onCleared() {
        dataProviders.clear()
        lastArticles.clear()
    }
}
