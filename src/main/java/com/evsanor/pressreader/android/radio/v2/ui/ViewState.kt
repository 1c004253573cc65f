/*
 * Closed set of states a view renders; because the interface is sealed, a when over them can cover
 * every case without an else branch.
 */
package com.evsanor.pressreader.android.radio.v2.ui

import android.graphics.Bitmap
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.radio.model.IssueBuyingRequest
import com.evsanor.pressreader.android.radio.model.RadioArticle
import com.evsanor.pressreader.android.radio.model.RadioData
import com.evsanor.pressreader.android.radio.model.RadioDataType
import com.evsanor.pressreader.android.radio.model.RadioSection
import app.odyssey.PdfDocumentController

sealed interface ViewState {

    object NoRadioData : ViewState

    /**
     * Radio data always comes with it, while the library item, PDF controller and current article
     * may each be null.
     */
    data class NewRadioData(
        val radioData: RadioData,
        val libraryItem: MyLibraryItem?,
        val pdfController: PdfDocumentController?,
        val radioItem: RadioArticle?,
    ) : ViewState

    data class RadioTypeDetected(
        val dataType: RadioDataType,
    )  : ViewState

    /**
     * A null section is a valid value that is passed on to the view.
     */
    data class SectionChanged(val section: RadioSection?) : ViewState

    /**
     * A null bitmap is also a valid value carried to the view.
     */
    data class ArticleImageChanged(val bitmap: Bitmap?) : ViewState

    data class ToolbarCurrentPositionLabel(
        val value: String,
    )  : ViewState

    /**
     * Wraps the purchase request the view needs before an issue can be bought.
     */
    data class IssueBuyingRequired(
        val request: IssueBuyingRequest,
    )  : ViewState
}
