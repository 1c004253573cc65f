package app.instrument;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the ANR reports of the instrument directory (the files that
 * InstrumentUtility.listAnrReportFiles lists).
 */
public final class ReportFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return name.matches("^" + InstrumentUtility.ANR_REPORT_PREFIX + "[0-9]+\\.json$");
    }
}
