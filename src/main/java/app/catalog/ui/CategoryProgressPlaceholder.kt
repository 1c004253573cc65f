/*
 * Shows a horizontal row of placeholder tiles, with 8dp gaps between them and at both ends.
 */
package app.catalog.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CategoryProgressPlaceholder(
    count: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.width(8.dp))
        // For a count of 3 the row is gap, tile, gap, tile, gap, tile, gap. A count of zero or
        // less draws nothing, leaving only the leading spacer.
        repeat(count) {
            CategoryPlaceholderItem()
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}
