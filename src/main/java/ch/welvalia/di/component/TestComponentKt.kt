/*
 * Builds the same component type for the test application. MockNetworkModule takes the network
 * slot and TestApplicationModule takes the application slot, so no GraphQL endpoint or timeout is
 * read from remote config.
 */
package ch.welvalia.di.component

import ch.welvalia.TestWelvaLiaApplication
import ch.welvalia.data.di.RepositoryModule
import ch.welvalia.data.di.RoomModule
import ch.welvalia.di.module.AuthModule
import ch.welvalia.di.module.SchedulerModule
import ch.welvalia.di.module.TestApplicationModule
import ch.welvalia.di.module.UseCaseModule
import mock.MockNetworkModule
import pl.lordator.android.lib.paywall.ioc.PaywallModule

fun TestWelvaLiaApplication.createTestApplicationComponent(): ApplicationComponent {
    // NetworkAuthModule is not passed here; Dagger can create a module that has a no-argument
    // constructor by itself.
    return DaggerAppComponent.builder()
            .schedulerModule(SchedulerModule())
            .networkModule(MockNetworkModule())
            .applicationModule(TestApplicationModule(this))
            .roomModule(RoomModule())
            .repositoryModule(RepositoryModule())
            .authModule(AuthModule())
            .paywallModule(PaywallModule())
            .useCaseModule(UseCaseModule())
            .build()
}
