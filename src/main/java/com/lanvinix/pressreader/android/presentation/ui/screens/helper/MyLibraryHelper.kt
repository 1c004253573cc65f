package com.lanvinix.pressreader.android.presentation.ui.screens.helper

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.lanvinix.pressreader.android.domain.interactor.issue.LibraryItemFinder
import issue.DownloadState
import java.util.Date
import javax.inject.Inject

/**
 * The catalogue screens' view of an issue in the reader's library: the key of its download state and the state
 * itself (none, downloading with its progress, ready).
 */
class MyLibraryHelper @Inject constructor(
    private val getMyLibraryItemUseCase: LibraryItemFinder
) {
    fun createKey(cid: String?, date: Date?): String = "$cid-${date?.time}"

    fun getCurrentIssueState(cid: String?, date: Date?): DownloadState =
        cid?.let { getMyLibraryItemUseCase.findLibraryItem(LibraryItemFinder.Params(it, date)) }
            ?.let { getCurrentIssueState(item = it) }
            ?: DownloadState.None

    fun getCurrentIssueState(item: MyLibraryItem): DownloadState = when {
        item.isReady -> DownloadState.Ready
        item.isDownloading -> DownloadState.Downloading(item.progress)
        else -> DownloadState.None
    }
}
