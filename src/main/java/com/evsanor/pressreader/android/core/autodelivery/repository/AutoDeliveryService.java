/*
 * Sends auto-delivery order requests to the server through HttpRequestHelper: creating an order
 * for a CID, deleting an order by item id, and listing a service's subscriptions. Each request is
 * named by an operation string and carries a body of XML fragments. Responses are read by
 * listeners attached to response elements before sendRequest runs; they write into a holder or
 * into the caller's list. After an order is created, the repository reloads every service's
 * subscriptions so the local table includes the new item.
 */
package com.evsanor.pressreader.android.core.autodelivery.repository;

import com.evsanor.pressreader.android.core.NDWrapper;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.autodelivery.model.AutoDeliverySubscription;
import com.evsanor.pressreader.android.core.net.HttpRequestHelper;
import com.evsanor.pressreader.android.core.net.exception.ResponseException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.xml.sax.Attributes;

import timber.log.Timber;

class AutoDeliveryService {

    /**
     * Builds an order that starts today and ends on the same day one year later, with both dates
     * formatted MM/dd/yyyy in the US locale, no print copies, and every weekday enabled. Only a
     * ResponseException reaches the caller. Any other exception is logged and the method continues
     * to the refresh.
     */
    void create(String cid, boolean isIncludeSupplementsChanged, Service service) throws ResponseException {

            try {
                Calendar calendar = Calendar.getInstance();
                DateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

                final NDWrapper<String> wrapper = new NDWrapper<>();
                StringBuilder sb = new StringBuilder();
                sb.append("<activation-id>");
                sb.append(service.getActivationId());
                sb.append("</activation-id>");
                sb.append("<CID>");
                sb.append(cid);
                sb.append("</CID>");
                sb.append("<subscribe-only>1</subscribe-only>");
                sb.append("<start-date>");
                sb.append(format.format(calendar.getTime()));
                sb.append("</start-date>");
                // The calendar is changed in place, so this must come after start-date is
                // formatted, or both dates would show next year.
                calendar.add(Calendar.YEAR, 1);
                sb.append("<end-date>");
                sb.append(format.format(calendar.getTime()));
                sb.append("</end-date>");
                // The flag is sent as 1 when true and 0 when false.
                sb.append(String.format(Locale.US, "<include-supplements>%s</include-supplements>", isIncludeSupplementsChanged ? "1" : "0"));
                sb.append("<print-copies>0</print-copies>");
                sb.append("<schedule-Mon>1</schedule-Mon>");
                sb.append("<schedule-Tue>1</schedule-Tue>");
                sb.append("<schedule-Wed>1</schedule-Wed>");
                sb.append("<schedule-Thu>1</schedule-Thu>");
                sb.append("<schedule-Fri>1</schedule-Fri>");
                sb.append("<schedule-Sat>1</schedule-Sat>");
                sb.append("<schedule-Sun>1</schedule-Sun>");

                HttpRequestHelper request = new HttpRequestHelper("create-order2");
                // Records the text of the response's status element. If the response has no such
                // element, wrapper.value stays null and the check below fails.
                request.getResponseElement().getChild("status").setEndTextElementListener(body -> wrapper.value = body);
                request.setRequestBody(sb.toString());
                request.sendRequest(service);

                // Putting the constant first means a null status gives the failure path instead of
                // a NullPointerException.
                if (!"AddOrder OK".equals(wrapper.value)) {
                    throw new ResponseException(-1, "Failed");
                }
            } catch (ResponseException e) {
                Timber.e(e);
                throw e;
            } catch (Exception e) {
                Timber.tag("AutoDelivery").e(e);
            }

        // Blocks the calling thread until every service's subscriptions are fetched and rewritten
        // in the local table. This runs after any exception except ResponseException.
        AutoDeliverySubscriptionRepository.getSubscriptions().blockingGet();
    }

    /**
     * The body always carries the item id. CID and include-supplements=1 are added only when
     * isIncludeSupplementsChanged is true, and keep-parent only when keep is also true. The
     * response is not read.
     */
    void delete(Service service, long id, String cid, boolean isIncludeSupplementsChanged, boolean keep) throws Exception {
        HttpRequestHelper request = new HttpRequestHelper("delete-order");
        String requestBody = "<item-id>" + id + "</item-id>";
        if (isIncludeSupplementsChanged) {
            // The leading spaces separate the appended fragments from the item-id element.
            requestBody += " <CID>" + cid + "</CID>" +
                    " <include-supplements>1</include-supplements>";
            if (keep) {
                requestBody += " <keep-parent>1</keep-parent>";
            }
        }
        request.setRequestBody(requestBody);
        request.sendRequest(service);
    }

    /**
     * Adds one entry to resultSubscriptions for each subscription element, built from that
     * element's start-tag attributes and tagged with the service's name. A missing or non-numeric
     * item-id makes Long.parseLong throw a NumberFormatException.
     */
    void loadSubscriptionFromServer(final Service service, final List<AutoDeliverySubscription> resultSubscriptions) throws Exception {
        HttpRequestHelper request = new HttpRequestHelper("get-subscriptions");
        request.setRequestBody("<subscription-type>All</subscription-type>");
        request.getResponseElement().getChild("subscription").setStartElementListener((Attributes attributes) -> {
            AutoDeliverySubscription subscription = new AutoDeliverySubscription(Long.parseLong(attributes.getValue("item-id")),
                    service.getName(),
                    attributes.getValue("cid"),
                    attributes.getValue("title"),
                    attributes.getValue("country"),
                    attributes.getValue("language"));
            resultSubscriptions.add(subscription);
        });
        request.sendRequest(service, null, 3000, 30000);
    }
}
