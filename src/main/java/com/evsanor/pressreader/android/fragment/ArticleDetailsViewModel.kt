package com.evsanor.pressreader.android.fragment

import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.core.layout.Article
import javax.inject.Inject

/** Keeps the article the single-article screen shows across configuration changes. */
class ArticleDetailsViewModel @Inject constructor() : ViewModel() {
    var article: Article? = null
}
