/*
 * Process-wide singleton tracking open reporting requests: a weak set of request objects plus a
 * count of registered instances per UUID. IssueReportingRequest registers when it opens, when an
 * open request is copied and when an open one is restored from JSON. It unregisters in complete(),
 * which reads the count first to decide whether to delete files. The set's entries disappear when
 * requests are collected, but counts fall only through unregisterRequest.
 */
package com.jalvibex.library.data;

import com.jalvibex.library.attachment.ExtendedReport;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks the currently active reporting requests and the number of active instances per request UUID.
 */
final class IssueReportingRequestManager {

    private final Object mSyncObject = new Object();
    /**
     * No equals override is shown on IssueReportingRequest, so membership is per object and copies
     * sharing a UUID are separate entries.
     */
    private final Set<IssueReportingRequest> mRequests = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<IssueReportingRequest, Boolean>()));

    /**
     * Guarded by mSyncObject; a UUID is present only while its count is at least 1.
     */
    private final HashMap<String, Integer> mRequestsCounts = new HashMap<>();

    private static volatile IssueReportingRequestManager sInstance;
    private final WeakHashMap<ExtendedReport, IssueReportingRequest> mExtendedReportsToReportingRequests = new WeakHashMap<>();

    private IssueReportingRequestManager() {}

    /**
     * Double-checked creation; the volatile field makes the finished instance visible to other
     * threads.
     */
    public static IssueReportingRequestManager getInstance() {
        if (sInstance == null) {
            synchronized (IssueReportingRequestManager.class) {
                if (sInstance == null) {
                    sInstance = new IssueReportingRequestManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each call adds 1 even for an object already in the set, so the count can exceed the set's
     * size.
     */
    public void registerRequest(IssueReportingRequest request) {
        mRequests.add(request);
        incrementRequestCount(request.UUID);
    }

    public void unregisterRequest(IssueReportingRequest request) {
        mRequests.remove(request);
        decrementRequestCount(request.UUID);
    }

    public boolean isRequestActive(IssueReportingRequest request) {
        return mRequests.contains(request);
    }

    /**
     * True while at least one registered instance with this UUID has not unregistered.
     */
    public boolean isRequestActive(String reportingRequestUuid) {
        synchronized (mSyncObject) {
            return mRequestsCounts.containsKey(reportingRequestUuid);
        }
    }

    public int getActiveInstancesCount(String reportingRequestUuid) {
        synchronized (mSyncObject) {
            Integer activeRequestsCount = mRequestsCounts.get(reportingRequestUuid);

            return activeRequestsCount != null ? activeRequestsCount : 0;
        }
    }

    private void incrementRequestCount(String reportingRequestUuid) {
        synchronized (mSyncObject) {
            Integer activeRequestsCount = mRequestsCounts.get(reportingRequestUuid);

            activeRequestsCount = activeRequestsCount == null
                    ? 1
                    : activeRequestsCount + 1;

            mRequestsCounts.put(reportingRequestUuid, activeRequestsCount);
        }
    }

    /**
     * An unknown UUID is ignored; reaching 0 removes the key, so isRequestActive(String) turns
     * false.
     */
    private void decrementRequestCount(String reportingRequestUuid) {
        synchronized (mSyncObject) {
            Integer activeRequestsCount = mRequestsCounts.get(reportingRequestUuid);

            if (activeRequestsCount != null) {
                --activeRequestsCount;

                if (activeRequestsCount <= 0) {
                    mRequestsCounts.remove(reportingRequestUuid);
                } else {
                    mRequestsCounts.put(reportingRequestUuid, activeRequestsCount);
                }
            }
        }
    }
}
