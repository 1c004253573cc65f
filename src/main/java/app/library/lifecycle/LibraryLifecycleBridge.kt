/*
 * Ties a library controller to a lifecycle owner. A fresh controller is built on every resume and
 * destroyed and dropped on every pause, so one exists only while the owner is resumed. Clicks
 * forwarded through the bridge reach it only during that window and are otherwise ignored. The
 * controller's change and newspaper-start hooks, and the download adapter's progress invalidation,
 * all go to the lambdas supplied at construction.
 */
package app.library.lifecycle

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evsanor.pressreader.android.BaseActivity
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.mylibrary.MyLibraryController
import com.evsanor.pressreader.android.mylibrary.MyLibraryGroup
import com.evsanor.pressreader.android.publications.thumbnail.NewspaperItemViewDownloadInterface
import java.util.Date

/**
 * The owner must be a BaseActivity, because BridgedLibraryController casts it; any other owner
 * fails with ClassCastException on the first resume.
 */
class LibraryLifecycleBridge(
    lifecycleOwner: LifecycleOwner,
    startNewspaper: (newspaperFragmentIntent: Intent) -> Unit,
    handleDownloadStateChange: () -> Unit,
) {
    /**
     * Holds a value only between onResume and onPause, and is null otherwise.
     */
    private var controller: MyLibraryController? = null

    init {
        lifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    // Each resume builds a new instance, so resume, pause, resume yields two
                    // controllers one after the other and never two at once.
                    controller =
                        BridgedLibraryController(
                            lifecycleOwner,
                            handleDownloadStateChange,
                            startNewspaper,
                        )
                    // Each controller gets its own adapter wired to handleDownloadStateChange, so
                    // both controller changes and progress invalidation end in that one lambda.
                    controller?.addNewspaperItemViewDownloadInterface(
                        DownloadInterfaceAdapter(handleDownloadStateChange),
                    )
                }

                override fun onPause(owner: LifecycleOwner) {
                    // The controller is destroyed before its reference is cleared, so every
                    // resumed instance is ended exactly once.
                    controller?.onDestroy()
                    controller = null
                }
            },
        )
    }

    class BridgedLibraryController(
        owner: LifecycleOwner,
        private val onHandleChange: () -> Unit,
        private val onStartNewspaper: (newspaperFragmentIntent: Intent) -> Unit,
    ) : MyLibraryController(owner as BaseActivity) {
        override fun handleChange() {
            onHandleChange()
        }

        override fun startNewspaperView(intent: Intent) {
            // The base behaviour runs first, and then the callback receives the same intent.
            super.startNewspaperView(intent)
            onStartNewspaper(intent)
        }
    }

    fun handleItemClick(cid: String, publicationDate: Date?, service: Service?, page: Int, displayMode: Boolean,
                        primary: Boolean, markRead: Boolean) {
        // This is a no-op while paused, because the controller is null then.
        controller?.itemClick(cid, publicationDate, service, page, displayMode, primary, markRead)
    }

    fun handleRadioClick(cid: String, publicationDate: Date?, service: Service, audioPath: String?) {
        controller?.radioClick(cid, publicationDate, service, audioPath)
    }

    class DownloadInterfaceAdapter(private val onInvalidateProgress: () -> Unit) : NewspaperItemViewDownloadInterface {
        override fun getMyLibraryGroupItem(): MyLibraryGroup? {
            return group
        }

        /**
         * Progress invalidation is forwarded to the lambda, which is handleDownloadStateChange in
         * this bridge.
         */
        override fun invalidateProgress() {
            onInvalidateProgress()
        }

        override fun setMylibraryGroup(myLibraryGroup: MyLibraryGroup) {
        }

        private var group: MyLibraryGroup? = null
    }
}
