/*
 * Builds the production application graph by passing each module instance to the generated
 * builder. NetworkModule gets the GraphQL endpoint and timeout, which are read from remote config
 * when this builder runs. The file also gives a shortcut for getting an activity graph. Both
 * remote config values are cast directly, so a missing value or one of another type throws while
 * the component is being built.
 */
package ch.welvalia.di.component

import ch.welvalia.ConfigKey
import ch.welvalia.WelvaLiaApplication
import ch.welvalia.data.di.NetworkAuthModule
import ch.welvalia.data.di.NetworkModule
import ch.welvalia.data.di.RepositoryModule
import ch.welvalia.data.di.RoomModule
import ch.welvalia.di.module.ApplicationModule
import ch.welvalia.di.module.AuthModule
import ch.welvalia.di.module.SchedulerModule
import ch.welvalia.di.module.UseCaseModule
import app.crypto.RemoteConfigReader
import pl.lordator.android.lib.paywall.ioc.PaywallModule

/**
 * Remote config is read only here, so later config changes do not reach the NetworkModule that is
 * already built.
 */
fun WelvaLiaApplication.createApplicationComponent(): ApplicationComponent {
    return DaggerAppComponent.builder()
            .schedulerModule(SchedulerModule())
            .networkAuthModule(NetworkAuthModule())
            .networkModule(NetworkModule(RemoteConfigReader.getValue(ConfigKey.GRAPHQL_ENDPOINT) as String,
                                         RemoteConfigReader.getValue(ConfigKey.GRAPHQL_TIMEOUT) as Long))
            .applicationModule(ApplicationModule(this))
            .roomModule(RoomModule())
            .repositoryModule(RepositoryModule())
            .authModule(AuthModule())
            .paywallModule(PaywallModule())
            .useCaseModule(UseCaseModule())
            .build()
}

/**
 * Delegates entirely to ActivityComponentFactory.
 */
fun getAppActivityComponent(): ActivityComponent = ActivityComponentFactory.createActivityComponent()
