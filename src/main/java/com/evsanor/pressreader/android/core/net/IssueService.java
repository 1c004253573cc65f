/*
 * Builds request bodies and queries for a back end, sends them, and turns the replies into issue
 * dates, issue responses, product lists and reading configs. XML calls go through
 * HttpRequestHelper: each method registers SAX listeners on children of the response element, then
 * calls sendRequest, and the listeners fill local lists and maps while the reply is parsed. JSON
 * calls go through JsonRequestHelper and return its Single unchanged. Dates go out and come back
 * as yyyy-MM-dd in the US locale.
 */
package com.evsanor.pressreader.android.core.net;

import android.sax.Element;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.utils.xml.XmlNode;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.DataStorageHelper;
import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.NDWrapper;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.branch.BranchAnalyticsDqHelper;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.core.purchase.BundleProduct;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.iap.IapData;
import com.evsanor.pressreader.android.iap.IapProduct;
import com.evsanor.pressreader.android.reading.SmartPopupActionsConfig;
import com.evsanor.pressreader.android.utils.file.FileUtil;
import com.evsanor.pressreader.android.utils.misc.Extensions;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.xml.sax.Attributes;

import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import io.reactivex.Single;

public class IssueService {

    /**
     * Does nothing for a null or empty list. Otherwise it writes one self-closing message element
     * per id, in list order and keeping duplicates, so ids 3 and 7 become "<message
     * id='3'/><message id='7'/>".
     */
    public static void deleteMessages(Service service, List<Long> ids) throws Exception {
        if (ids == null || ids.size() == 0) return;
        HttpRequestHelper requestHelper = new HttpRequestHelper("delete-messages");
        StringBuilder requestBody = new StringBuilder();
        for (long id : ids) {
            requestBody.append("<message id='").append(id).append("'/>");
        }
        requestHelper.setRequestBody(requestBody.toString()).sendRequest(service);
    }

    /**
     * Asks for the restrictions of one issue through the "issues" query parameter and returns the
     * unsubscribed Single.
     */
    private static Single<JsonElement> getContentRestrictions(Service service, String issueId) {
        final JsonRequestHelper requestHelper = new JsonRequestHelper(service, "contentRestrictions/issues");
        requestHelper.appendQueryParameter("issues", issueId);
        return requestHelper.get();
    }

    /**
     * Builds a new formatter on every call, so the parsing listeners and callers never share one
     * SimpleDateFormat, which is not thread-safe.
     */
    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    /**
     * Blocks until the reply is parsed, and returns the dates newest first. A limit of zero or
     * less leaves out the limit element, so cid "abc", limit 5 and no end date send
     * "<CID>abc</CID><format>simple</format><limit>5</limit>".
     */
    public static List<IssueDateInfo> getIssueDates(String cid, Service service, int limit, @Nullable Date endDate) throws Exception {
        String data = "<CID>" + cid + "</CID>";
        if (endDate != null) {
            data = data + "<end-date>" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(endDate) + "</end-date>";
        }
        data = data + "<format>simple</format>";
        if (limit > 0) {
            data = data + "<limit>" + limit + "</limit>";
        }
        final List<IssueDateInfo> dates = new ArrayList<>();
        // The wrapper holds the item being parsed, so that both listener lambdas can replace and
        // read it while the captured reference stays final.
        final NDWrapper<IssueDateInfo> currentDateInfo = new NDWrapper<>();
        final HttpRequestHelper requestHelper = new HttpRequestHelper("get-issue-dates");
        requestHelper.setRequestBody(data);
        // Listeners must be in place before sendRequest, because the reply is parsed during that
        // call and the listeners fill the list as it goes.
        final Element dateElement = requestHelper.getResponseElement().getChild("date");

        // Each date element starts a new item, which is added to the list at once. Its date is
        // filled in later by the end-text listener.
        dateElement.setStartElementListener(attributes -> {
            currentDateInfo.value = new IssueDateInfo();
            parseIssueDateInfoAttributes(currentDateInfo, attributes);
            dates.add(currentDateInfo.value);
        });

        // A body that cannot be parsed is only logged, and parsing goes on with the next element.
        dateElement.setEndTextElementListener(inBody -> {
            try {
                currentDateInfo.value.date = getDateFormat().parse(inBody);
            } catch (ParseException e) {
                Timber.e(e);
            }
        });
        requestHelper.sendRequest(service);

        // Newest issues first
        Collections.sort(dates, (lhs, rhs) -> rhs.date.compareTo(lhs.date));

        // The end date was already sent to the server, but entries after it are dropped here too.
        // An entry exactly equal to the end date is kept, and the result is a new list.
        if (endDate != null) {
            List<IssueDateInfo> filteredList = new ArrayList<>();
            for (IssueDateInfo info : dates) {
                if (!info.date.after(endDate)) {
                    filteredList.add(info);
                }
            }
            return filteredList;
        }

        return dates;
    }

    /**
     * The issue id is sent as the "issue" query parameter, and the Single is returned without
     * subscribing.
     */
    public static Single<JsonElement> getIssueInfo(Service service, String issueId) {
        final JsonRequestHelper requestHelper = new JsonRequestHelper(service, "IssueInfo/GetIssueInfo/");
        requestHelper.appendQueryParameter("issue", issueId);
        return requestHelper.get();
    }

    /**
     * Nothing is sent until subscription, and then the work runs on the io scheduler. The reply is
     * returned as a parsed node tree, not gathered by listeners.
     */
    public static Single<XmlNode> getLatestIssueInfo(Service service, final List<Newspaper> newspapers) {
        return Single.fromCallable(() -> {
            final HttpRequestHelper requestHelper = new HttpRequestHelper("get-latest-issue-info", false, true);
            StringBuilder requestBody = new StringBuilder();
            for (Newspaper newspaper : newspapers) {
                // One cid element per newspaper, in list order. An empty list sends an empty body.
                requestBody.append("<cid>").append(newspaper.getCid()).append("</cid>");
            }
            requestHelper.setRequestBody(requestBody.toString());
            requestHelper.sendRequest(service);
            return requestHelper.getResponseNode();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The cids are joined with commas. The end date and page size go into the body only when
     * pageSize is positive, while skip is always sent. For cids a and b, pageSize 0 and skip 10,
     * the body is "<CIDs>a,b</CIDs><skip>10</skip>". Unlike getIssueDates, this method does not
     * filter by end date on the client.
     */
    public static List<IssueDateInfo> getMultipleIssueDates(final List<String> cids, @Nullable final Date endDate, final int pageSize, final int skip, Service service) throws Exception {
        String data = "<CIDs>" + TextUtils.join(",", cids) + "</CIDs>";
        if (pageSize > 0) {
            if (endDate != null) {
                data = data + "<end-date>" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(endDate) + "</end-date>";
            }
            data = data + "<page-size>" + pageSize + "</page-size>";
        }
        data = data + "<skip>" + skip + "</skip>";

        final List<IssueDateInfo> dates = new ArrayList<>();
        final NDWrapper<IssueDateInfo> currentDateInfo = new NDWrapper<>();
        final HttpRequestHelper requestHelper = new HttpRequestHelper("get-multiple-issue-dates");
        requestHelper.setRequestBody(data);
        final Element dateElement = requestHelper.getResponseElement().getChild("date");

        dateElement.setStartElementListener(attributes -> {
            currentDateInfo.value = new IssueDateInfo();
            parseIssueDateInfoAttributes(currentDateInfo, attributes);
            dates.add(currentDateInfo.value);
        });

        dateElement.setEndTextElementListener(inBody -> {
            try {
                currentDateInfo.value.date = getDateFormat().parse(inBody);
            } catch (ParseException e) {
                Timber.e(e);
            }
        });
        requestHelper.sendRequest(service);

        // Newest issues first
        Collections.sort(dates, (lhs, rhs) -> rhs.date.compareTo(lhs.date));

        return dates;
    }

    /**
     * Joins the page numbers with commas and no trailing separator, so 1, 2 and 5 become "1,2,5".
     * With no page numbers the parameter is sent as an empty string.
     */
    public static Single<JsonElement> getPagesMetadata(Service service, String issueId, int... pageNumbers) {
        StringBuilder pages = new StringBuilder();
        boolean firstPage = true;
        for (int page : pageNumbers) {
            if (firstPage) {
                firstPage = false;
            } else {
                pages.append(",");
            }
            pages.append(page);
        }

        final JsonRequestHelper requestHelper = new JsonRequestHelper(service, "pagesmetadata");
        requestHelper.appendQueryParameter("issue", issueId);
        requestHelper.appendQueryParameter("pagenumbers", pages.toString());

        return requestHelper.get();
    }

    /**
     * Reads only the first element of the returned array. A config is built only when that
     * element's issue field equals the requested id, and a mismatch makes the mapper return null.
     */
    public static Single getWebConfigForIssue(String issueId, MyLibraryItem newspaper, Service service) {
        return getContentRestrictions(service, issueId)
                .map(inJson -> {
                    try {
                        final JsonObject dataJson = inJson.getAsJsonArray().get(0).getAsJsonObject();
                        if (dataJson.get("issue").getAsString().equals(issueId)) {
                            final JsonObject restrictionsJson = dataJson.get("restrictions").getAsJsonObject();
                            // Cache the restrictions only once per issue
                            try {
                                File restrictionsFile = new File(DataStorageHelper.getCacheDir("restrictions"), issueId);
                                // createNewFile returns false when the file already exists, so a
                                // cached copy is never overwritten. Write errors are swallowed so
                                // that caching cannot stop the config from being built.
                                if (restrictionsFile.createNewFile()) {
                                    FileUtil.writeToFile(restrictionsJson.toString(), restrictionsFile);
                                }
                            } catch (IOException ignored) {
                            }

                            return SmartPopupActionsConfig.createInstance(restrictionsJson, newspaper, service);
                        }
                    } catch (Throwable e) {
                        // The lambda cannot declare checked exceptions, so the original throwable
                        // is thrown through it unchanged and reaches subscribers as the stream's
                        // error.
                        throw IssueService.<RuntimeException>rethrow(e);
                    }
                    return null;
                });
    }

    /**
     * expunge-id wins over expunge-version when both are present. A non-numeric issue-version is
     * logged and leaves the field as it was. cid is set only when the attribute exists.
     */
    private static void parseIssueDateInfoAttributes(NDWrapper<IssueDateInfo> currentDateInfo, Attributes attributes) {
        if (attributes.getIndex("expunge-id") != -1) {
            currentDateInfo.value.expungeVersion = attributes.getValue("expunge-id");
        } else if (attributes.getIndex("expunge-version") != -1) {
            currentDateInfo.value.expungeVersion = attributes.getValue("expunge-version");
        }
        try {
            String s = attributes.getValue("issue-version");
            if (s != null) {
                currentDateInfo.value.issueVersion = Integer.parseInt(s);
            }
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
        if (attributes.getIndex("cid") != -1) {
            currentDateInfo.value.cid = attributes.getValue("cid");
        }
    }
    /**
     * Blocks while it builds the get-issues body, sends it, and gathers the attributes of the
     * issue element, the purchasable products and the bundles into one response.
     */
    public static GetIssuesResponse requestIssue(String cid,
                                                 Date issueDate,
                                                 boolean includeSupplements,
                                                 Service service,
                                                 IapData iapData,
                                                 boolean skipMessageQueue) throws Exception {

        // Holds every attribute of the issue element, keyed by local name, and also the external
        // service's response value.
        final HashMap<String, String> issueData = new HashMap<>();
        String data = "<CID>" + cid + "</CID>" +
                "<issueDate>" + getDateFormat().format(issueDate) + "</issueDate>" +
                (includeSupplements ? "<include-supplements>1</include-supplements>" : "");

        String sku = null;
        String token = null;

        // Purchase data is added only when both sku and token are non-null, and userid only when
        // it is also non-empty. Otherwise sku and token stay null, and that later decides whether
        // products are returned.
        if (ServiceLocator.getInstance().getAppConfiguration().getFeatures().isGooglePlayEnabled()) {
            data = data + "<google-store>1</google-store>";
            if (iapData != null) {
                sku = iapData.getSku();
                token = iapData.getToken();
                if (sku != null && token != null) {
                    data = data + String.format("<sku>%s</sku>", sku);
                    data = data + String.format("<token>%s</token>", token);
                    if (!TextUtils.isEmpty(iapData.getUserId())) {
                        data = data + String.format("<userid>%s</userid>", iapData.getUserId());
                    }
                }
            }
        }

        if (skipMessageQueue) {
            data = data + "<skip-message-queue>1</skip-message-queue>";
        }

        if (service.isPressDisplay()) {
            data = data + "<advertising-id>" + ServiceLocator.getInstance().getGeneralInfo().getAAId() + "</advertising-id>";
            data = data + "<vendor-id>" + ServiceLocator.getInstance().getGeneralInfo().getAndroidId() + "</vendor-id>";

            BranchAnalyticsDqHelper branchDqHelper = new BranchAnalyticsDqHelper(ServiceLocator.getInstance().getContext());
            // The flag is cleared as soon as it is written into the body, before the request is
            // sent, so it is not sent again even if this request fails.
            if (branchDqHelper.forceUpdatingIds()) {
                data = data + "<force-update-ids>1</force-update-ids>";
                branchDqHelper.setForceUpdatingIds(false);
            }
        }

        final HttpRequestHelper requestHelper = new HttpRequestHelper("get-issues");
        requestHelper.setRequestBody(data);

        Element issue = requestHelper.getResponseElement().getChild("issue");
        // Copies every attribute by local name. If more than one issue element arrives, a later
        // one overwrites the keys of an earlier one.
        issue.setStartElementListener(attributes -> {
            for (int i = 0; i < attributes.getLength(); i++) {
                issueData.put(attributes.getLocalName(i), attributes.getValue(i));
            }
        });

        List<IapProduct> products = new LinkedList<>();
        List<BundleProduct> bundles = new LinkedList<>();

        Element productsElement = requestHelper.getResponseElement().getChild("products");
        productsElement.getChild("product-id").setStartElementListener(attributes -> {
            IapProduct product = new IapProduct(
                    attributes.getValue("product-name"),
                    attributes.getValue("sku"),
                    "1".equals(attributes.getValue("is-subscription")),
                    "1".equals(attributes.getValue("non-consumable")),
                    "1".equals(attributes.getValue("is-renewable")),
                    attributes.getValue("back-issues"),
                    attributes.getValue("internal-bundle-id")
            );

            // Keeps a product that is not a subscription, or has no start date, or starts strictly
            // before the issue date. A subscription that starts on or after the issue date is
            // dropped.
            final Date productDate = product.getSubscriptionStartDate();
            if (!product.isSubscription()
                    || productDate == null
                    || issueDate.after(productDate)) {
                products.add(product);
            }
        });
        Element internalBundleProductsElement = requestHelper.getResponseElement().getChild("internal-bundle-products");
        internalBundleProductsElement.getChild("bundle").setStartElementListener(attributes -> {
            // The id is parsed with Integer.parseInt, so a missing or non-numeric id throws during
            // parsing and the whole request fails.
            BundleProduct product = new BundleProduct(
                    Integer.parseInt(attributes.getValue("id")),
                    attributes.getValue("product-name"),
                    "1".equals(attributes.getValue("is-subscription")),
                    "1".equals(attributes.getValue("non-consumable")),
                    "1".equals(attributes.getValue("is-renewable")),
                    attributes.getValue("price"),
                    new BundleProduct.Period(
                            Extensions.getIntAttrValue(attributes.getValue("issue-date-to"), 10, 1),
                            attributes.getValue("issue-date-to-type")
                    )
            );
            bundles.add(product);
        });

        Element externalService = requestHelper.getResponseElement().getChild("external-service");
        externalService.setStartElementListener(attributes -> {
            issueData.put("external-service-response", attributes.getValue("response"));
        });

        requestHelper.sendRequest(service);

        // Products are passed on only when at least one was kept and no sku or token was sent. In
        // every other case null is passed instead, while the bundles list is always passed, even
        // when empty.
        return new GetIssuesResponse(issueData, products.size() > 0 && sku == null && token == null ? products : null, bundles, service, includeSupplements, skipMessageQueue);
    }

    // Rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The call site infers T as RuntimeException, so the compiler asks for no throws clause,
        // and the erased cast lets the original throwable through. The RuntimeException return
        // type lets callers write "throw rethrow(e)", though the method itself never returns.
        throw (T) thrown;
    }

}
