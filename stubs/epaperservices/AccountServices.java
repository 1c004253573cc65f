// Part of the e-paper services stand-in (EpaperServicesServer): the account requests, stored while it runs.
// Password recovery (auth/RecoverPassword: the addresses a new password went to), registration (the DQ
// register-account: a new registered user with the form's e-mail, password and name), the signed-in account's
// profile and e-mail settings (GET and PUT v1/accounts/current/profile, .../notificationsettings, PUT .../email),
// its password (PUT .../password: set, or changed with the current one) and its deletion (DELETE v1/accounts/current),
// its devices (the DQ get-user-activations: the account's list, or this device alone; deauthorize-device: this
// device leaves the list). The auto-delivery orders are CatalogServices'; the social providers' external sign-in is
// ExternalSignInServices'.
package epaperservices;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public final class AccountServices {

    private final Map<String, EpaperServicesServer.User> users;
    /** The e-mail addresses a password recovery was sent to, in order. */
    public final List<String> recoveries = new ArrayList<>();

    /** What each account changed in its profile and e-mail settings: member name to its JSON value. */
    public final Map<String, Map<String, String>> profiles = new java.util.LinkedHashMap<>();
    /** The accounts deleted, in order. */
    public final List<String> deleted = new ArrayList<>();

    private final Map<String, List<String[]>> activations;
    /** The social providers' external sign-in (request key, sign-in page). */
    public final ExternalSignInServices externalSignIn;

    AccountServices(Map<String, EpaperServicesServer.User> users, Map<String, List<String[]>> activations) {
        this.users = users;
        this.activations = activations;
        this.externalSignIn = new ExternalSignInServices(users, this);
    }

    /** Answers an account request of the JSON services; false when the path is none of them. */
    boolean handle(HttpExchange ex, String path, byte[] body) throws IOException {
        if (externalSignIn.handle(ex, path, body)) {
            return true;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if (path.endsWith("/auth/RecoverPassword")) {
            String logonName = json(text, "logonName");
            synchronized (this) {
                if (!users.containsKey(logonName)) {
                    EpaperServicesServer.reply(ex, 404, "application/json",
                            "{\"Message\":\"No account has the e-mail address " + logonName + ".\",\"ErrorKey\":\"Accounting.UnknownLogonName\"}");
                    return true;
                }
                recoveries.add(logonName);
            }
            EpaperServicesServer.reply(ex, 200, "application/json", "{}");
            return true;
        }
        if (!path.contains("/v1/accounts/current")) {
            return false;
        }
        String method = ex.getRequestMethod();
        String token = String.valueOf(ex.getRequestURI().getQuery()).replaceAll(".*accessToken=([^&]*).*", "$1");
        synchronized (this) {
            EpaperServicesServer.User account = token.startsWith("token-") ? users.get(token.substring(6)) : null;
            if (account == null) {
                EpaperServicesServer.reply(ex, 401, "application/json", "{\"Message\":\"Not signed in.\"}");
                return true;
            }
            Map<String, String> profile = profiles.computeIfAbsent(account.userName, k -> new java.util.LinkedHashMap<>());
            String answer = "{}";
            if (path.endsWith("/v1/accounts/current") && method.equals("DELETE")) {
                users.remove(account.userName);
                deleted.add(account.userName);
            } else if (path.endsWith("/password") && method.equals("PUT")) {
                String current = json(text, "currentPassword");
                if (!account.password.isEmpty() && !account.password.equals(current)) {
                    EpaperServicesServer.reply(ex, 400, "application/json",
                            "{\"Message\":\"The current password is wrong.\",\"ErrorKey\":\"Accounting.WrongPassword\"}");
                    return true;
                }
                account.password = json(text, "newPassword");
                profile.put("lastPasswordChangeDate", "\"" + java.time.Instant.now() + "\"");
            } else if (method.equals("PUT")) {
                // The profile, e-mail or e-mail settings: each member sent is kept.
                java.util.regex.Matcher m = MEMBER.matcher(text);
                while (m.find()) {
                    profile.put(m.group(1), m.group(2));
                }
            } else if (path.endsWith("/profile") || path.endsWith("/notificationsettings")) {
                // The account's profile (or its e-mail settings), with what it changed over what it had.
                StringBuilder json = new StringBuilder("{");
                Map<String, String> members = new java.util.LinkedHashMap<>();
                members.put("userName", "\"" + account.userName + "\"");
                members.put("email", "\"" + account.email + "\"");
                members.put("displayName", "\"" + account.displayName + "\"");
                members.put("enableNewsDigest", "false");
                members.put("enablePromotional", "false");
                if (!account.password.isEmpty()) {
                    members.put("lastPasswordChangeDate", "\"2026-01-01T00:00:00Z\"");
                }
                members.putAll(profile);
                members.forEach((k, v) -> json.append(json.length() > 1 ? "," : "").append('"').append(k).append("\":").append(v));
                answer = json.append('}').toString();
            } else {
                return false;
            }
            EpaperServicesServer.reply(ex, 200, "application/json", answer);
        }
        return true;
    }

    private static final java.util.regex.Pattern MEMBER =
            java.util.regex.Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"(?:[^\"\\\\]|\\\\.)*\"|true|false|null|-?[0-9.]+)");

    /** Answers a delivery-queue request of the accounts (the whole envelope); null when the type is none of them. */
    String deliveryQueue(String type, Element request, String userName) {
        EpaperServicesServer.User user = users.get(userName);
        if (type.equals("get-user-activations") && user != null) {
            List<String[]> held = activations.get(user.userName);
            StringBuilder list = new StringBuilder("<user-activations><user-name>").append(EpaperServicesServer.esc(user.userName))
                    .append("</user-name>");
            for (String[] a : held != null ? held : List.<String[]>of(new String[]{user.activationNumber, "1", "Android",
                    String.valueOf(System.currentTimeMillis() / 1000)})) {
                list.append("<activation activation-number='").append(a[0]).append("' client-number='").append(a[1])
                        .append("' client-name='").append(EpaperServicesServer.esc(a[2])).append("' last-active-at='").append(a[3])
                        .append("' created-at='").append(a[3]).append("'/>");
            }
            return envelope(list.append("</user-activations>").toString());
        }
        if (type.equals("deauthorize-device")) {
            List<String[]> held = user == null ? null : activations.get(user.userName);
            if (held != null) {
                held.removeIf(a -> a[0].equals(user.activationNumber));
            }
            return envelope("");
        }
        if (type.equals("register-account")) {
            Element auth = EpaperServicesServer.child(request, "authentication");
            String email = EpaperServicesServer.text(EpaperServicesServer.child(auth, "email"));
            String password = EpaperServicesServer.text(EpaperServicesServer.child(auth, "password"));
            String name = (EpaperServicesServer.text(EpaperServicesServer.child(auth, "first-name")) + " "
                    + EpaperServicesServer.text(EpaperServicesServer.child(auth, "last-name"))).trim();
            String status;
            synchronized (this) {
                if (email.isEmpty() || password.isEmpty()) {
                    status = "An e-mail address and a password are needed.";
                } else if (users.containsKey(email)) {
                    status = "The e-mail address " + email + " is already registered.";
                } else {
                    users.put(email, new EpaperServicesServer.User(email, password, "R-" + (users.size() + 1),
                            name.isEmpty() ? email : name, email, List.of()));
                    status = "ok";
                }
            }
            return envelope("<status>" + EpaperServicesServer.esc(status) + "</status>");
        }
        return null;
    }

    static String envelope(String content) {
        return "<?xml version='1.0' encoding='UTF-8'?><nd version='1.0'><response><error-code>0</error-code>" + content
                + "</response></nd>";
    }

    /** A string member of a flat JSON object ("" when absent). */
    static String json(String text, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(text);
        return m.find() ? m.group(1) : "";
    }
}
