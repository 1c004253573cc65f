package com.evsanor.pressreader.android.rx;

import bg.j_2;

import java.util.concurrent.TimeUnit;

import qj.a_2;

import wf.i_2;

public class RetryWithDelay implements j_2<i_2, a_2> {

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
    public a_2 apply(i_2 attempts) throws Exception {
        return attempts.A((j_2) err -> {
            // Pre-increment: with maxRetries = 3, the first two errors are retried and the third
            // passes through.
            if (++mRetryCount < mMaxRetries) {
                // When this Observable calls onNext, the original
                // Observable will be retried (i.e. re-subscribed).
                return i_2.n0(mRetryDelayMillis,
                        TimeUnit.MILLISECONDS);
            }

            // Max retries hit. Just pass the error along.
            return i_2.u((Throwable) err);
        });
    }
}
