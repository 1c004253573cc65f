/*
 * Exposes the canonical Java class names of AuthorsMapper and AppBarIcons, resolved once when the
 * object initializes.
 */
package classnames

import components.AppBarIcons
import components.AuthorsMapper

object ClassNames {
    private val firstClassName: String = AuthorsMapper::class.java.canonicalName

    private val secondClassName: String = AppBarIcons::class.java.canonicalName
    fun getFirstClassName() = firstClassName

    fun getSecondClassName() = secondClassName
}
