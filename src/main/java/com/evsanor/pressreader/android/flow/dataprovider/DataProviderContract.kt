package com.evsanor.pressreader.android.flow.dataprovider

import com.evsanor.pressreader.android.reading.nativeflow.adapters.SimilarArticlesDataProvider

class DataProviderContract {

    sealed interface ViewAction {
        /**
         * Builds the similar-articles provider for the view model's article (once).
         */
        object InitDataProvider : ViewAction
    }

    sealed interface ViewState {
        data class OnDataProviderInitialized(val dataProvider: SimilarArticlesDataProvider) : ViewState
    }
}
