/*
 * Supplies fixed Compose slot content for the two-column publication details layout: a back arrow,
 * a full-width "other issues" heading and a grid cell. The heading needs an
 * AnimatedVisibilityScope receiver, so it can only be passed where that scope is given. The cell
 * needs a LazyGridItemScope, so it belongs inside a lazy grid.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.catalog.ui.publicationGridItemProgress
import com.evsanor.pressreader.android.catalog.R

object PublicationDetailsDoubleComposables {
    val backIconLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }

    /**
     * Padding is only vertical, 16 dp above and below, and the text spans the full width.
     */
    val otherIssuesTitleLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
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
     * The Int argument is ignored, so every cell renders the same publicationGridItemProgress
     * content whatever its position.
     */
    val itemsLambda: @Composable LazyGridItemScope.(Int) -> Unit = { _ ->
        publicationGridItemProgress()
    }
}
