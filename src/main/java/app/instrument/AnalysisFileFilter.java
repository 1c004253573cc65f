package app.instrument;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the exception-analysis reports of the instrument directory (the files that
 * InstrumentUtility.listExceptionAnalysisReportFiles lists).
 */
public final class AnalysisFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return name.matches("^" + InstrumentUtility.ANALYSIS_REPORT_PREFIX + "[0-9]+\\.json$");
    }
}
