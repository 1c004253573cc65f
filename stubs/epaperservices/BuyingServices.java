// Stand-in for the buying side of the e-paper SDK's services, answered for EpaperServicesServer: the
// in-app products that sell an issue the reader may not open, the store purchases the services accept (only those a
// test's own call records as sold: Play is absent here, so nothing is sold otherwise; the issue a purchase opens, its
// license opens to its reader too) and process-inapp-purchases
// (restoring purchases: a receipt per purchase sent that the store sold), the bundles sold (get-bundles: a month of both
// titles; no reader holds one: get-active-user-bundles), and the free trial's eligibility (a
// registered account that has not had the trial; a test's own call records one as had), and the gift campaign it
// holds: its promo block and a claim (allocategift: the gifted issue opens for the reader who claimed it; the title it
// makes a favourite is stored by CatalogServices).
package epaperservices;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class BuyingServices {

    /** The purchases the store made: purchase token to product (sku). */
    private final Map<String, String> sold = new ConcurrentHashMap<>();

    /** The gift campaign: id, the gifted issue (cid, date), the claims it has left. */
    static final String CAMPAIGN = "welvalia-gift";
    static final String GIFT_CID = "welv", GIFT_DATE = "2026-12-15";
    private int claimsLeft = 100;
    /** A test's own call: every gift of the campaign has been claimed. */
    public synchronized void claimsRunOut() {
        claimsLeft = 0;
    }

    /** The readers (user names) who claimed the gift. */
    private final java.util.Set<String> claimed = ConcurrentHashMap.newKeySet();

    /** The registered accounts that have had the free trial. */
    private final java.util.Set<String> trialsHad = ConcurrentHashMap.newKeySet();

    /** A test's own call: that account has had the free trial. */
    public void trialHad(String userName) {
        trialsHad.add(userName);
    }

    /** subscriptions/trial/eligibility for the account of the request's token (null: none signed in). */
    String trialEligibility(String userName) {
        boolean eligible = userName != null && !trialsHad.contains(userName);
        return eligible ? "{\"isEligible\":true,\"promoCode\":\"TRIAL7\"}"
                : "{\"isEligible\":false,\"notEligibleReason\":" + (userName == null ? 1 : 2) + "}";
    }

    /** A test's own call: the store sold that product under that purchase token. */
    public void sell(String sku, String token) {
        sold.put(token, sku);
    }

    /** The titles sold in the app (the daily is sold by subscription only: its issues are refused without one). */
    static final java.util.Set<String> SOLD_IN_APP = java.util.Set.of("wsun");

    /** The in-app products that sell an issue of a paid title sold in the app: the issue itself and a month of the title. */
    static String products(String cid, String title) {
        if (!SOLD_IN_APP.contains(cid)) {
            return "";
        }
        return "<products><product-id product-name='This issue' sku='" + cid + ".issue' is-subscription='0'/>"
                + "<product-id product-name='One month of " + title.replace("'", "&apos;") + "' sku='" + cid
                + ".1month' is-subscription='1' is-renewable='1'/></products>";
    }

    /**
     * Whether get-issues opens the issue to the reader: the request carries a purchase (sku, token) that the store sold
     * of one of the title's products, or the reader claimed the gift of that issue.
     */
    boolean granted(String userName, String cid, String issueDate, Element request) {
        String sku = text(request, "sku");
        if (sku.startsWith(cid + ".") && sku.equals(sold.get(text(request, "token")))) {
            bought.add(userName + "/" + cid + issueDate.replace("-", ""));
            return true;
        }
        return claimed.contains(userName) && cid.equals(GIFT_CID) && issueDate.equals(GIFT_DATE);
    }

    /** The issues a purchase opened: user name, "/", the issue's cid and date (yyyyMMdd). */
    private final java.util.Set<String> bought = ConcurrentHashMap.newKeySet();

    /** Whether the issue's license opens to the reader: the gift they claimed, or an issue their purchase opened. */
    boolean licensed(String userName, String issueId) {
        return claimed.contains(userName) && issueId.startsWith(GIFT_CID + GIFT_DATE.replace("-", ""))
                || issueId.length() >= 12 && bought.contains(userName + "/" + issueId.substring(0, 12));
    }

    /** The JSON services of the gift campaign for the reader of the request's token, or null for another path. */
    synchronized String json(String path, String query) {
        String token = String.valueOf(query).replaceAll(".*accessToken=([^&]*).*", "$1");
        String userName = token.startsWith("token-") ? token.substring(6) : "";
        if (path.endsWith("/gifts/campaigns/" + CAMPAIGN + "/promoblock")) {
            return "{\"CampaignId\":\"" + CAMPAIGN + "\",\"Status\":40,\"GiftItem\":{\"GiftType\":1,\"Cid\":\"" + GIFT_CID
                    + "\",\"IssueKey\":\"" + GIFT_CID + GIFT_DATE.replace("-", "") + "00000000001001\",\"FirstPage\":{\"Width\":600,"
                    + "\"Height\":800}},\"User\":{\"Claimed\":" + claimed.contains(userName) + ",\"CanShare\":true},"
                    + "\"Owner\":{\"ProfileId\":\"" + EpaperServicesServer.OWNER + "\",\"Nickname\":\"WelvaLia\"},"
                    + "\"Offer\":{\"LogoImageId\":\"\",\"Text\":\"A gift from WelvaLia: this issue, free to read\",\"Motto\":\"\"},"
                    + "\"Theme\":{\"Colors\":{\"Background\":\"#1E3A5F\",\"Text\":\"#FFFFFF\",\"Buttons\":\"#2E7D32\"}},"
                    + "\"Claims\":{\"Remaining\":" + claimsLeft + "},"
                    + "\"VideoAd\":{\"Provider\":\"YouTube\",\"Parameters\":{\"VideoId\":\"welvalia-gift\"},\"MinWatchingTime\":10}}";
        } else if (path.endsWith("/gifts/campaigns/" + CAMPAIGN + "/allocategift/")) {
            // A claim: one of the claims left goes to the reader, once.
            if (!userName.isEmpty() && claimsLeft > 0 && claimed.add(userName)) {
                claimsLeft--;
            }
            return claimed.contains(userName) ? "{}" : null;
        }
        return null;
    }

    /** The delivery-queue requests answered here, or null for any other type. */
    String answer(String type, Element request) {
        if (type.equals("get-bundles")) {
            // The bundles sold (in a bundle group, as the payment options offer them): a month of both titles.
            return "<bundles><bundle id='1' status='1' name='WelvaLia and WelvaLia am Sonntag, monthly' price='15.00'"
                    + " currency='CHF' is-subscription='1' issue-date-to='1' issue-date-to-type='Monthly' content-type='Newspaper'>"
                    + "<cids><item cid='welv' price='12.00'/><item cid='wsun' price='3.00'/></cids></bundle></bundles>"
                    + "<bundle-groups><bundle-group bundleIds='1'/></bundle-groups>";
        } else if (type.equals("get-active-user-bundles")) {
            // No reader holds a bundle: none is sold here.
            return "<user-bundles/>";
        } else if (!type.equals("process-inapp-purchases")) {
            return null;
        }
        // One receipt per purchase sent; a new order where the store sold it.
        StringBuilder out = new StringBuilder("<receipts>");
        Element purchases = child(request, "purchases");
        for (Node n = purchases == null ? null : purchases.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "purchase".equals(n.getNodeName())) {
                String sku = text((Element) n, "product-id");
                boolean known = sku.equals(sold.get(text((Element) n, "token")));
                out.append("<receipt product-id='").append(sku.replace("'", "&apos;")).append("' is-processed='")
                        .append(known ? "True" : "False").append("' is-new-order='").append(known ? 1 : 0).append("'/>");
            }
        }
        return out.append("</receipts>").toString();
    }

    private static Element child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getNodeName())) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element parent, String name) {
        Element e = child(parent, name);
        return e == null ? "" : e.getTextContent().trim();
    }
}
