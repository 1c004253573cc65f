package start;

import signin.SignInServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The browser's part of the app's sign-in, which Robolectric has no browser for: it loads the page that Auth0's
 * client sends the browser to (the sign-in stand-in's login page), fills its form with an e-mail and password,
 * sends it, and gives back where the page sends the browser next (the app's callback), or keeps the page that
 * came back (a refusal). The JVM trusts the stand-in's certificate, as a device would.
 */
public final class SignInBrowser {
    private String address;
    private String page;

    private static SSLSocketFactory tls;

    /**
     * Makes this JVM trust the sign-in stand-in's certificate (its HTTPS is all that the tests reach): the trust
     * managers made from now on (Auth0's client makes its own) and this browser's.
     */
    public static synchronized void trustSignInServer() throws Exception {
        System.setProperty("javax.net.ssl.trustStore", SignInServer.trustStore());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(SignInServer.trustStore())) {
            trusted.load(in, "standin".toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        tls = context.getSocketFactory();
    }

    public SignInBrowser(String address) throws IOException {
        this.address = address;
        page = read(open(address));
    }

    /**
     * Fills the page's form (e-mail and password fields, its hidden fields as they are) and sends it. Gives back the
     * address that the page redirects to, or null when a page came back (shown by {@link #text()}).
     */
    public String signIn(String email, String password) throws IOException {
        Matcher form = Pattern.compile("<form[^>]*action=\"([^\"]*)\"[^>]*>(.*?)</form>", Pattern.DOTALL).matcher(page);
        if (!form.find()) {
            throw new IllegalStateException("The page holds no form: " + text());
        }
        StringBuilder fields = new StringBuilder();
        Matcher input = Pattern.compile("<input([^>]*)>").matcher(form.group(2));
        while (input.find()) {
            String type = attribute(input.group(1), "type");
            String value = type.equals("email") ? email : type.equals("password") ? password : attribute(input.group(1), "value");
            fields.append(fields.length() == 0 ? "" : "&").append(URLEncoder.encode(attribute(input.group(1), "name"), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        }
        HttpURLConnection post = open(new URL(new URL(address), form.group(1)).toString());
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(fields.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (post.getResponseCode() / 100 == 3) {
            return post.getHeaderField("Location");
        }
        address = post.getURL().toString();
        page = read(post);
        return null;
    }

    public String address() {
        return address;
    }

    /** The page's visible text, a line a heading, paragraph, label or button. */
    public String text() {
        String body = page.replaceAll("(?s).*<body>|</body>.*", "");
        return body.replaceAll("</(h1|p|label|button)>", "\n").replaceAll("<[^>]*>", "").replaceAll("\n+", "\n").trim();
    }

    private static HttpURLConnection open(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setInstanceFollowRedirects(false);
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(tls);
        }
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String attribute(String tag, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(tag);
        return m.find() ? m.group(1) : "";
    }
}
