/*
 * Supplies fixed Compose slot content for the single-column publication details layout. It has a
 * back arrow, a listen icon, an "other issues" heading and a grid cell. The heading lambda needs
 * an AnimatedVisibilityScope receiver and the cell lambda needs a LazyGridItemScope, so each fits
 * only the matching slot. Apart from the extra listen icon, the content matches the two-column
 * object.
 */
package app.details.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.catalog.ui.publicationGridItemProgress
import com.evsanor.pressreader.android.catalog.R

object PublicationDetailsSingleComposables {
    val singleBackIconLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }

    /**
     * No size modifier is set, so this icon takes the Icon default rather than the fixed 32 dp
     * used in IssueComposables.
     */
    val singleListenIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_volume_up_black_24dp),
            contentDescription = "Listen"
        )
    }

    /**
     * The heading uses the same text, colour, style and 16 dp vertical padding as the two-column
     * heading.
     */
    val singleOtherIssuesTitleLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.other_issues),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 16.dp),
            color = MaterialTheme.colorScheme.onSecondary,
            style = MaterialTheme.typography.titleLarge
        )
    }

    /**
     * The Int argument is dropped, so each grid cell shows identical publicationGridItemProgress
     * content.
     */
    val singleItemsLambda: @Composable LazyGridItemScope.(Int) -> Unit = { _ ->
        publicationGridItemProgress()
    }
}
