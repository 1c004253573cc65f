package com.evsanor.pressreader.android.reading.nativeflow.adapters;

import com.evsanor.pressreader.android.core.Service;

/**
 * Shared paging state for data providers; subclasses set atEnd themselves once the server has
 * nothing more to return.
 */
public abstract class AbstractDataProvider extends DataProvider {

    public abstract String getTitle();

    protected static final int PAGE_SIZE = 20;

    protected String tailToken = "0";
    protected boolean atEnd;

    public AbstractDataProvider(Service service) {
        super(service);
    }

    @Override
    public void reset() {
        // The cursor is rewound and the end flag cleared, so paging starts over.
        tailToken = "0";
        atEnd = false;
    }

    @Override
    public boolean isAtEnd() {
        return atEnd;
    }
}
