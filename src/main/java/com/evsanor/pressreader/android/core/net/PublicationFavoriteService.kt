/*
 * Changes and reads a user's favorite publications, keeping the local newspaper store, analytics
 * and the event bus in step with the server. The Newspaper-based setFavorite applies the change
 * locally first and posts PublicationFavoriteChanged. It then calls the server and rolls the local
 * flag back if that call fails. The cid-based variants resolve a Newspaper through getNewspaper
 * before acting, and setFavoriteLocalOnly updates only the local store and bus. getFavorites reads
 * the server list as plain cid strings.
 */
package com.evsanor.pressreader.android.core.net

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.events.PublicationFavoriteChanged
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.rx.RxBus
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.Single

class PublicationFavoriteService {

    private val newspaperProvider = ServiceLocator.getInstance().getNewspaperProvider()
    private val analyticsTracker = ServiceLocator.getInstance().getAnalyticsTracker()

    fun setFavorite(service: Service?, newspaper: Newspaper, isFavorite: Boolean): Completable {
        // Nothing in this block runs until the returned Completable is subscribed.
        val localCompletable = Completable.fromCallable {
            if (isFavorite) {
                analyticsTracker.PR_Favorite_Added(newspaper)
            } else {
                analyticsTracker.PR_Favorite_Removed(newspaper)
            }
            newspaperProvider.updateFavorite(newspaper.cid, service, isFavorite)
            RxBus.getDefault().postEvent(PublicationFavoriteChanged(newspaper))
        }

        val request = JsonRequestHelper(
                service,
                if (isFavorite) "mynewspapers/AddByCid" else "mynewspapers/DeleteMyNewspaper").appendQueryParameter("cid", newspaper.cid)
        // On server failure the local change is reverted
        val serverCompletable = request.get().ignoreElement()
                .doOnError {
                    newspaperProvider.updateFavorite(newspaper.cid, service, !isFavorite)
                    RxBus.getDefault().postEvent(PublicationFavoriteChanged(newspaper))
                }

        // Local work runs before the request is sent, so PublicationFavoriteChanged listeners see
        // the new state before the server answers. A server error still reaches the subscriber
        // after the rollback, because doOnError does not consume it.
        return localCompletable.andThen(serverCompletable)
    }

    fun setFavorite(service: Service?, cid: String, isFavorite: Boolean) =
            getNewspaper(cid)
                    .observeOn(Schedulers.computation())
                    .flatMapCompletable { setFavorite(service, it, isFavorite) }

    @androidx.annotation.CheckResult
    fun getFavorites(service: Service?, token: String? = null) = JsonRequestHelper(service, "mynewspapers/GetMyNewspapers")
            .setToken(token)
            .get()
            .map { json ->
                if (json.isJsonArray) {
                    // Each array element is read as an object and only its CID field is kept, so
                    // [{"CID":"a"}] becomes ["a"].
                    json.asJsonArray.map { it.asJsonObject["CID"].asString }
                } else {
                    emptyList()
                }
            }

    fun getNewspaper(cid: String) = Single.fromCallable {
        // A cid the provider does not know still yields a Newspaper carrying only that cid, so a
        // missing entry does not fail the Single.
        newspaperProvider.getNewspaper(cid) ?: kotlin.run {
            Newspaper().apply {
                this.cid = cid
            }
        }
    }

    /**
     * Makes the same local update and posts the same event as setFavorite, but makes no analytics
     * call and sends no server request.
     */
    fun setFavoriteLocalOnly(service: Service?, cid: String, isFavorite: Boolean) =
            getNewspaper(cid)
                    .observeOn(Schedulers.computation())
                    .doOnSuccess {
                        newspaperProvider.updateFavorite(it.cid, service, isFavorite)
                        RxBus.getDefault().postEvent(PublicationFavoriteChanged(it))
                    }
                    .ignoreElement()
}
