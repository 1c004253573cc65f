package app.catalog3;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.o0_2;

public interface ProfileRepository {
    /**
     * Kotlin suspend function shape: the result may be COROUTINE_SUSPENDED.
     */
    Object fetchProfile(Continuation continuation);

    String getUserId();

    o0_2 observeProfile();

    String resolveUrl(String url);

    o0_2 getImageUrl();
}
