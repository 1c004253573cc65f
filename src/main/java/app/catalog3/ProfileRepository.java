package app.catalog3;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface ProfileRepository {
    /**
     * Kotlin suspend function shape: the result may be COROUTINE_SUSPENDED.
     */
    Object fetchProfile(Continuation continuation);

    String getUserId();

    StateFlow observeProfile();

    String resolveUrl(String url);

    StateFlow getImageUrl();
}
