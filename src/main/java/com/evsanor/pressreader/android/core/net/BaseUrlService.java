/*
 * Fills the shared ResourceUrl entries with base URLs read from a "get-base-urls" XML response,
 * taken from a server or from a bundled asset. getResourceUrlInternal attaches SAX listeners to a
 * response element. Each service element picks a ResourceUrl by its name attribute, records its
 * version and clears its URLs, and each nested url text is appended to it. These listeners must be
 * attached before sendRequest or Xml.parse runs, because the parsing is what fires them.
 * getResourceUrl tries services until one succeeds and otherwise falls back to the asset.
 */
package com.evsanor.pressreader.android.core.net;

import android.content.Context;
import android.sax.Element;
import android.sax.RootElement;
import android.text.TextUtils;
import android.util.Xml;

import com.evsanor.pressreader.android.core.NDWrapper;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.events.ResourceUrlUpdated;
import com.evsanor.pressreader.android.core.resources.ResourceUrl;
import com.evsanor.pressreader.android.core.trx.ServiceDbAdapter;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.file.FileUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

import timber.log.Timber;

/**
 * Base url service.
 */
public class BaseUrlService {
    /**
     * Gets online view url.
     *
     * @param service the service
     * @return the online view url
     * @throws Exception the exception
     */
    public static String getOnlineViewUrl(Service service) throws Exception {
        // Uses a private one-entry map, so only this new resource is filled and the shared
        // ResourceUrl.SERVICES map is left untouched.
        ResourceUrl resource = new ResourceUrl.OnlineServices();
        HashMap<String, ResourceUrl> services = new HashMap<>();

        // Keyed by the resource's service name, because the listener looks entries up by the name
        // attribute of each service element.
        services.put(resource.service, resource);

        HttpRequestHelper helper = new HttpRequestHelper("get-base-urls")
                .setAppendAuthInfo(false);
        // Listeners go on the response element first, so they run while sendRequest parses the
        // reply.
        getResourceUrlInternal(services, helper.getResponseElement());
        helper.sendRequest(service);

        // If the reply has no service element with a matching name, the resource is never filled
        // and this returns whatever it held when it was created.
        return resource.getUrl();
    }

    /**
     * Gets resource url.
     *
     * @param context the context
     * @param offline the offline
     * @return the resource url
     */
    public static boolean getResourceUrl(Context context, boolean offline) {
        Throwable exception = null;
        // When offline is requested or no network is available, the loop is skipped and only the
        // local asset is read.
        if (!offline && NetworkConnectionManager.isNetworkAvailable()) {
            List<Service> onlineServices = ServiceLocator.getInstance().getServiceReachability().getOnlineServices(true);
            // If reachability reports no online services, every configured service is tried, in
            // the order sortServices gives relative to the primary service.
            List<Service> servicesToUpdate = onlineServices.isEmpty() ?
                    ServiceLocator.getInstance().getServiceReachability().sortServices(
                            new ArrayList<>(ServiceLocator.getInstance().getServiceManager().getServices()),
                            ServiceLocator.getInstance().getServiceManager().getPrimaryService()) : onlineServices;

            // The first service that completes without throwing returns true; a failure is logged
            // and the next service is tried.
            for (Service s : servicesToUpdate) {
                try {
                    HttpRequestHelper helper = new HttpRequestHelper("get-base-urls")
                            .setAppendAuthInfo(false);
                    getResourceUrlInternal(ResourceUrl.SERVICES, helper.getResponseElement());
                    helper.sendRequest(s);

                    // in case of successful connection replace online view url
                    String urlFromServer = ResourceUrl.ONLINE_SERVICES == null ? null : ResourceUrl.ONLINE_SERVICES.getUrl();
                    // The service record is written to the database only when the server sent a
                    // non-empty URL that differs from the stored one.
                    if (!TextUtils.isEmpty(urlFromServer) && !urlFromServer.equals(s.getOnlineViewUrl())) {
                        // to support url change
                        s.setOnlineViewUrl(urlFromServer);
                        ServiceDbAdapter.update(s);
                    }

                    return true; // in case we didn't get exception
                } catch (Throwable e) {
                    // Only the most recent failure is kept; earlier ones are only logged.
                    exception = e;
                    Timber.e(exception);
                }
            }
        }

        // Reached when offline, when there is no network, when the service list is empty, or when
        // every service failed.
        readLocalResources(context);

        // Local values are loaded first, and then the last network error is still raised. With no
        // attempt made, the result is false.
        if (exception != null) {
            throw new RuntimeException(exception);
        }

        return false;
    }

    private static void getResourceUrlInternal(final Map<String, ResourceUrl> resources, Element response) {
        // Holds the resource chosen by the latest service start tag, so the url listener knows
        // where to append.
        final NDWrapper<ResourceUrl> rUrl = new NDWrapper<>();

        Element service = response.getChild("service");
        service.setStartElementListener(attributes -> {
            String name = attributes.getValue("name");
            String version = attributes.getValue("version");

            // An unknown name yields null, so url elements under it are ignored until the next
            // known service.
            rUrl.value = resources.get(name);
            if (rUrl.value != null) {
                rUrl.value.onlineVersion = version == null ? "" : version;
                // Clearing first makes the URLs in this reply replace earlier ones rather than
                // accumulate.
                rUrl.value.clearUrl();
            }
        });

        Element serviceUrl = service.getChild("url");
        serviceUrl.setEndTextElementListener(body -> {
            if (!TextUtils.isEmpty(body) && rUrl.value != null) {
                rUrl.value.addUrl(body);
                // One update event is posted per URL added, not once per service.
                RxBus.getDefault().postEvent(new ResourceUrlUpdated(rUrl.value.service));
            }
        });
    }

    /**
     * Read local resources.
     *
     * @param context the context
     */
    public static void readLocalResources(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open("resources/get-base-urls.xml");
            // Listeners are attached under nd, then response, so the asset must use that nesting
            // to be matched.
            RootElement nd = new RootElement("nd");
            Element response = nd.getChild("response");
            getResourceUrlInternal(ResourceUrl.SERVICES, response);
            Xml.parse(in, Xml.Encoding.UTF_8, nd.getContentHandler());
        } catch (Throwable e) {
            Timber.e(e);
        } finally {
            FileUtil.closeStream(in);
        }
    }
}
