/*
 * Stand-in of the app's GraphQL content API (no registry serves it), for this machine only: an HTTP server
 * on the loopback interface (port 18080, the GRAPHQL_ENDPOINT of app.crypto.SecretConfig) that answers the
 * queries and mutations of app/bookmarks2 from the small data set of ContentData: the menu by name, block
 * lists by path, contents by id and by path, authors by id, a search over titles and leads, and bookmarks
 * stored per user (the Authorization header) while the server runs. GET /images/... answers a placeholder.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContentServer {

    public static final int PORT = 18080;

    private final ContentData data;
    /** Bookmarked content ids per user, newest first. */
    private final Map<String, JSONArray> bookmarks = new ConcurrentHashMap<>();
    private HttpServer server;

    public ContentServer() throws JSONException {
        data = new ContentData();
    }

    public static void main(String[] args) throws IOException, JSONException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new ContentServer().start(port);
        System.out.println("Content stand-in on http://127.0.0.1:" + port + "/graphql");
    }

    public synchronized ContentServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/graphql", this::handleGraphQl);
        server.createContext("/", this::handlePage);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handleGraphQl(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            String user = exchange.getRequestHeaders().getFirst("Authorization");
            String userKey = user == null || user.isBlank() ? "anonymous" : user.trim();
            // The request's operationName is never read, so a client cannot use it to pick among
            // several operations the way GraphQL over HTTP allows; GraphQl.execute accepts only
            // one operation per document.
            body = GraphQl.execute(request.getString("query"), request.optJSONObject("variables"),
                    data.concreteTypes(), (field, arguments) -> resolve(userKey, field, arguments)).toString();
        } catch (RuntimeException | JSONException e) {
            status = 400;
            body = "{\"errors\":[{\"message\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}]}";
        }
        send(exchange, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private Object resolve(String user, String field, Map<String, Object> arguments) throws JSONException {
        switch (field) {
            case "menuByName":
                return data.menu(string(arguments, "name"));
            case "blocksByPath":
                // "/front" is the app's own first tab ("Accueil", which its category mapper puts before the menu): the home page.
                String path = string(arguments, "path");
                return data.blocks("/front".equals(path) ? "/" : path);
            case "contentById":
                return data.contentById(string(arguments, "id"));
            case "contentByPath":
                return data.contentByPath(string(arguments, "path"));
            case "authorById":
                return data.author(string(arguments, "id"));
            case "searchContent":
                return data.search(string(arguments, "query"));
            case "bookmarksForUser":
                return bookmarksOf(user);
            case "createBookmark":
                return changeBookmark(user, (JSONObject) arguments.get("input"), true);
            case "removeBookmark":
                return changeBookmark(user, (JSONObject) arguments.get("input"), false);
            default:
                throw new IllegalArgumentException("Unknown field " + field);
        }
    }

    private JSONArray bookmarksOf(String user) throws JSONException {
        JSONArray ids = bookmarks.getOrDefault(user, new JSONArray());
        JSONArray contents = new JSONArray();
        synchronized (ids) {
            for (int i = 0; i < ids.length(); i++) {
                contents.put(data.contentById(ids.getString(i)));
            }
        }
        return contents;
    }

    private JSONObject changeBookmark(String user, JSONObject input, boolean add) throws JSONException {
        String contentId = input == null ? null : input.optString("contentId", null);
        JSONObject payload = new JSONObject().put("__typename", add ? "CreateBookmarkPayload" : "RemoveBookmarkPayload")
                .put("clientMutationId", input == null ? JSONObject.NULL : input.opt("clientMutationId"));
        JSONObject content = contentId == null ? null : data.contentById(contentId);
        if (content == null) {
            return payload.put("errors", new JSONArray().put("Unknown content " + contentId)).put("content", JSONObject.NULL);
        }
        JSONArray ids = bookmarks.computeIfAbsent(user, key -> new JSONArray());
        synchronized (ids) {
            for (int i = ids.length() - 1; i >= 0; i--) {
                if (ids.getString(i).equals(contentId)) {
                    ids.remove(i);
                }
            }
            if (add) {
                JSONArray updated = new JSONArray().put(contentId);
                for (int i = 0; i < ids.length(); i++) {
                    updated.put(ids.get(i));
                }
                bookmarks.put(user, updated);
            }
        }
        return payload.put("errors", new JSONArray()).put("content", content);
    }

    /** Images answer one small solid PNG; pages answer a plain HTML page with their path as title. */
    private void handlePage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject content;
        try {
            content = data.contentByPath(path);
        } catch (JSONException e) {
            content = null;
        }
        if (path.startsWith("/images/")) {
            send(exchange, 200, "image/png", ContentData.placeholderPng());
            return;
        }
        String title = content != null ? content.optString("title") : path;
        String html = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + (content != null ? "<p>" + content.optString("lead") + "</p>" : "") + "</body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String string(Map<String, Object> arguments, String name) {
        Object value = arguments.get(name);
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    private static String read(InputStream input) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        input.transferTo(buffer);
        return buffer.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(body);
        }
    }

    static String lower(String text) {
        return text.toLowerCase(Locale.ROOT);
    }
}
