package app.instrument;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Leaves the accept decision for each directory entry to InstrumentUtility.b.
 */
public final class AnalysisFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return InstrumentUtility.b(file, name);
    }
}
