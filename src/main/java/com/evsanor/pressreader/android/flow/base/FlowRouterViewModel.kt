/*
 * Keeps the objects a flow-reading screen needs in one ViewModel, so they last as long as the
 * ViewModel does. Two dependencies come from injection, the translation controller comes from the
 * service locator, and callers assign the other fields. When the ViewModel is cleared, the popup
 * presenter is destroyed.
 */
package com.evsanor.pressreader.android.flow.base

import androidx.lifecycle.ViewModel
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.translation.TranslationController
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.ArticlePopupPresenter
import com.evsanor.pressreader.android.reading.nativeflow.FlowRouterListener
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter
import javax.inject.Inject
import javax.inject.Named

class FlowRouterViewModel @Inject constructor(
    @Named("UiLayoutManager") val articlePreviewLayoutManager: ArticlePreviewLayoutManager,
    val appConfiguration: AppConfiguration,
) : ViewModel() {

    /**
     * Taken from the service locator once, when the ViewModel is constructed, not injected.
     */
    val translationController: TranslationController = ServiceLocator.getInstance().translationController

    /**
     * These nullable fields start as null and keep whatever a caller assigns until the ViewModel
     * is cleared.
     */
    var issueFlowAdapter: FlowAdapter? = null
    var pdfDocumentController: PdfDocumentController? = null
    var popupPresenter: ArticlePopupPresenter? = null
    var myLibraryItem: MyLibraryItem? = null
    var listener: FlowRouterListener? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var internalListener: FlowListener
    var article: Article? = null

    override fun onCleared() {
        super.onCleared()
        // The presenter is only destroyed if one was assigned; the call is skipped when it is
        // null.
        popupPresenter?.destroy()
    }

}
