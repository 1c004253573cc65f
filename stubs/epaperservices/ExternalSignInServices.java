// Part of the e-paper services stand-in (EpaperServicesServer): the external sign-in of the social providers, stored
// while it runs. ExternalAuth/GetRequestKey hands out a request key; ExternalAuth/RequestAuthorization is a plain
// sign-in page (e-mail and password of an account the stand-in holds) that, once signed in, ties the key to the
// account and sends the browser to the request's returnUrl ("directive=1" where the account has no first name
// yet); the delivery queue's authorize-device with that key as its activation-key then signs the account in.
// The client configuration lists the provider served so: SYSTEMS.
package epaperservices;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ExternalSignInServices {

    /** The social sign-in of the client configuration (ui.signIn and ui.manageAccount): the provider "ft", primary. */
    static final String SYSTEMS = "{\"externalSystems\":[{\"name\":\"ft\",\"isPrimary\":true}]}";

    private final Map<String, EpaperServicesServer.User> users;
    private final AccountServices accounts;
    /** The request keys handed out, each with the account signed in with it ("" until then). */
    private final Map<String, String> keys = new LinkedHashMap<>();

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
        if (!path.endsWith("/ExternalAuth/RequestAuthorization")) {
            return false;
        }
        Map<String, String> fields = form(ex.getRequestMethod().equals("POST")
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
        EpaperServicesServer.reply(ex, 200, "text/html; charset=utf-8", "<html><body><h1>Sign in</h1>"
                + (message.isEmpty() ? "" : "<p>" + message + "</p>")
                + "<form method=\"post\" action=\"RequestAuthorization\">"
                + "<input type=\"hidden\" name=\"key\" value=\"" + EpaperServicesServer.esc(key) + "\">"
                + "<input type=\"hidden\" name=\"returnUrl\" value=\"" + EpaperServicesServer.esc(returnUrl) + "\">"
                + "<label>E-mail</label><input type=\"email\" name=\"email\">"
                + "<label>Password</label><input type=\"password\" name=\"password\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>");
        return true;
    }

    /** The fields of a query or a form body. */
    private static Map<String, String> form(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
