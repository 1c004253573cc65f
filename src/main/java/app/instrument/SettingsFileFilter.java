package app.instrument;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the crash, crash-shield and thread-check reports of the instrument directory (the files
 * that InstrumentUtility.listExceptionReportFiles lists).
 */
public final class SettingsFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return name.matches("^(" + InstrumentUtility.CRASH_REPORT_PREFIX + "|" + InstrumentUtility.CRASH_SHIELD_PREFIX
                + "|" + InstrumentUtility.THREAD_CHECK_PREFIX + ")[0-9]+\\.json$");
    }
}
