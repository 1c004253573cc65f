// Part of the stand-in for the e-paper SDK's services (see EpaperServicesServer): what the catalogue and library
// screens change while it runs, per account: the followed titles (the JSON services mynewspapers/GetMyNewspapers,
// AddByCid, DeleteMyNewspaper), the auto-delivery orders (the delivery queue's create-order2, delete-order,
// get-subscriptions) and the search of titles with its history (catalog/publications, fts/...). Nothing is kept after
// the server stops.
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
    /** The searches of each account (by online token), newest first. */
    private final Map<String, List<String>> searches = new LinkedHashMap<>();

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

    /**
     * The search: catalog/publications?q=..&amp;offset=..&amp;limit=.. (the titles whose name holds the query, kept in the
     * account's search history), fts/GetHistory (that history, newest first), fts/GetRecommendation?pattern=.. (the
     * titles' names that hold the pattern), fts/RemoveHistory.
     */
    synchronized String search(String path, String query, Map<String, EpaperServicesServer.Title> titles) {
        String token = param(query, "accessToken");
        List<String> history = searches.computeIfAbsent(token == null ? "" : token, k -> new ArrayList<>());
        if (path.endsWith("/fts/RemoveHistory")) {
            history.clear();
            return "[]";
        }
        if (path.endsWith("/fts/GetHistory")) {
            return strings(history);
        }
        String pattern = String.valueOf(param(query, path.endsWith("/fts/GetRecommendation") ? "pattern" : "q")).toLowerCase();
        List<EpaperServicesServer.Title> found = new ArrayList<>();
        for (EpaperServicesServer.Title t : titles.values()) {
            if (t.title.toLowerCase().contains(pattern)) {
                found.add(t);
            }
        }
        if (path.endsWith("/fts/GetRecommendation")) {
            List<String> names = new ArrayList<>();
            found.forEach(t -> names.add(t.title));
            return strings(names);
        }
        String typed = String.valueOf(param(query, "q"));
        history.remove(typed);
        history.add(0, typed);
        int offset = Integer.parseInt(String.valueOf(param(query, "offset")).replaceAll("\\D", "0"));
        StringBuilder json = new StringBuilder("{\"items\":[");
        for (int i = offset; i < found.size(); i++) {
            EpaperServicesServer.Title t = found.get(i);
            json.append(i > offset ? "," : "").append("{\"id\":").append(i + 1).append(",\"name\":\"").append(t.title)
                    .append("\",\"cid\":\"").append(t.cid).append("\",\"slug\":\"").append(t.cid)
                    .append("\",\"isFree\":").append(t.free).append(",\"latestIssue\":{\"id\":").append(i + 1)
                    .append(",\"cid\":\"").append(t.cid).append("\",\"issueDate\":\"").append(t.issueDates.get(0))
                    .append("T00:00:00Z\"}}");
        }
        return json.append("]}").toString();
    }

    private static String strings(List<String> values) {
        StringBuilder json = new StringBuilder("[");
        for (String v : values) {
            json.append(json.length() > 1 ? "," : "").append("\"").append(v).append("\"");
        }
        return json.append("]").toString();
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
