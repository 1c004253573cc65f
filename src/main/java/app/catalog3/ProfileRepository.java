/*
 * Declares URL access: a suspending loadUrls call, plain getters for download and flag URLs, and
 * StateFlows for thumbnail and image URLs.
 */
package app.catalog3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface ProfileRepository {
    Object loadUrls(Continuation<? super Unit> continuation);

    String getDownloadUrl();

    StateFlow<String> getThumbnailUrl();

    String getFlagUrl(String url);

    StateFlow<String> getImageUrl();
}
