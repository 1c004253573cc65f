package paywall.template

import app.paywall.access.AccessResult
import io.reactivex.Observable
import pl.lordator.android.lib.paywall.welvalia.model.ContentMeta

/**
 * Works out, for one article's metadata, whether the paywall is shown and which template it loads.
 */
interface TemplateApiClient {
    fun generateTemplate(contentMeta: ContentMeta): Observable<AccessResult>

    fun fetch(contentMetaData: ContentMeta): Observable<Any> = generateTemplate(contentMetaData).map { it }
}
