package app.catalog.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.evsanor.pressreader.android.catalog.R

/**
 * The retry button that the catalogue rows and the publication details' issue lists show where a page failed to
 * load.
 */
@Composable
fun RetryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    OutlinedButton(onClick = onClick, modifier = modifier) {
        Text(text = stringResource(R.string.btn_retry), color = MaterialTheme.colorScheme.onSecondary)
    }
}
