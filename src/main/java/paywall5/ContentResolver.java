package paywall5;

import pl.lordator.android.lib.paywall.welvalia.model.ContentMeta;

import wf.r_2;

public interface ContentResolver {
    /**
     * Resolves the content for one article from its metadata.
     */
    r_2 resolve(ContentMeta articleMeta);
}
