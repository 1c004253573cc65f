package app.catalog3;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface FeedRepository {
    Flow observeFeed(String key);

    /**
     * Kotlin suspend function shape: the result may be COROUTINE_SUSPENDED.
     */
    Object refreshFeed(String key, String param, Continuation continuation);
}
