package com.evsanor.pressreader.android.reading.nativeflow.comments.ui

import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.layout.Article
import javax.inject.Inject

/**
 * Keeps the comments dialog's article across re-creation and names the account its comments are
 * read and written with.
 */
class CommentsThreadDialogViewModel @Inject constructor() : ViewModel() {

    @Inject
    lateinit var serviceManager: ServiceManager

    var article: Article? = null

    /** The article's own service when it is known, else the primary one. */
    val service: Service?
        get() = serviceManager.getByNameOrDefault(article?.issue?.myLibraryItem?.serviceName)
}
