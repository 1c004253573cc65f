/*
 * Copies favorite publications from a source account onto a target service according to a
 * Strategy. The favorites of both sides are fetched and zipped together. Overwrite first calls
 * setFavorite with false for each target favorite, Merge clears nothing, and Skip copies nothing.
 * The source favorites are then set on the target with setFavoriteLocalOnly, all subscribed on the
 * io scheduler.
 */
package com.evsanor.pressreader.android.core.auth.migration

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.PublicationFavoriteService
import com.evsanor.pressreader.android.di.ServiceLocator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class FavoritePublicationMigration(
    val strategy: Strategy
) : Migration {

    override fun migrate(from: String, to: Service): Completable {
        return PublicationFavoriteService().getFavorites(
            ServiceLocator.getInstance().serviceManager.primaryService,
            from
        ).zipWith(
            PublicationFavoriteService().getFavorites(to)
        ) { fromPublications, toPublications ->
            when (strategy) {
                Strategy.Overwrite -> {
                    // Each clear ignores its own error, so one failed removal does not stop the
                    // others.
                    Completable.merge(toPublications.map {
                        PublicationFavoriteService().setFavorite(
                            to,
                            it,
                            false
                        ).onErrorComplete()
                    }) to fromPublications
                }
                Strategy.Merge -> {
                    // Keeps the target favorites and adds the source ones on top.
                    Completable.complete() to fromPublications
                }
                else -> Completable.complete() to emptyList<Nothing>()
            }
        }
            .flatMapCompletable { (clearing, publications) ->
                clearing.andThen(
                    Observable.fromIterable(publications)
                        .flatMap { PublicationFavoriteService().setFavoriteLocalOnly(to, it, true).toObservable<Any>() }
                        .ignoreElements()
                )
            }
            .subscribeOn(Schedulers.io())
    }
}
