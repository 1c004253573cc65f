/*
 * Caches the first successful value of a Single for each tag. instance() keeps one transformer per
 * string in a process-wide map, so every caller using the same tag shares the same cached value;
 * apply() either replays that value or adds a hook that stores the next success.
 */
package com.evsanor.pressreader.android.rx;

import java.util.HashMap;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public final class CacheRetry<T> implements SingleTransformer<T, T> {
    private static final HashMap<String, Object> INSTANCE = new HashMap<>();
    private T mLastValue;

    public static synchronized <T> CacheRetry<T> instance(String tag) {
        if (!INSTANCE.containsKey(tag)) {
            INSTANCE.put(tag, new CacheRetry());
        }
        return (CacheRetry) INSTANCE.get(tag);
    }

    private CacheRetry() {
    }

    // Once a value has been received it is replayed instead of subscribing upstream again
    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        // The null check runs when apply is called during composition, not at subscription, so a
        // chain built before the first success still subscribes upstream every time.
        return mLastValue != null ? Single.just(mLastValue) : upstream.doOnSuccess(val -> {
            CacheRetry.this.mLastValue = val;
        });
    }
}
