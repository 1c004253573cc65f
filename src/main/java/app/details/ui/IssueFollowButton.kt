/*
 * Draws a rounded, outlined follow toggle whose label switches between the following and follow
 * strings. It only reports clicks, so the caller owns the following state and must flip it in
 * onFollowAction.
 */
package app.details.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evsanor.pressreader.android.catalog.R

@Composable
fun IssueFollowButton(
    modifier: Modifier = Modifier,
    following: Boolean,
    onFollowAction: () -> Unit
) {

    // The height comes from a dimension resource, while the corner radius and border width are
    // fixed at 25dp and 2dp; the border and the text share the onSecondary colour.
    OutlinedButton(
        onClick = onFollowAction,
        modifier = modifier
            .height(dimensionResource(R.dimen.publication_details_follow_button_height)),
        shape = RoundedCornerShape(25.dp),
        border = BorderStroke(2.dp, MaterialTheme.colorScheme.onSecondary)
    ) {
        Text(
            text = if (following)
                stringResource(R.string.following) else
                stringResource(R.string.follow),
            color = MaterialTheme.colorScheme.onSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
