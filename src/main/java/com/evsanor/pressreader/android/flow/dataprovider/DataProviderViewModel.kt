/*
 * Hands a view a similar-articles data provider built from a given article. The view sends
 * InitDataProvider, and the model creates or reuses the provider and pushes it out as a state
 * through a channel that the view collects as a flow.
 */
package com.evsanor.pressreader.android.flow.dataprovider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.reading.nativeflow.adapters.SimilarArticlesDataProvider
import com.evsanor.pressreader.android.utils.extensions.send

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.flow.receiveAsFlow

class DataProviderViewModel @Inject constructor() : ViewModel() {

    /**
     * The channel is conflated, so if several states are sent before the view collects, only the
     * newest is kept.
     */
    private val _viewState = Channel<DataProviderContract.ViewState>(CONFLATED)
    /**
     * Read only when the provider is first created, so it must be set before the first
     * InitDataProvider; later changes do not reach an existing provider.
     */
    var article: Article? = null
    val viewStateFlow = _viewState.receiveAsFlow()

    val navigationController: NavigationController = ServiceLocator.getInstance().navigationController

    private var dataProvider: SimilarArticlesDataProvider? = null

    private fun initDataProvider() {
        // Reuses the existing provider, so repeated init actions re-send the same instance.
        dataProvider = dataProvider ?: SimilarArticlesDataProvider(article)
        val newState = DataProviderContract.ViewState.OnDataProviderInitialized(dataProvider!!)
        setNewState(newState)
    }

    private fun setNewState(newState: DataProviderContract.ViewState) {
        _viewState.send(viewModelScope, newState)
    }

    fun processViewAction(action: DataProviderContract.ViewAction) {
        if (action is DataProviderContract.ViewAction.InitDataProvider) {
            initDataProvider()
        }
    }
}
