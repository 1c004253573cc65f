/*
 * Supplies the catalogue bar's back-arrow and search icons as Compose painters, each loaded with
 * painterResource from the catalog module's drawables, so they can only be called during
 * composition.
 */
package app.catalog.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.evsanor.pressreader.android.catalog.R

/** The catalogue bar's icons, painted from their drawables. */
internal object CatalogIcons {

    @Composable
    fun nav_arrow_back(): Painter = painterResource(R.drawable.nav_arrow_back)

    @Composable
    fun ic_search(): Painter = painterResource(R.drawable.ic_search)
}
