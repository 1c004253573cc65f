package app.odyssey;

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The PDF pages of one library item: the whole issue's "pdf" file once it is downloaded, else the
 * page-range files ("pdf_first-last") of the item's range list. Documents are opened on demand and
 * kept until release().
 */
public class PdfDocumentController {

    private final MyLibraryItem mItem;
    private final Map<File, PdfDocument> mDocuments = new HashMap<>();

    public PdfDocumentController(MyLibraryItem item) {
        this(item, true);
    }

    /**
     * @param openNow open the document of the first page right away
     */
    public PdfDocumentController(MyLibraryItem item, boolean openNow) {
        mItem = item;
        if (openNow) {
            getDocument(1);
        }
    }

    public MyLibraryItem getLibraryItem() {
        return mItem;
    }

    /** True when the first page can be rendered. */
    public boolean isReady() {
        return getDocument(1) != null;
    }

    public boolean isPageLoaded(int page) {
        return findRange(page) != null;
    }

    public synchronized PdfDocument getDocument(int page) {
        PdfDownloadState range = findRange(page);
        if (range == null) {
            return null;
        }
        File file = range.getFirstPage() == 0 ? mItem.getPdfFile() : range.getDataFile(mItem);
        PdfDocument document = mDocuments.get(file);
        if (document == null) {
            try {
                document = new PdfDocument(file, range.getFirstPage() == 0 ? 1 : range.getFirstPage());
            } catch (IOException | RuntimeException e) {
                Timber.e(e);
                return null;
            }
            mDocuments.put(file, document);
        }
        return document.hasPage(page) ? document : null;
    }

    public synchronized void release() {
        for (PdfDocument document : mDocuments.values()) {
            document.close();
        }
        mDocuments.clear();
    }

    /** The downloaded file holding the page: a state with firstPage 0 stands for the whole issue's file. */
    private PdfDownloadState findRange(int page) {
        if (!PdfDocument.isPDFSupported() || page < 1) {
            return null;
        }
        if (mItem.checkPdfFileConsistency()) {
            return new PdfDownloadState();
        }
        List<PdfDownloadState> ranges;
        synchronized (mItem) {
            ranges = new ArrayList<>(mItem.getRangeList());
        }
        for (PdfDownloadState range : ranges) {
            if (range.getFirstPage() <= page && page <= range.getLastPage() && range.getDataFile(mItem).exists()) {
                return range;
            }
        }
        return null;
    }
}
