package graphics

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The icons that the catalogue's filter list draws in its bar (CatalogFiltersView's close button).
 */
object BlockRenderer {
    val closeIcon = IconBlock(Icons.Filled.Close)

    class IconBlock(private val imageVector: ImageVector) {
        @Composable
        fun render() = Icon(imageVector = imageVector, contentDescription = null)
    }
}
