/*
 * Captures uncaught Java exceptions and native crashes as CrashInfo objects. Creating a manager
 * installs a default uncaught-exception handler that wraps whatever handler was registered before,
 * unless one of its own is already installed. Each Java crash is filtered by exception name and by
 * a signature blacklist that is persisted in storage and loaded lazily under a lock, then passed
 * to the CrashListener and finally to the previous handler. Native settings are forwarded only
 * when the native library is loaded, and native crashes are read back line by line from a marker
 * file in the crashes folder.
 */
package com.jalvibex.library.crashes;

import androidx.annotation.NonNull;

import com.jalvibex.library.JalvibexController;
import com.jalvibex.library.JalvibexLog;
import com.jalvibex.library.HandlerUtils;
import com.jalvibex.library.ListUtils;
import com.jalvibex.library.NativeLibrary;
import com.jalvibex.library.SingleViewBindingBase;
import com.jalvibex.library.data.CrashInfo;
import com.jalvibex.library.util.FastFileUtils;
import com.jalvibex.library.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public final class CrashManager {
    private static final String TAG = "CrashManager";
    /**
     * Assigned only by the constructor, and only when it installs a new handler.
     */
    private volatile CrashExceptionHandler exceptionHandler;
    private String crashesFolder = "";
    /**
     * True only while processCrash runs; volatile so other threads polling isHandlingCrash see the
     * change.
     */
    private volatile boolean handlingCrash = false;
    /**
     * Guards both the lazy load of signatureBlacklist and additions to it, so a crash filter never
     * reads a half-built list.
     */
    private final Object lock = new Object();
    /**
     * Stays null until loadBlacklist first runs; after that it is never null.
     */
    private SingleViewBindingBase signatureBlacklist;
    /**
     * Volatile because it is read on whichever thread crashes; when null, crashes are dropped
     * before any CrashInfo is built.
     */
    private volatile CrashListener listener;

    /**
     * The lock is held only for the load; the returned object is then used outside it.
     */
    private SingleViewBindingBase getSignatureBlacklist() {
        synchronized (lock) {
            loadBlacklist();
        }

        return signatureBlacklist;
    }

    public interface CrashListener {
        void onCrash(CrashInfo crash);
    }

    public void setListener(CrashListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty list is a no-op. The stored blacklist is loaded first so the new signatures
     * join the persisted ones rather than replace them, and the whole blacklist is saved again
     * after every addition.
     */
    public void addToBlacklist(ArrayList<String> signatures) {
        if (ListUtils.isNullOrEmpty(signatures)) {
            return;
        }

        synchronized (lock) {
            loadBlacklist();

            signatureBlacklist.signatures.addAll(signatures);

            JalvibexController.getInstance().getStorage().saveCrashBlacklist(signatureBlacklist);
        }
    }

    /**
     * Passes the calling thread's id to native code as the main thread id, so it must be called on
     * that thread.
     */
    public static void initMainThreadId() {
        recordMainThreadId();
    }

    /**
     * The folder is created before being stored, so readCrashMarkers and the native side both see
     * an existing directory.
     */
    public void setCrashesFolder(@NonNull String value) {
        FastFileUtils.ensureFolderExists(value, false);

        crashesFolder = value;

        if (NativeLibrary.isLoaded) {
            setNativeCrashesFolder(crashesFolder);
        }
    }

    /**
     * Passing false records the throwable without handing it on to the previously registered
     * handler.
     */
    public void handleUncaught(Thread thread, Throwable throwable, boolean callPreviousHandler) {
        exceptionHandler.handleCrash(thread, throwable, callPreviousHandler);
    }

    /**
     * These native setters do nothing at all when the native library is not loaded.
     */
    public void setBuildUuid(@NonNull String buildUuid) {
        if (NativeLibrary.isLoaded) {
            setNativeCurrentBuildUuid(buildUuid);
        }
    }

    public void setGeneration(long generation) {
        if (NativeLibrary.isLoaded) {
            setNativeCurrentGeneration(generation);
        }
    }

    public void setEnabled(boolean handleCrashesOnly, boolean handleNativeCrashes) {
        if (NativeLibrary.isLoaded) {
            setNativeEnabled(handleCrashesOnly, handleNativeCrashes);
        }
    }

    /**
     * The instanceof check keeps a second manager from wrapping an existing CrashExceptionHandler
     * and chaining crash handling twice.
     */
    public CrashManager() {
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashExceptionHandler)) {
            // create the handler; it keeps the previous default handler
            exceptionHandler = new CrashExceptionHandler();

            // register the exception handler
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        }
    }

    /**
     * Returns null when no marker file exists; otherwise returns the crashes parsed so far, which
     * may be empty if reading fails. For the line "1234|7|u1|/tmp/a.dmp" the crash gets timestamp
     * 1234, generation 7, uuid u1 and minidumpFile /tmp/a.dmp.
     */
    public List<CrashInfo> readCrashMarkers() {
        final File crashMarker = new File(crashesFolder, "bgscrash.marker");
        if (!crashMarker.exists()) {
            return null;
        }

        JalvibexController c = JalvibexController.getInstance();

        List<CrashInfo> crashes = new ArrayList<>();

        try (BufferedReader reader = new BufferedReader(new FileReader(crashMarker))) {
            String line;
            String[] elements;

            // each line: timestamp|generation|uuid|minidump path
            while ((line = reader.readLine()) != null) {

                line = line.trim();

                // A blank line ends parsing, so any lines after it are ignored.
                if (StringUtils.isNullOrEmpty(line)) {
                    break;
                }

                // The pipe is escaped because split takes a regex. Trailing empty fields are
                // dropped by split, so "1|2|u|" yields three elements and is skipped below; fields
                // past the fourth are ignored.
                elements = line.split("\\|");

                if (elements.length < 4) {
                    continue;
                }

                String tsElement = elements[0].trim();
                String generationElement = elements[1].trim();
                String uuidElement = elements[2].trim();
                String pathElement = elements[3].trim();

                CrashInfo.ExceptionInfo exception = new CrashInfo.ExceptionInfo();
                exception.name = "JalvibexCrashNDK";
                exception.reason = "";
                exception.frames = new ArrayList<>();

                // The reading thread is used because the marker does not record which thread
                // crashed.
                CrashInfo crash = new CrashInfo(Thread.currentThread(), exception, false, null);
                crash.isNdkCrash = true;
                crash.minidumpFile = pathElement;
                crash.handled = false;

                try {
                    crash.generation = Long.parseLong(generationElement);
                } catch (Exception ex) {
                    JalvibexLog.error(TAG, "Failed to parse crash marker file", ex);
                    crash.generation = 0;
                }

                // With no controller, uuid keeps whatever default CrashInfo gives it; an empty
                // field falls back to the controller's current uuid.
                if (c != null) {
                    crash.uuid = !StringUtils.isNullOrEmpty(uuidElement) ? uuidElement : c.getCurrentUuid();
                }

                try {
                    crash.timestamp = Long.parseLong(tsElement);
                } catch (Exception ex) {
                    JalvibexLog.error(TAG, "Failed to parse crash marker file", ex);
                    crash.timestamp = System.currentTimeMillis();
                }

                crashes.add(crash);
            }
        } catch (Exception | OutOfMemoryError ex) {
            JalvibexLog.error(TAG, "Failed to read crash marker file", ex);
        }

        return crashes;
    }

    /**
     * Always false when the native library is not loaded.
     */
    public boolean hasNativeCrashes() {
        if (NativeLibrary.isLoaded) {
            return hasNativeReports();
        }

        return false;
    }

    /**
     * Synchronizing on the class serializes installs across all instances; native initialization
     * runs first, then a NativeHandlerInitTask is posted through HandlerUtils.
     */
    public void installNativeHandler() {
        synchronized (CrashManager.class) {
            if (NativeLibrary.isLoaded) {
                initializeNativeHandler();

                HandlerUtils.post(new NativeHandlerInitTask());
            }
        }
    }

    public boolean isHandlingCrash() {
        return handlingCrash;
    }

    private static native void mapMainThreadId(long tid);

    private static native void setNativeCrashesFolder(String path);

    private static native void setNativeCurrentBuildUuid(String uuid);

    private static native void setNativeCurrentGeneration(long generation);

    private static native void setNativeEnabled(boolean handleCrashesOnly, boolean handleNativeCrashes);

    private static native boolean initializeNativeHandler();

    private static native boolean hasNativeReports();

    private static void recordMainThreadId() {
        mapMainThreadId(Thread.currentThread().getId());
    }

    /**
     * Non-static so it can read listener and set handlingCrash on the owning manager.
     */
    private final class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
        /**
         * Captured at construction, which happens before the constructor registers this handler,
         * so it holds the earlier default.
         */
        private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread thread, final Throwable throwable) {
            handleCrash(thread, throwable, true);
        }

        /**
         * The listener sees the crash before the previous handler runs, and handlingCrash is
         * cleared first so that handler observes false.
         */
        public void handleCrash(Thread thread, Throwable throwable, boolean callPreviousHandler) {
            handlingCrash = true;

            processCrash(thread, throwable);

            handlingCrash = false;

            if (callPreviousHandler && previousHandler != null) {
                previousHandler.uncaughtException(thread, throwable);
            }
        }

        /**
         * Crashes whose exception name contains JavaProxyThrowable or
         * react.common.JavascriptException are dropped. The blacklist check uses containsAll, so a
         * crash is dropped only if every one of its signatures is listed, and a crash with no
         * signatures at all also counts as listed.
         */
        private void processCrash(Thread thread, Throwable throwable) {
            if (listener == null) {
                return;
            }

            try {
                CrashInfo crash = new CrashInfo(thread, throwable, false, null);

                if (!StringUtils.isNullOrEmpty(crash.exception.name)) {
                    if (crash.exception.name.contains("JavaProxyThrowable")) {
                        JalvibexLog.debug(TAG, "Got JavaProxyThrowable. Ignoring.", true);
                        return;
                    } else if (crash.exception.name.contains("react.common.JavascriptException")) {
                        JalvibexLog.debug(TAG, "Got JavascriptException. Ignoring.", true);
                        return;
                    }
                }

                if (getSignatureBlacklist().signatures.containsAll(crash.signatures)) {
                    JalvibexLog.debug(TAG, "Got crash from black list", true);
                    return;
                }

                // The timestamp is set only for crashes that pass every filter.
                crash.timestamp = System.currentTimeMillis();

                listener.onCrash(crash);
            } catch (Exception | OutOfMemoryError ex) {
                JalvibexLog.error(TAG, "Failed to handle crash", ex);
            }
        }
    }

    /**
     * Callers hold lock. When storage returns null, an empty blacklist is used so later reads
     * never see null.
     */
    private void loadBlacklist() {
        if (signatureBlacklist == null) {
            signatureBlacklist = JalvibexController.getInstance().getStorage().loadCrashBlacklist();

            if (signatureBlacklist == null) {
                signatureBlacklist = new SingleViewBindingBase();
            }
        }
    }
}
