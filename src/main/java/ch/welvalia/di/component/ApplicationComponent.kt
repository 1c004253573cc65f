/*
 * Declares the app-wide, singleton-scoped Dagger graph built from the listed modules; the
 * application is injected from it, and activity-level graphs are built off it through
 * ActivityComponent's builder.
 */
package ch.welvalia.di.component

import ch.welvalia.WelvaLiaApplication
import ch.welvalia.data.di.NetworkAuthModule
import ch.welvalia.data.di.NetworkModule
import ch.welvalia.data.di.RepositoryModule
import ch.welvalia.data.di.RoomModule
import ch.welvalia.di.module.ApplicationModule
import ch.welvalia.di.module.AuthModule
import ch.welvalia.di.module.SchedulerModule
import ch.welvalia.di.module.UseCaseModule
import dagger.Component
import javax.inject.Singleton
import pl.lordator.android.lib.paywall.ioc.PaywallModule

@Singleton
@Component(modules = [SchedulerModule::class, NetworkAuthModule::class, NetworkModule::class, ApplicationModule::class,
    RoomModule::class, RepositoryModule::class, AuthModule::class, PaywallModule::class, UseCaseModule::class])
interface ApplicationComponent {
    fun inject(welvaLiaApplication: WelvaLiaApplication)
    /**
     * Each call returns a new builder for ActivityComponent, whose graph can also reach this
     * component's bindings and singletons.
     */
    fun activityComponent(): ActivityComponent.Builder
}
