// Stand-in for the app's sign-in service (Auth0's servers, which this project can't reach).
// A plain JVM HTTPS server on this machine (loopback, port 18083 by default; Auth0's client speaks HTTPS only) where
// the app's Auth0 domain points (res/xml/remote_config_defaults.xml, auth0Domain). It holds its users and answers
// what Auth0's Android client asks for: the hosted login page (GET /authorize: a plain form; POST /login: a wrong
// e-mail or password is refused on the page, a right one sends the browser to the app's callback with a one-time
// code), the code-for-token exchange (POST /oauth/token: the code's PKCE challenge must match the verifier; an RS256
// ID token for the client), the keys that sign it (/.well-known/jwks.json) and the profile (GET /userinfo).
// Its users are not subscribers: only a test's own call, subscribe(email), makes one a web subscriber.
// Its TLS certificate is made at the first start with the JDK's keytool; trustStore() is a store that holds it,
// which the tests and StartApp make the JVM trust, as a device trusts a certificate that its user installed.
package signin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Nothing here persists or expires, unlike Auth0: the users, pending logins, codes, access tokens
 * and the RSA signing key live in this instance's memory, and each new instance makes a fresh key,
 * so ID tokens from an earlier run no longer verify.
 */
public final class SignInServer {

    public static final int DEFAULT_PORT = 18083;
    /** The app's client (remote_config_defaults.xml, auth0ClientId). */
    static final String CLIENT_ID = "welvalia-local";
    private static final String KEY_ID = "signin-1";
    private static final char[] STORE_PASSWORD = "standin".toCharArray();
    private static File keyStore;
    private static File trustStore;

    /** A user: the Auth0 id ("connection|number"), e-mail, password, name, the publisher's account number. */
    static final class User {
        final String id, email, password, name, nickname;
        final long accountNumber;
        boolean subscriber;

        User(String id, String email, String password, String name, String nickname, long accountNumber) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.name = name;
            this.nickname = nickname;
            this.accountNumber = accountNumber;
        }
    }

    /** A code handed to the app's callback: the authorize request it answers and the user who signed in. */
    private static final class Grant {
        final Map<String, String> request;
        final User user;

        Grant(Map<String, String> request, User user) {
            this.request = request;
            this.user = user;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    /** Authorize requests whose page waits for its form: transaction id to the request's parameters. */
    private final Map<String, Map<String, String>> pending = new HashMap<>();
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, User> accessTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair signingKey;
    private HttpsServer server;

    public SignInServer() {
        User anna = new User("auth0|42", "anna@example.org", "secret", "Anna Muster", "anna", 1700000000L);
        users.put(anna.email, anna);
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            signingKey = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A test's own call: the user is a web subscriber from now on (the profile's "subscriber"). */
    public synchronized void subscribe(String email) {
        users.get(email).subscriber = true;
    }

    public synchronized SignInServer start(int port) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore())) {
            keys.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, STORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new SignInServer().start(port);
        System.out.println("sign-in stand-in on https://127.0.0.1:" + port + "/ (trust store " + trustStore() + ")");
    }

    /** A PKCS12 store (password "standin") that holds the server's certificate alone. */
    public static synchronized String trustStore() throws Exception {
        keyStore();
        return trustStore.getPath();
    }

    private static synchronized File keyStore() throws Exception {
        if (keyStore == null) {
            File dir = Files.createTempDirectory("signin-standin").toFile();
            File file = new File(dir, "server.p12");
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass", new String(STORE_PASSWORD),
                    "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1").redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool: " + output);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in, STORE_PASSWORD);
            }
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("signin", keys.getCertificate("server"));
            trustStore = new File(dir, "trust.p12");
            try (OutputStream out = new FileOutputStream(trustStore)) {
                trust.store(out, STORE_PASSWORD);
            }
            keyStore = file;
        }
        return keyStore;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            synchronized (this) {
                if (path.equals("/authorize")) {
                    authorize(ex, form(ex.getRequestURI().getRawQuery()));
                } else if (path.equals("/login") && ex.getRequestMethod().equals("POST")) {
                    login(ex, form(body));
                } else if (path.equals("/oauth/token") && ex.getRequestMethod().equals("POST")) {
                    token(ex, body);
                } else if (path.equals("/.well-known/jwks.json")) {
                    RSAPublicKey key = (RSAPublicKey) signingKey.getPublic();
                    reply(ex, 200, "application/json", "{\"keys\":[{\"kty\":\"RSA\",\"use\":\"sig\",\"alg\":\"RS256\",\"kid\":\""
                            + KEY_ID + "\",\"n\":\"" + base64(unsigned(key.getModulus())) + "\",\"e\":\""
                            + base64(unsigned(key.getPublicExponent())) + "\"}]}");
                } else if (path.equals("/userinfo")) {
                    String authorization = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
                    // An access token is never checked for age here and stays valid until the
                    // server stops, whereas Auth0's /userinfo refuses a token past its expiry.
                    User user = accessTokens.get(authorization.replaceFirst("^Bearer ", ""));
                    reply(ex, user == null ? 401 : 200, "application/json", user == null ? "{\"error\":\"invalid_token\"}"
                            : "{\"sub\":\"" + user.id + "\",\"name\":\"" + user.name + "\",\"nickname\":\"" + user.nickname
                            + "\",\"email\":\"" + user.email + "\",\"email_verified\":true,\"subscription_timestamp\":"
                            + user.accountNumber + ",\"subscriber\":" + user.subscriber + "}");
                } else {
                    // Every other path gets 404 here, including endpoints that Auth0 serves, such
                    // as /v2/logout for signing out.
                    reply(ex, 404, "text/plain", "not found: " + path);
                }
            }
        } catch (Exception e) {
            reply(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    /** The hosted login page for a code request (PKCE) of the app's client. */
    private void authorize(HttpExchange ex, Map<String, String> request) throws IOException {
        // Any redirect_uri is accepted here as long as it is present, whereas Auth0 refuses a
        // callback URL that is not on the application's list of allowed callbacks.
        if (!CLIENT_ID.equals(request.get("client_id")) || !"code".equals(request.get("response_type"))
                || request.get("redirect_uri") == null || request.get("code_challenge") == null
                || !"S256".equals(request.get("code_challenge_method"))) {
            reply(ex, 400, "text/html; charset=utf-8", page(null, "Cette demande de connexion n'est pas valable."));
            return;
        }
        String transaction = randomString();
        pending.put(transaction, request);
        reply(ex, 200, "text/html; charset=utf-8", page(transaction, null));
    }

    /** The page's form: the user's e-mail and password, or the page again with its refusal. */
    private void login(HttpExchange ex, Map<String, String> form) throws IOException {
        String transaction = String.valueOf(form.get("tx"));
        Map<String, String> request = pending.get(transaction);
        if (request == null) {
            reply(ex, 400, "text/html; charset=utf-8", page(null, "Cette demande de connexion a expiré."));
            return;
        }
        User user = users.get(String.valueOf(form.get("username")).trim().toLowerCase());
        if (user == null || !user.password.equals(form.get("password"))) {
            reply(ex, 200, "text/html; charset=utf-8", page(transaction, "E-mail ou mot de passe incorrect."));
            return;
        }
        pending.remove(transaction);
        String code = randomString();
        codes.put(code, new Grant(request, user));
        String callback = request.get("redirect_uri") + "?code=" + code
                + (request.get("state") == null ? "" : "&state=" + URLEncoder.encode(request.get("state"), StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Location", callback);
        reply(ex, 302, "text/plain", "");
    }

    /** The code-for-token exchange of the app's client (authorization code with PKCE). */
    private void token(HttpExchange ex, String body) throws Exception {
        Map<String, String> form = body.trim().startsWith("{") ? json(body) : form(body);
        // Only the authorization-code grant is served; Auth0 also answers grant_type
        // refresh_token, which this stub refuses with unsupported_grant_type.
        if (!"authorization_code".equals(form.get("grant_type"))) {
            reply(ex, 400, "application/json", "{\"error\":\"unsupported_grant_type\",\"error_description\":\"Unsupported grant type\"}");
            return;
        }
        Grant grant = codes.remove(String.valueOf(form.get("code")));
        if (grant == null || !grant.request.get("client_id").equals(form.get("client_id"))
                || !grant.request.get("redirect_uri").equals(form.get("redirect_uri"))) {
            reply(ex, 403, "application/json", "{\"error\":\"invalid_grant\",\"error_description\":\"Invalid authorization code\"}");
            return;
        }
        String verifier = String.valueOf(form.get("code_verifier"));
        String challenge = base64(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
        if (!challenge.equals(grant.request.get("code_challenge"))) {
            reply(ex, 403, "application/json", "{\"error\":\"invalid_grant\",\"error_description\":\"Failed to verify code verifier\"}");
            return;
        }
        String accessToken = randomString();
        accessTokens.put(accessToken, grant.user);
        long now = System.currentTimeMillis() / 1000;
        String scope = String.valueOf(grant.request.get("scope"));
        String claims = "{\"iss\":\"https://" + ex.getRequestHeaders().getFirst("Host") + "/\",\"sub\":\"" + grant.user.id
                + "\",\"aud\":\"" + CLIENT_ID + "\",\"iat\":" + now + ",\"exp\":" + (now + 36000)
                + (grant.request.get("nonce") == null ? "" : ",\"nonce\":\"" + grant.request.get("nonce") + "\"")
                + ",\"name\":\"" + grant.user.name + "\",\"email\":\"" + grant.user.email + "\"}";
        // When the scope holds offline_access, the refresh token is a random string that is never
        // recorded, so unlike Auth0's it cannot be exchanged for new tokens.
        reply(ex, 200, "application/json", "{\"access_token\":\"" + accessToken + "\",\"id_token\":\"" + idToken(claims)
                + "\",\"token_type\":\"Bearer\",\"expires_in\":86400,\"scope\":\"" + scope + "\""
                + (scope.contains("offline_access") ? ",\"refresh_token\":\"" + randomString() + "\"" : "") + "}");
    }

    private String idToken(String claims) throws Exception {
        String signed = base64("{\"alg\":\"RS256\",\"typ\":\"JWT\",\"kid\":\"" + KEY_ID + "\"}") + "." + base64(claims);
        Signature rsa = Signature.getInstance("SHA256withRSA");
        rsa.initSign(signingKey.getPrivate());
        rsa.update(signed.getBytes(StandardCharsets.US_ASCII));
        return signed + "." + base64(rsa.sign());
    }

    private static String page(String transaction, String message) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Se connecter</title>"
                + "</head><body><h1>WelvaLia</h1><p>Connectez-vous pour continuer.</p>");
        if (message != null) {
            html.append("<p role=\"alert\">").append(message).append("</p>");
        }
        if (transaction != null) {
            html.append("<form method=\"post\" action=\"/login\"><input type=\"hidden\" name=\"tx\" value=\"").append(transaction)
                    .append("\"><label>E-mail <input type=\"email\" name=\"username\"></label>")
                    .append("<label>Mot de passe <input type=\"password\" name=\"password\"></label>")
                    .append("<button type=\"submit\">Continuer</button></form>");
        }
        return html.append("</body></html>").toString();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : String.valueOf(encoded).split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty() && kv.length == 2) {
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** The string fields of a flat JSON object (Auth0's client sends its requests so). */
    private static Map<String, String> json(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(text);
        while (m.find()) {
            Matcher escape = Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)").matcher(m.group(2));
            StringBuilder value = new StringBuilder();
            while (escape.find()) {
                String e = escape.group(1);
                escape.appendReplacement(value, Matcher.quoteReplacement(e.length() == 5
                        ? String.valueOf((char) Integer.parseInt(e.substring(1), 16)) : e.equals("n") ? "\n" : e));
            }
            values.put(m.group(1), escape.appendTail(value).toString());
        }
        return values;
    }

    private String randomString() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return base64(bytes);
    }

    private static byte[] unsigned(BigInteger n) {
        byte[] bytes = n.toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static String base64(String text) {
        return base64(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static void reply(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
