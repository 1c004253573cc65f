package com.evsanor.pressreader.android.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class RetryWithDelay implements Function<Flowable<Throwable>, Publisher<?>> {

    private final int mMaxRetries;
    private final int mRetryDelayMillis;
    /**
     * Never reset, so one instance allows maxRetries - 1 retries in total across all its uses.
     */
    private int mRetryCount;

    public RetryWithDelay(final int maxRetries, final int retryDelayMillis) {
        mMaxRetries = maxRetries;
        mRetryDelayMillis = retryDelayMillis;
        mRetryCount = 0;
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> attempts) throws Exception {
        return attempts.flatMap(err -> {
            // Pre-increment: with maxRetries = 3, the first two errors are retried and the third
            // passes through.
            if (++mRetryCount < mMaxRetries) {
                // When this Observable calls onNext, the original
                // Observable will be retried (i.e. re-subscribed).
                return Flowable.timer(mRetryDelayMillis,
                        TimeUnit.MILLISECONDS);
            }

            // Max retries hit. Just pass the error along.
            return Flowable.error(err);
        });
    }
}
