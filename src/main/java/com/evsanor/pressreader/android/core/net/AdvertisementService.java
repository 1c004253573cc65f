package com.evsanor.pressreader.android.core.net;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.advertisement.AdItem;
import com.evsanor.pressreader.android.core.advertisement.AdvertisementPlasticBag;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The advertisement the services configure for the app: the ad network's banners by placement,
 * and the plastic bags (covers) shown over library issues.
 */
public class AdvertisementService {

    /**
     * The banners of the "get-advertisement-config" answer, one banner element each.
     */
    public static List<AdItem> getGoogleAdsBanners(Service service) throws Exception {
        final List<AdItem> banners = new ArrayList<>();
        HttpRequestHelper helper = new HttpRequestHelper("get-advertisement-config");
        helper.getResponseElement().getChild("banners").getChild("banner")
                .setStartElementListener(attributes -> banners.add(AdItem.Companion.create(attributes)));
        helper.sendRequest(service);
        return banners;
    }

    /**
     * The plastic bags of the given library issues: the request names each issue by cid and
     * date, the answer holds one bag element per bag.
     */
    public static List<AdvertisementPlasticBag> getAdvertisementPlasticBags(Service service, List<MyLibraryItem> items) throws Exception {
        final List<AdvertisementPlasticBag> bags = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            return bags;
        }
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        StringBuilder body = new StringBuilder("<issues>");
        for (MyLibraryItem item : items) {
            body.append("<issue cid=\"").append(item.getCid()).append("\" date=\"")
                    .append(item.getIssueDate() != null ? format.format(item.getIssueDate()) : "").append("\"/>");
        }
        body.append("</issues>");
        HttpRequestHelper helper = new HttpRequestHelper("get-plastic-bags");
        helper.setRequestBody(body.toString());
        helper.getResponseElement().getChild("bags").getChild("bag")
                .setStartElementListener(attributes -> bags.add(new AdvertisementPlasticBag(attributes)));
        helper.sendRequest(service);
        return bags;
    }
}
