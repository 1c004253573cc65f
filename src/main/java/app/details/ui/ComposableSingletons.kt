/*
 * Holds prebuilt composable lambdas for the details screen: a back-arrow icon, an "other issues"
 * heading drawn inside an animated-visibility scope, and a grid cell that shows a progress
 * placeholder. Each is a single val on an object, so callers reuse one lambda instance rather than
 * building a new one at each call site.
 */
package app.details.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.catalog.ui.publicationGridItemProgress

import androidx.compose.foundation.lazy.grid.LazyGridItemScope

import com.evsanor.pressreader.android.catalog.R

object ComposableSingletons {

    /**
     * The content description is a fixed English string, not a string resource like the heading
     * below.
     */
    val backIconLambda = @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back"
        )
    }

    /**
     * The receiver is AnimatedVisibilityScope so this can be passed straight in as
     * AnimatedVisibility content; the scope itself is not used.
     */
    val otherIssuesLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(R.string.other_issues),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            color = MaterialTheme.colorScheme.onSecondary,
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.ExtraBold)
        )
    }

    /**
     * The index is ignored, so every cell shows the same progress placeholder.
     */
    val gridItemLambda: @Composable LazyGridItemScope.(Int) -> Unit = { _ ->
        publicationGridItemProgress()
    }
}
