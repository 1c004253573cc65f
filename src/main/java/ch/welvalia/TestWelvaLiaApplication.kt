package ch.welvalia

import ch.welvalia.di.component.ApplicationComponent
import ch.welvalia.di.component.createTestApplicationComponent

/**
 * The application of tests: the same start on the test graph (MockNetworkModule, TestApplicationModule).
 */
class TestWelvaLiaApplication : WelvaLiaApplication() {
    override fun buildComponent(): ApplicationComponent = createTestApplicationComponent()
}
