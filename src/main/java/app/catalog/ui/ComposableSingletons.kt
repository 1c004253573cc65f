/*
 * Keeps two icon lambdas, a back arrow and a search glass, as properties of one object. The same
 * lambda instances can then be reused wherever an icon slot is filled.
 */
package app.catalog.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evsanor.pressreader.android.catalog.R

internal object ComposableSingletons {

    /**
     * The auto-mirrored arrow flips in right-to-left layouts. Its label is read from resources
     * each time the lambda is composed.
     */
    val backIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.btn_back)
            )
        }

    val searchIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = stringResource(R.string.main_search)
        )
    }
}
