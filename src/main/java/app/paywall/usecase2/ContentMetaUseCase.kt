/*
 * Adapts a ContentResolver to the UseCase base: buildUseCaseObservable casts its params to
 * ContentMeta and returns the resolver's Observable for it.
 */
package app.paywall.usecase2

import paywall5.ContentResolver
import concurrent.ThreadExecutor
import usecase.base.UseCase
import pl.lordator.android.lib.paywall.welvalia.model.ContentMeta
import io.reactivex.Observable

class ContentMetaUseCase (private val templateWithOffline: ContentResolver, threadExecutor: ThreadExecutor) :
        UseCase(threadExecutor) {
    override fun buildUseCaseObservable(params: Any?): Observable<Any> {
        // Params of any other type throw ClassCastException here; a null passes this cast but
        // fails at the !! in observeMeta.
        return observeMeta(params as ContentMeta?)
    }

    protected fun observeMeta(params: pl.lordator.android.lib.paywall.welvalia.model.ContentMeta?): Observable<Any> {
        return templateWithOffline.resolve(params!!)
    }
}
