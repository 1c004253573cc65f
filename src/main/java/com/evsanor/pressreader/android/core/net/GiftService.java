/*
 * Sends gift-campaign requests to the primary service. allocateGift claims a campaign's gift and
 * then marks a publication as favorite. manageGiftedAccess sends an XML body through
 * HttpRequestHelper and collects any error text. promoBlock loads a campaign's promo data, and
 * getDirectLink emits the "url" field of a gift's direct-link reply. Campaign JSON keys are
 * lower-cased before a CampaignGiftItem is built.
 */
package com.evsanor.pressreader.android.core.net;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.model.CampaignGiftItem;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

import java.util.concurrent.TimeUnit;

public class GiftService {

    /**
     * Numeric campaign status codes; the sample campaign in promoBlock carries status 40, which is
     * ACTIVE here.
     */
    public static class CampaignStatuses {

        public static final int DRAFT = 1;
        public static final int PENDING = 10;
        public static final int REJECTED = 20;
        public static final int ACTIVE = 40;
        public static final int PAUSED = 50;
        public static final int STOPPED = 60;
        public static final int REVOKED = 70;
        public static final int COMPLETED = 100;
    }

    /**
     * POSTs to the campaign's allocategift path and drops the reply.
     */
    private static Completable allocateGift(
            String campaignId) {
        return new JsonRequestHelper(ServiceLocator.getInstance().getServiceManager().getPrimaryService(), String.format("gifts/campaigns/%s/allocategift/", campaignId))
                .post().ignoreElement();
    }

    /**
     * setFavorite is called while the chain is being built, but its result is subscribed only
     * after allocation completes. If allocation fails, the favorite step never runs.
     */
    public static Completable allocateGift(String campaignId, String publicationId) {
        return GiftService.allocateGift(campaignId).andThen(new PublicationFavoriteService().setFavorite(ServiceLocator.getInstance().getServiceManager().getPrimaryService(), publicationId, true));
    }

    public static Single<String> getDirectLink(String giftKey) {
        return new JsonRequestHelper(ServiceLocator.getInstance().getServiceManager().getPrimaryService(), String.format("v1/gifts/%s/directlink/", giftKey))
                .get()
                .map(o -> o.getAsJsonObject().get("url").getAsString());
    }

    /**
     * Mutable outcome that manageGiftedAccess fills in; isSuccess starts as false.
     */
    public static class ManageGiftedAccessResult {

        public boolean isSuccess = false;
        public String errorDescription;
    }

    /**
     * Wraps body in the named tag and sends it on the io scheduler; tag "a" and body "<b/>" give
     * "<a><b/></a>". isSuccess is set to true first and is flipped to false, with the text kept,
     * only when the response holds an error element. result is created once per call, outside the
     * callable, so subscribing the same Single again reuses and changes that one object.
     */
    public static Single<ManageGiftedAccessResult> manageGiftedAccess(String requestTagName, String body) {
        ManageGiftedAccessResult result = new ManageGiftedAccessResult();
        return Single.fromCallable(() -> {
            result.isSuccess = true;
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper("manage-gifted-access");
            httpRequestHelper.setRequestBody(String.format("<%s>", requestTagName) + body + String.format("</%s>", requestTagName));
            // The error listener is registered before sendRequest so that it is in place when the
            // response is read.
            httpRequestHelper.getResponseElement().getChild("error").setEndTextElementListener(errorDescription -> {
                result.isSuccess = false;
                result.errorDescription = errorDescription;
            });
            httpRequestHelper.sendRequest(ServiceLocator.getInstance().getServiceManager().getPrimaryService());
            return result;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Campaign id "-1" returns a built-in sample campaign after a one-second delay on the
     * computation scheduler instead of calling the server. Any other id sends a GET to the
     * campaign's promoblock path. A null campaignId throws at equals.
     */
    public static Single<CampaignGiftItem> promoBlock(String campaignId) {
        if (campaignId.equals("-1")) {
            // Hardcoded sample campaign, delivered after a short delay
            return Single.fromCallable(() -> {
                JsonObject jsonTest = new JsonParser().parse("{\n" +
                    "    \"campaignId\": 16815165,\n" +
                    "    \"giftItem\": {\n" +
                    "        \"giftType\": 1,\n" +
                    "        \"key\": \"9d16:20180501\",\n" +
                    "        \"claimKey\": \"9d16:20180501\",\n" +
                    "        \"cid\": \"9d16\",\n" +
                    "        \"issueKey\": \"9d162018050100000000001001\",\n" +
                    "        \"issueDate\": \"2018-05-01T00:00:00\",\n" +
                    "        \"firstPage\": {\n" +
                    "            \"width\": 567,\n" +
                    "            \"height\": 774\n" +
                    "        }\n" +
                    "    },\n" +
                    "    \"owner\": {\n" +
                    "        \"profileId\": \"SampleReader\",\n" +
                    "        \"nickname\": \"SampleReader\",\n" +
                    "        \"photoUrl\": \"social/photo?photoid=nrZXD6DE7ID85eeZ0Dc6ag%3d%3d\",\n" +
                    "        \"enAccountNumber\": \"h-KioR2OtrRlrPyMuaVjTw\"\n" +
                    "    },\n" +
                    "    \"user\": {\n" +
                    "        \"claimed\": false,\n" +
                    "        \"hasAccess\": false,\n" +
                    "        \"following\": false,\n" +
                    "        \"canManage\": false,\n" +
                    "        \"canShare\": true\n" +
                    "    },\n" +
                    "    \"offer\": {\n" +
                    "        \"logoImageId\": \"gifts-images/517214ea-2d4a-4637-a8a4-197301566692\",\n" +
                    "        \"text\": \"Please follow us on PressReader and receive a gift\",\n" +
                    "        \"motto\": null\n" +
                    "    },\n" +
                    "    \"theme\": {\n" +
                    "        \"cover\": {\n" +
                    "            \"fileId\": null\n" +
                    "        },\n" +
                    "        \"colors\": {\n" +
                    "            \"background\": \"#ecb29c\",\n" +
                    "            \"text\": null,\n" +
                    "            \"buttons\": \"#7814df\"\n" +
                    "        }\n" +
                    "    },\n" +
                    "    \"claims\": {\n" +
                    "        \"remaining\": 9\n" +
                    "    },\n" +
                    "    \"status\": 40,\n" +
                    "    \"videoAd\": {\n" +
                    "        \"provider\": \"YouTube\",\n" +
                    "        \"parameters\": {\n" +
                    "            \"videoId\": \"Wdnk8F7nXIc\"\n" +
                    "        },\n" +
                    "        \"minWatchingTime\": 10\n" +
                    "    },\n" +
                    "    \"placement\": {\n" +
                    "        \"homeFeed\": true,\n" +
                    "        \"articleLanding\": true,\n" +
                    "        \"ownerChannel\": true\n" +
                    "    }\n" +
                    "}").getAsJsonObject();
                // Keys are lower-cased here just as in the network branch, so CampaignGiftItem
                // receives the same key form from either source.
                return new CampaignGiftItem(JsonHelper.keysToLowerCase(jsonTest));
            }).delay(1L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.computation());
        } else {
            return new JsonRequestHelper(ServiceLocator.getInstance().getServiceManager().getPrimaryService(), String.format("v1/gifts/campaigns/%s/promoblock", campaignId))
                    .get()
                    .map(o -> new CampaignGiftItem(JsonHelper.keysToLowerCase(o.getAsJsonObject())));
        }
    }
}
