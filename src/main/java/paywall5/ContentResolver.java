/*
 * Contract that maps a ContentMeta to an RxJava Observable of untyped results.
 */
package paywall5;

import pl.lordator.android.lib.paywall.welvalia.model.ContentMeta;

import io.reactivex.Observable;

public interface ContentResolver {
    Observable<Object> resolve(ContentMeta articleMeta);
}
