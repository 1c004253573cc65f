package com.evsanor.pressreader.android

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.di.NewspaperViewComponent
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.navigation.NavigationParams
import com.evsanor.pressreader.android.radio.net.RadioRepository
import javax.inject.Inject

/**
 * The reader of one downloaded issue, started with the issue id of its library item
 * (NavigationParams.NewspaperViewParams). An id that is not in the library closes it.
 */
class NewspaperView : BaseActivity() {

    @Inject
    lateinit var mAppConfiguration: AppConfiguration

    @Inject
    lateinit var mRadioRepository: RadioRepository

    var myLibraryItem: MyLibraryItem? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NewspaperViewComponent.component.inject(this)

        val issueId = intent.getStringExtra(NavigationParams.NewspaperViewParams.EXTRA_PARAM_ISSUE_ID)
        val item = issueId?.let { ServiceLocator.getInstance().myLibraryCatalog.findItem(it) }
        if (item == null) {
            finish()
            return
        }
        myLibraryItem = item
        title = item.title
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            text = item.title
        })
    }
}
