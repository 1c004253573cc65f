/*
 * Holds the timing state every reading-map frame shares: the duration, the start time as text and
 * as a timestamp, and the reading duration, each filled in through setters. Subclasses decide what
 * makes a frame worth sending and how it is shaped as JSON.
 */
package com.evsanor.pressreader.android.core.analytics.readingmap.model;

import com.google.gson.JsonElement;

import java.util.ArrayList;

public abstract class BaseFrame {
    protected long mDuration;
    protected String mStartTime;
    protected long mStartTimestamp;
    protected long mReadingDuration;
    protected ArrayList<String> mActions;

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setReadingDuration(long readingDuration) {
        mReadingDuration = readingDuration;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public void setStartTimestamp(long startTimestamp) {
        mStartTimestamp = startTimestamp;
    }

    /**
     * ReadingMapEntity.isValid combines this result across all queued frames, so one invalid frame
     * rejects the whole batch.
     */
    public abstract boolean isValid();

    public abstract JsonElement serialize();
}
