package com.evsanor.pressreader.android.core.catalog;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.HttpRequestHelper;
import com.evsanor.pressreader.android.utils.xml.XmlNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a service's custom catalogue ("get-custom-catalog"): titles of the catalogue that carry
 * extra settings, such as the cid of their night edition. Catalog.update() publishes the result as
 * a CustomCatalogLoadedEvent.
 */
public class CustomCatalogXmlLoader {

    private final Service mService;

    CustomCatalogXmlLoader(Catalog catalog) {
        mService = catalog.getService();
    }

    /** The custom catalogue's titles, each with its night edition (a title of its own) when it has one. */
    Observable<List<Newspaper>> load() {
        return Observable.fromCallable(() -> {
            HttpRequestHelper requestHelper = new HttpRequestHelper("get-custom-catalog", false, true);
            requestHelper.sendRequest(mService);
            XmlNode root = requestHelper.getResponseNode();
            List<Newspaper> newspapers = new ArrayList<>();
            if (root != null) {
                for (XmlNode child : root.getChildren()) {
                    if (!"newspaper".equals(child.getName())) {
                        continue;
                    }
                    Newspaper newspaper = Newspaper.create(mService.getId(), child);
                    String nightEditionCid = child.getAttribute("night-edition");
                    if (nightEditionCid != null && !nightEditionCid.isEmpty()) {
                        newspaper.nightEdition = new Newspaper();
                        newspaper.nightEdition.setCid(nightEditionCid);
                    }
                    newspapers.add(newspaper);
                }
            }
            return newspapers;
        }).subscribeOn(Schedulers.io());
    }

    /** A title of the custom catalogue and the cid of its night edition ("" without one). */
    public static class Publication {
        private final String cid;
        private final String nightEdition;

        public Publication(String cid, String nightEdition) {
            this.cid = cid;
            this.nightEdition = nightEdition != null ? nightEdition : "";
        }

        public String getCid() {
            return cid;
        }

        public String getNightEdition() {
            return nightEdition;
        }
    }

    /** Posted on the RxBus once a catalogue load has read the custom catalogue. */
    public static class CustomCatalogLoadedEvent {
        private final Catalog catalog;
        private final List<Publication> publications;

        public CustomCatalogLoadedEvent(Catalog catalog, List<Newspaper> newspapers) {
            this.catalog = catalog;
            List<Publication> list = new ArrayList<>();
            for (Newspaper newspaper : newspapers) {
                list.add(new Publication(newspaper.getCid(),
                        newspaper.nightEdition != null ? newspaper.nightEdition.getCid() : null));
            }
            this.publications = Collections.unmodifiableList(list);
        }

        public Catalog getCatalog() {
            return catalog;
        }

        public List<Publication> getPublications() {
            return publications;
        }
    }
}
