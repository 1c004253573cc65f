// Part of the e-paper services stand-in (EpaperServicesServer): the external sign-in of the social providers, stored
// while it runs. ExternalAuth/GetRequestKey hands out a request key; ExternalAuth/RequestAuthorization is a plain
// sign-in page (e-mail and password of an account the stand-in holds) that, once signed in, ties the key to the
// account and sends the browser to the request's returnUrl ("directive=1" where the account has no first name
// yet); the delivery queue's authorize-device with that key as its activation-key then signs the account in.
// Twitter's sign-in (twitter4j, pointed here by src/main/resources/twitter4j.properties): twitter/oauth/request_token,
// the same sign-in page at twitter/oauth/authorize (back to the app's registered callback with a verifier) and
// twitter/oauth/access_token; ExternalAuth/AuthorizeToken turns its access token into a request key of that account.
// The client configuration lists the providers served so: SYSTEMS.
package epaperservices;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ExternalSignInServices {

    /** The social sign-in of the client configuration (ui.signIn and ui.manageAccount): "ft", primary, and "twitter". */
    static final String SYSTEMS = "{\"externalSystems\":[{\"name\":\"ft\",\"isPrimary\":true},{\"name\":\"twitter\",\"isPrimary\":false}]}";
    /** Where Twitter's page sends the browser back: the callback the app registered (its twitter_app_callback_url). */
    static final String TWITTER_CALLBACK = "http://127.0.0.1/twitter-callback";

    private final Map<String, EpaperServicesServer.User> users;
    private final AccountServices accounts;
    /** The request keys handed out, each with the account signed in with it ("" until then). */
    private final Map<String, String> keys = new LinkedHashMap<>();
    /** Twitter's request tokens, verifiers and access tokens, each with its account ("" until signed in). */
    private final Map<String, String> twitterTokens = new LinkedHashMap<>();

    ExternalSignInServices(Map<String, EpaperServicesServer.User> users, AccountServices accounts) {
        this.users = users;
        this.accounts = accounts;
    }

    /** The account signed in with this request key, or null. */
    public synchronized String holder(String key) {
        String userName = keys.get(key);
        return userName == null || userName.isEmpty() ? null : userName;
    }

    /** Answers an external sign-in request; false when the path is none of them. */
    boolean handle(HttpExchange ex, String path, byte[] body) throws IOException {
        if (path.endsWith("/ExternalAuth/GetRequestKey")) {
            String key;
            synchronized (this) {
                key = "K-" + (keys.size() + 1);
                keys.put(key, "");
            }
            EpaperServicesServer.reply(ex, 200, "application/json", "{\"Key\":\"" + key + "\"}");
            return true;
        }
        if (path.startsWith("/twitter/oauth/")) {
            twitter(ex, path, body);
            return true;
        }
        if (path.endsWith("/ExternalAuth/AuthorizeToken")) {
            // Twitter's access token (token$secret) for a request key of its account.
            String token = AccountServices.json(new String(body, StandardCharsets.UTF_8), "token").replaceAll("\\$.*", "");
            synchronized (this) {
                String userName = twitterTokens.getOrDefault(token, "");
                if (userName.isEmpty()) {
                    EpaperServicesServer.reply(ex, 401, "application/json", "{\"Message\":\"Unknown token.\"}");
                    return true;
                }
                String key = "K-" + (keys.size() + 1);
                keys.put(key, userName);
                EpaperServicesServer.reply(ex, 200, "application/json", "{\"authKey\":\"" + key + "\",\"isUserNew\":false}");
            }
            return true;
        }
        if (!path.endsWith("/ExternalAuth/RequestAuthorization")) {
            return false;
        }
        Map<String, String> fields = TextReaderServices.query(ex.getRequestMethod().equals("POST")
                ? new String(body, StandardCharsets.UTF_8) : String.valueOf(ex.getRequestURI().getRawQuery()));
        String key = fields.getOrDefault("key", "");
        String returnUrl = fields.getOrDefault("returnUrl", "");
        String message = "";
        if (ex.getRequestMethod().equals("POST")) {
            synchronized (this) {
                EpaperServicesServer.User account = users.get(fields.get("email"));
                if (!keys.containsKey(key)) {
                    message = "This sign-in has expired.";
                } else if (account == null || !account.password.equals(fields.get("password"))) {
                    message = "Wrong e-mail or password.";
                } else {
                    keys.put(key, account.userName);
                    String firstName = accounts.profiles.getOrDefault(account.userName, Map.of()).getOrDefault("firstName", "null");
                    String to = returnUrl + (returnUrl.contains("?") ? "&" : "?") + "isUserNew=False"
                            + (firstName.equals("null") || firstName.equals("\"\"") ? "&directive=1" : "");
                    ex.getResponseHeaders().set("Location", to);
                    ex.sendResponseHeaders(302, -1);
                    ex.close();
                    return true;
                }
            }
        }
        page(ex, message, "RequestAuthorization", "key", key, "returnUrl", returnUrl);
        return true;
    }

    /** Twitter's OAuth: a request token, its sign-in page, and the access token for the verifier it gave back. */
    private void twitter(HttpExchange ex, String path, byte[] body) throws IOException {
        Map<String, String> fields = TextReaderServices.query(ex.getRequestMethod().equals("POST")
                ? new String(body, StandardCharsets.UTF_8) : String.valueOf(ex.getRequestURI().getRawQuery()));
        String authorization = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String answer;
        synchronized (this) {
            if (path.endsWith("/request_token")) {
                String token = "T-" + (twitterTokens.size() + 1);
                twitterTokens.put(token, "");
                answer = "oauth_token=" + token + "&oauth_token_secret=secret-" + token + "&oauth_callback_confirmed=true";
            } else if (path.endsWith("/access_token")) {
                // twitter4j sends the verifier as a form field (or, signed, in its Authorization header).
                String verifier = fields.getOrDefault("oauth_verifier", authorization.replaceAll(".*oauth_verifier=\"([^\"]*)\".*", "$1"));
                String userName = twitterTokens.getOrDefault(verifier, "");
                if (!verifier.startsWith("V-") || userName.isEmpty()) {
                    EpaperServicesServer.reply(ex, 401, "text/plain", "Invalid verifier.");
                    return;
                }
                String token = "A-" + (twitterTokens.size() + 1);
                twitterTokens.put(token, userName);
                answer = "oauth_token=" + token + "&oauth_token_secret=secret-" + token + "&user_id=" + twitterTokens.size()
                        + "&screen_name=" + userName.replaceAll("@.*", "");
            } else {
                // The sign-in page (authorize): an account the stand-in holds, then back to the app with a verifier.
                String token = fields.getOrDefault("oauth_token", "");
                EpaperServicesServer.User account = users.get(fields.get("email"));
                if (ex.getRequestMethod().equals("POST") && twitterTokens.containsKey(token) && account != null
                        && account.password.equals(fields.get("password"))) {
                    String verifier = "V-" + (twitterTokens.size() + 1);
                    twitterTokens.put(verifier, account.userName);
                    ex.getResponseHeaders().set("Location", TWITTER_CALLBACK + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
                    ex.sendResponseHeaders(302, -1);
                    ex.close();
                } else {
                    page(ex, ex.getRequestMethod().equals("POST") ? "Wrong e-mail or password." : "", "authorize", "oauth_token", token);
                }
                return;
            }
        }
        EpaperServicesServer.reply(ex, 200, "application/x-www-form-urlencoded", answer);
    }

    /** The sign-in page: e-mail and password, with the request's own fields hidden (name, value pairs). */
    private static void page(HttpExchange ex, String message, String action, String... hidden) throws IOException {
        StringBuilder fields = new StringBuilder();
        for (int i = 0; i + 1 < hidden.length; i += 2) {
            fields.append("<input type=\"hidden\" name=\"").append(hidden[i]).append("\" value=\"")
                    .append(EpaperServicesServer.esc(hidden[i + 1])).append("\">");
        }
        EpaperServicesServer.reply(ex, 200, "text/html; charset=utf-8", "<html><body><h1>Sign in</h1>"
                + (message.isEmpty() ? "" : "<p>" + message + "</p>")
                + "<form method=\"post\" action=\"" + action + "\">" + fields
                + "<label>E-mail</label><input type=\"email\" name=\"email\">"
                + "<label>Password</label><input type=\"password\" name=\"password\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>");
    }
}
