package com.evsanor.pressreader.android.core.auth.migration

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.PublicationFavoriteService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.extensions.subscribeEmpty
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class FavoritePublicationMigration(
    val strategy: Strategy
) : Migration {

    /**
     * Favorites of the source are read through the primary service and paired with the target's
     * favorites. The strategy then picks which list is marked favorite locally on the target.
     */
    override fun migrate(from: String, to: Service): Completable {
        return PublicationFavoriteService().getFavorites(
            ServiceLocator.getInstance().serviceManager.primaryService,
            from
        ).zipWith(
            PublicationFavoriteService().getFavorites(to)
        ) { fromPublications, toPublications ->
            when (strategy) {
                // The target's existing favorites are unset before the source list is copied over.
                Strategy.Overwrite -> {
                    toPublications.forEach {
                        PublicationFavoriteService().setFavorite(
                            to,
                            it,
                            false
                        ).subscribeEmpty()
                    }
                    fromPublications
                }
                // Merge leaves the target's favorites as they are and adds the source's. Skip
                // falls to the else branch and copies nothing.
                Strategy.Merge -> {
                    fromPublications
                }
                else -> emptyList()
            }
        }
            .flatMapCompletable { publications ->
                Observable.fromIterable(publications)
                    .flatMap { PublicationFavoriteService().setFavoriteLocalOnly(to, it, true).toObservable<Any>() }
                    .ignoreElements()
            }
            .subscribeOn(Schedulers.io())
    }
}
