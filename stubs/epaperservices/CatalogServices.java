// Part of the stand-in for the e-paper SDK's services (see EpaperServicesServer): what the catalogue and library
// screens change while it runs, per account: the followed titles (the JSON services mynewspapers/GetMyNewspapers,
// AddByCid, DeleteMyNewspaper) and the auto-delivery orders (the delivery queue's create-order2, delete-order,
// get-subscriptions). Nothing is kept after the server stops.
package epaperservices;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CatalogServices {

    /** The followed titles of each account (by online token), in the order they were followed. */
    private final Map<String, Set<String>> favourites = new LinkedHashMap<>();
    /** The auto-delivery orders of each account (by user name): item id and cid. */
    private final Map<String, List<String[]>> orders = new LinkedHashMap<>();
    private long nextItemId = 1;

    /** mynewspapers/&lt;call&gt;?cid=..&amp;accessToken=..: the account's followed titles as JSON. */
    synchronized String favourites(String path, String query) {
        String token = param(query, "accessToken");
        Set<String> cids = favourites.computeIfAbsent(token == null ? "" : token, k -> new LinkedHashSet<>());
        String cid = param(query, "cid");
        if (path.endsWith("/AddByCid") && cid != null) {
            cids.add(cid);
        } else if (path.endsWith("/DeleteMyNewspaper") && cid != null) {
            cids.remove(cid);
        }
        StringBuilder json = new StringBuilder("[");
        for (String c : cids) {
            json.append(json.length() > 1 ? "," : "").append("{\"CID\":\"").append(c).append("\"}");
        }
        return json.append("]").toString();
    }

    /**
     * The delivery queue's auto-delivery requests of one account, into out; false for a request of another kind.
     * create-order2 (a title's CID) answers "AddOrder OK", delete-order drops the order of its item-id,
     * get-subscriptions lists the orders with their titles' names, countries and languages.
     */
    synchronized boolean deliveryQueue(String type, String cid, String itemId, String userName,
                                       Map<String, EpaperServicesServer.Title> titles, StringBuilder out) {
        List<String[]> mine = orders.computeIfAbsent(userName, k -> new ArrayList<>());
        switch (type) {
            case "create-order2":
                EpaperServicesServer.Title t = titles.get(cid.toLowerCase());
                if (t == null) {
                    out.append("<status>Unknown title</status>");
                } else {
                    mine.removeIf(o -> o[1].equals(t.cid));
                    mine.add(new String[]{String.valueOf(nextItemId++), t.cid});
                    out.append("<status>AddOrder OK</status>");
                }
                return true;
            case "delete-order":
                mine.removeIf(o -> o[0].equals(itemId));
                return true;
            case "get-subscriptions":
                for (String[] o : mine) {
                    EpaperServicesServer.Title title = titles.get(o[1]);
                    out.append("<subscription item-id='").append(o[0]).append("' cid='").append(o[1])
                            .append("' title='").append(title.title).append("' country='").append(title.country)
                            .append("' language='").append(title.languageIso).append("'/>");
                }
                return true;
            default:
                return false;
        }
    }

    private static String param(String query, String name) {
        for (String pair : String.valueOf(query).split("&")) {
            if (pair.startsWith(name + "=")) {
                return java.net.URLDecoder.decode(pair.substring(name.length() + 1), java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
