/*
 * Global slot for the application component; reading before assignment throws.
 */
package di.holder

import ch.welvalia.di.component.ApplicationComponent

object AppComponentHolder {
    lateinit var component: ApplicationComponent
}
