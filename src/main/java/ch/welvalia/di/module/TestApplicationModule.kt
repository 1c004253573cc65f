/*
 * Subclasses ApplicationModule without overriding anything, so the test graph gets the same
 * application bindings.
 */
package ch.welvalia.di.module

import ch.welvalia.WelvaLiaApplication
import dagger.Module

@Module
class TestApplicationModule(welvaLiaApplication: WelvaLiaApplication) : ApplicationModule(welvaLiaApplication) {
}
