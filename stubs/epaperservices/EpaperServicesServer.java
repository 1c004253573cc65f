// Stand-in for the e-paper SDK's services (the maker's servers), which this project can't reach.
// A plain JVM HTTP server on this machine (loopback, port 18082 by default) that answers from a small
// catalogue it holds: the XML "DQ" delivery queue (authorize-device (refused, 201, with the account's devices
// when they fill its limit), deactivate-device, get-auth-ticket, get-titles,
// get-latest-issue-info, get-issue-dates, get-multiple-issue-dates, get-thumbnail-urls,
// get-subscription-status, get-issues (a granted issue is queued for the reader's library), get-messages,
// delete-messages, get-user-profile, get-subscriptions-list, get-config, get-hotspot-status, ping), the
// JSON services (auth/, user/getlatestreadissues, subscriptions/trial/eligibility, v1/clientconfig, config, the
// signed-in account's profile, a title's owner profile and a profile's collections, the hotspot programme on or off, its sponsor's co-branding,
// logo and notification titles), the followed titles, auto-delivery orders and title search of CatalogServices,
// the account requests of AccountServices (password recovery, registration, profile, password, deletion, devices),
// the social providers' external sign-in of ExternalSignInServices (request key, sign-in page, the key's authorize-device),
// and an issue's download: its license (the files' addresses and pages; a paid title's only for a subscription to it,
// which no account holds from the start: a test's own call, subscribe, gives one; one to every paid title is an
// unlimited account) and files made from the catalogue's data
// (the thumbnail and page images: a plain grey image); its pages, PDF and layout come from PageReaderServices.
// Buying (an issue's in-app products, the store's purchases, restoring them, bundles, trial eligibility, the gift campaign):
// BuyingServices.
// The radio's get-newspaper-radio and its articles' audio, and issues' content restrictions: RadioServices.
// TextReaderServices answers the text reader's services (articles, comments, collections, search, translation).
// OnboardingServices keeps each account's onboarding status.
// The SDK reaches it through its own settings: res/values/config_p6.xml, online_services.
package epaperservices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class EpaperServicesServer {

    public static final int DEFAULT_PORT = 18082;

    /** One title of the catalogue, with the dates of its issues (newest first). */
    static final class Title {
        final String cid, title, language, languageIso, country, schedule;
        final int type;
        final boolean free;
        final List<String> issueDates;

        Title(String cid, String title, String language, String languageIso, String country, String schedule,
              int type, boolean free, List<String> issueDates) {
            this.cid = cid;
            this.title = title;
            this.language = language;
            this.languageIso = languageIso;
            this.country = country;
            this.schedule = schedule;
            this.type = type;
            this.free = free;
            this.issueDates = issueDates;
        }
    }

    /** A registered user: name, activation number and the cids that the subscription opens. */
    static final class User {
        final String userName, activationNumber, displayName, email;
        /** Changed by the account's password requests (AccountServices). */
        String password;
        final List<String> subscribedCids;

        User(String userName, String password, String activationNumber, String displayName, String email, List<String> subscribedCids) {
            this.userName = userName;
            this.password = password;
            this.activationNumber = activationNumber;
            this.displayName = displayName;
            this.email = email;
            this.subscribedCids = new java.util.ArrayList<>(subscribedCids);
        }
    }

    /** The profile that owns every title, and its collections (id, name). */
    static final String OWNER = "welvalia";
    static final String[][] OWNER_COLLECTIONS = {{"col-news", "News"}, {"col-sport", "Sport"}, {"col-football", "/Sport/Football"}};
    /** The articles of the owner's collections: the home collection (latest-news) and the ones it lists. */
    private static final Map<String, List<String>> FEEDS = Map.of(
            "latest-news", List.of("Neue Velowege in der Altstadt", "Budget 2027 angenommen"),
            "col-news", List.of("Budget 2027 angenommen"),
            "col-sport", List.of("Cupfinal am Sonntag"),
            "col-football", List.of("Cupfinal am Sonntag", "Neuer Trainer vorgestellt"));

    /** The user names that turned the hotspot programme off (settings, SponsorshipManager/SetHotzoneStatus). */
    private final java.util.Set<String> hotzoneOff = java.util.Collections.synchronizedSet(new java.util.HashSet<>());
    /** The hotspot programme, on for every account unless it turned it off (no hotspot is entered on this machine), and its sponsor's
     *  co-branding: name, banner text, banner colour, text colour, logo. */
    static final String[] SPONSOR = {"WelvaLia", "Reading brought to you by WelvaLia", "#1E3A5F", "#FFFFFF", "welvalia.svg"};

    private final Map<String, Title> titles = new LinkedHashMap<>();
    private final TextReaderServices textReader = new TextReaderServices(
            key -> PageReaderServices.article(titles.get(key.substring(0, Math.min(4, key.length()))), key));
    private final Map<String, User> users = new LinkedHashMap<>();
    /** Issues granted by get-issues and not yet fetched by get-messages, per user name (device or account). */
    private final Map<String, List<String>> messageQueues = new LinkedHashMap<>();
    private long nextMessageId = 1;
    /** The devices (activation number, client number, client name, last active in s) of an account that has a limit. */
    private final Map<String, List<String[]>> activations = new LinkedHashMap<>();
    /** How many devices an account with a device list may have activated at once. */
    static final int DEVICE_LIMIT = 2;
    /** Device activations handed out by authorize-device: device user name to activation number. */
    private final Map<String, String> devices = new LinkedHashMap<>();
    public final AccountServices accounts = new AccountServices(users, activations);
    private HttpServer server;
    /** The buying side: products, the store's purchases (a test's own call records one), restoring them. */
    public final BuyingServices buying = new BuyingServices();
    private final CatalogServices catalog = new CatalogServices();
    private final OnboardingServices onboarding = new OnboardingServices();

    public EpaperServicesServer() {
        add(new Title("welv", "WelvaLia", "Deutsch", "de", "ch", "Daily", 0, false,
                List.of("2026-12-16", "2026-12-15", "2026-12-14")));
        add(new Title("wsun", "WelvaLia am Sonntag", "Deutsch", "de", "ch", "Weekly", 0, false,
                List.of("2026-12-13", "2026-12-06")));
        add(new Title("wmag", "WelvaLia Magazin", "Deutsch", "de", "ch", "Monthly", 1, true,
                List.of("2026-12-01", "2026-11-01")));
        // Its accounts hold no paid subscription: only a test's own call (subscribe) gives one.
        User reader = new User("reader@example.org", "secret", "1234-5678", "Reader", "reader@example.org", List.of());
        users.put(reader.userName, reader);
        // An account whose two devices fill its device limit: a sign-in on a third is refused until one is released.
        User family = new User("family@example.org", "secret", "2345-6789", "Family", "family@example.org", List.of());
        users.put(family.userName, family);
        activations.put(family.userName, new java.util.ArrayList<>(List.of(new String[]{"A-1", "101", "Phone", "1765000000"},
                new String[]{"A-2", "102", "Tablet", "1765800000"})));
    }

    /** A test's own call: the registered user's subscription opens that title from now on. */
    public synchronized void subscribe(String userName, String cid) {
        users.get(userName).subscribedCids.add(cid);
    }

    private void add(Title t) {
        titles.put(t.cid, t);
    }

    public synchronized EpaperServicesServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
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

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new EpaperServicesServer().start(port);
        System.out.println("e-paper services stand-in on 127.0.0.1:" + port);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        try {
            if (accounts.handle(ex, path, body) || textReader.handle(ex, path, body)) {
                return;
            } else if (path.endsWith("/DeliveryQueue.ashx")) {
                reply(ex, 200, "text/xml; charset=utf-8", deliveryQueue(body));
            } else if (path.endsWith("/auth/")) {
                // The online services' token for a delivery-queue ticket (AuthService).
                String query = String.valueOf(ex.getRequestURI().getQuery());
                String ticket = query.replaceAll(".*ticket=([^&]*).*", "$1");
                reply(ex, ticket.startsWith("T-") ? 200 : 401, "application/json", "{\"AccessToken\":\"token-" + ticket.substring(Math.min(2, ticket.length())) + "\"}");
            } else if (path.endsWith("/user/getlatestreadissues")) {
                // The reader's recently read issues: none is read on this machine (reading is not reported here).
                reply(ex, 200, "application/json", "[]");
            } else if (path.endsWith("/subscriptions/trial/eligibility")) {
                String token = String.valueOf(ex.getRequestURI().getQuery()).replaceAll(".*accessToken=([^&]*).*", "$1");
                reply(ex, 200, "application/json", buying.trialEligibility(token.startsWith("token-") && users.containsKey(token.substring(6)) ? token.substring(6) : null));
            } else if (path.contains("/gifts/")) {
                String json = buying.json(path, ex.getRequestURI().getQuery());
                reply(ex, json == null ? 404 : 200, "application/json", json == null ? "{}" : json);
            } else if (path.endsWith("/v1/clientconfig")) {
                // The social sign-in served by ExternalSignInServices, for signing in and in the account's management.
                reply(ex, 200, "application/json", "{\"ui\":{\"signIn\":" + ExternalSignInServices.SYSTEMS + ",\"manageAccount\":" + ExternalSignInServices.SYSTEMS + "},"
                        + "\"translation\":" + TextReaderServices.TRANSLATION + "}");
            } else if (path.endsWith("/config")) {
                reply(ex, 200, "application/json", "{}");
            } else if (path.endsWith("/v1/accounts/current/profile") || path.endsWith("/v1/accounts/current/notificationsettings")
                    || path.endsWith("/social/profiles/current")) {
                // The account of the online token (auth/ hands out "token-<user name>").
                String token = String.valueOf(ex.getRequestURI().getQuery()).replaceAll(".*accessToken=([^&]*).*", "$1");
                User account = token.startsWith("token-") ? users.get(token.substring(6)) : null;
                reply(ex, account == null ? 401 : 200, "application/json", account == null ? "{}"
                        : path.endsWith("/profile") ? "{\"userName\":\"" + account.userName + "\",\"email\":\"" + account.email
                                + "\",\"displayName\":\"" + account.displayName + "\"}"
                        : path.endsWith("/notificationsettings") ? "{\"enableNewsDigest\":false,\"enablePromotional\":false}"
                        : "{\"nickname\":\"" + account.userName.replaceAll("@.*", "") + "\"}");
            } else if (path.matches(".*/catalog/publications/[^/]+/owner")) {
                Title t = titles.get(path.replaceAll(".*/catalog/publications/([^/]+)/owner", "$1").toLowerCase());
                reply(ex, t == null ? 404 : 200, "application/json",
                        t == null ? "{}" : "{\"Nickname\":\"" + t.title + "\",\"ProfileId\":\"" + OWNER + "\"}");
            } else if (path.matches(".*/user/[^/]+/collections")) {
                // The collections of a profile: the titles' owner has three, any other profile none.
                StringBuilder items = new StringBuilder();
                if (path.replaceAll(".*/user/([^/]+)/collections", "$1").equals(OWNER)) {
                    for (String[] c : OWNER_COLLECTIONS) {
                        items.append(items.length() == 0 ? "" : ",").append("{\"id\":\"").append(c[0])
                                .append("\",\"name\":\"").append(c[1]).append("\",\"type\":2}");
                    }
                }
                reply(ex, 200, "application/json", "{\"items\":[" + items + "]}");
            } else if (path.matches(".*/users/" + OWNER + "/collections/[^/]+/items")) {
                // A collection's feed of articles, one page: a request that continues from a token gets the end.
                String query = String.valueOf(ex.getRequestURI().getQuery());
                List<String> items = query.matches("(.*&)?startToken=[^&]+.*") ? List.of()
                        : FEEDS.getOrDefault(path.replaceAll(".*/collections/([^/]+)/items", "$1"), List.of());
                StringBuilder json = new StringBuilder("{\"Meta\":{\"LastToken\":\"end\"},\"Items\":[");
                for (int i = 0; i < items.size(); i++) {
                    // An item names its article; the reader gets it by articles/GetItems (TextReaderServices).
                    json.append(i > 0 ? "," : "").append("{\"Id\":\"").append(TextReaderServices.idOf(items.get(i))).append("\",\"Type\":1}");
                }
                reply(ex, 200, "application/json", json.append("]}").toString());
            } else if (path.endsWith("/catalog/publications") || path.contains("/fts/")) {
                reply(ex, 200, "application/json", catalog.search(path, ex.getRequestURI().getQuery(), titles));
            } else if (path.endsWith("/onboarding")) {
                reply(ex, 200, "application/json", onboarding.status(ex.getRequestMethod(), ex.getRequestURI().getQuery(), body));
            } else if (path.contains("/mynewspapers/")) {
                reply(ex, 200, "application/json", catalog.favourites(path, ex.getRequestURI().getQuery()));
            } else if (path.endsWith("/SponsorshipManager/GetCobranding")) {
                reply(ex, 200, "application/json", "{\"Style\":{\"PartnerBanner\":{\"Background\":{\"Color\":\"" + SPONSOR[2]
                        + "\"},\"TextColor\":\"" + SPONSOR[3] + "\"}},\"Logo\":\"" + SPONSOR[4] + "\",\"BannerText\":\"" + SPONSOR[1] + "\"}");
            } else if (path.equals("/imageserver/v1/image/" + SPONSOR[4])) {
                // The sponsor's logo: a plain white bar.
                reply(ex, 200, "image/svg+xml", "<svg xmlns='http://www.w3.org/2000/svg' width='96' height='24'>"
                        + "<rect width='96' height='24' fill='" + SPONSOR[3] + "'/></svg>");
            } else if (path.endsWith("/SponsorshipManager/SetHotzoneStatus")) {
                // The reader of the online token ("token-<user name>") turns the programme on or off.
                String name = String.valueOf(ex.getRequestURI().getQuery()).replaceAll(".*accessToken=token-([^&]*).*", "$1");
                if (new String(body).replace(" ", "").contains("\"enabled\":false")) hotzoneOff.add(name); else hotzoneOff.remove(name);
                reply(ex, 200, "application/json", "{}");
            } else if (path.endsWith("/SponsorshipManager/GetNotificationTitles")) {
                reply(ex, 200, "application/json", "{\"BroughtBy\":\"\",\"ComplimentaryAccess\":\"\",\"SponsoredBy\":\"" + SPONSOR[0] + "\"}");
            } else if (path.endsWith("/license")) {
                String query = String.valueOf(ex.getRequestURI().getQuery());
                String issueId = query.replaceAll(".*issue=([^&]*).*", "$1");
                Title t = titles.get(issueId.substring(0, Math.min(4, issueId.length())));
                String userName = query.replaceAll("(.*&)?user=([^&]*).*", "$2");
                User reader = users.get(userName);
                if (t == null) {
                    reply(ex, 404, "text/plain", "unknown issue " + issueId);
                } else if (!t.free && (reader == null || !reader.subscribedCids.contains(t.cid)) && !buying.licensed(userName, issueId)) {
                    // A paid issue's license only for a subscription that opens its title, the gift the reader claimed or their purchase.
                    reply(ex, 403, "text/plain", "no subscription to " + t.cid);
                } else {
                    reply(ex, 200, "text/xml; charset=utf-8", license(issueId));
                }
            } else if (path.startsWith("/issues/")) {
                // /issues/<issue id>/<pdf | layout | pages.zip | small-pages.zip>
                String[] parts = path.split("/");
                Title t = parts.length == 4 ? titles.get(parts[2].substring(0, Math.min(4, parts[2].length()))) : null;
                byte[] file = t == null ? null : parts[3].equals("pdf") ? PageReaderServices.pdf(t, parts[2])
                        : parts[3].equals("layout") ? PageReaderServices.layout(t, parts[2])
                        : parts[3].endsWith(".zip") ? PageReaderServices.pages(png()) : null;
                reply(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            } else if (path.endsWith("/contentRestrictions/issues")) {
                reply(ex, 200, "application/json", RadioServices.contentRestrictions(ex.getRequestURI().getRawQuery()));
            } else if (path.startsWith("/radio/")) {
                byte[] audio = RadioServices.audio(titles.get(path.split("/")[2].substring(0, 4)), path);
                reply(ex, audio == null ? 404 : 200, "audio/wav", audio == null ? new byte[0] : audio);
            } else if (path.endsWith("/thumbnails/")) {
                reply(ex, 200, "image/png", png());
            } else {
                reply(ex, 404, "text/plain", "not found: " + path);
            }
        } catch (Exception e) {
            reply(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    static void reply(HttpExchange ex, int code, String type, String text) throws IOException {
        reply(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Answers one envelope &lt;nd&gt;&lt;request type='..'&gt;..&lt;/request&gt;&lt;/nd&gt; with &lt;nd&gt;&lt;response&gt;..&lt;/response&gt;&lt;/nd&gt;. */
    String deliveryQueue(byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        Element request = child(doc.getDocumentElement(), "request");
        if (request == null) {
            return error(1, "no request");
        }
        String type = request.getAttribute("type");
        String userName = text(child(child(request, "authentication"), "user-name"));
        User user = users.get(userName);
        StringBuilder out = new StringBuilder();
        switch (type) {
            case "authorize-device": {
                // A registered user's credentials activate their account; none give an anonymous device account.
                Element auth = child(request, "authentication");
                String serviceName = text(child(auth, "service-name"));
                String name = text(child(auth, "user-name"));
                // Or the account that the social providers' external sign-in tied to the request key given.
                User account = users.get(name.isEmpty() ? accounts.externalSignIn.holder(text(child(auth, "activation-key"))) : name);
                if (!name.isEmpty() && (account == null || !account.password.equals(text(child(auth, "password"))))) {
                    return error(3, "wrong user name or password");
                }
                List<String[]> held = account == null ? null : activations.get(account.userName);
                if (held != null && held.size() >= DEVICE_LIMIT) {
                    // The device limit (201), with the account's devices to choose one to release.
                    StringBuilder list = new StringBuilder("<user-activations><user-name>").append(esc(account.userName)).append("</user-name>");
                    for (String[] a : held) {
                        list.append("<activation activation-number='").append(a[0]).append("' client-number='").append(a[1])
                                .append("' client-name='").append(esc(a[2])).append("' last-active-at='").append(a[3])
                                .append("' created-at='").append(a[3]).append("'/>");
                    }
                    return "<?xml version='1.0' encoding='UTF-8'?><nd version='1.0'><response><error-code>201</error-code>"
                            + "<error-message>device limit reached</error-message>" + list + "</user-activations></response></nd>";
                } else if (held != null) {
                    held.add(new String[]{account.activationNumber, text(child(auth, "client-number")), "Android",
                            String.valueOf(System.currentTimeMillis() / 1000)});
                }
                String deviceUser;
                String activation;
                synchronized (devices) {
                    deviceUser = account != null ? account.userName : "device-" + (devices.size() + 1);
                    activation = account != null ? account.activationNumber : "D-" + (devices.size() + 1);
                    if (account == null) {
                        devices.put(deviceUser, activation);
                    }
                }
                out.append("<service name='").append(esc(serviceName)).append("' display-name='WelvaLia e-paper' user-name='")
                        .append(esc(deviceUser)).append("' activation-number='").append(activation)
                        .append("' activation-type='").append(account != null ? 1 : 0).append("' account-number='")
                        .append(account != null ? 1 : 0).append("' online-view-url='http://127.0.0.1:")
                        .append(server.getAddress().getPort()).append("/'")
                        .append(account != null ? " full-name='" + esc(account.displayName) + "'" : "").append("/>");
                break;
            }
            case "deactivate-device": {
                // Releases one device (activation number) of the account named in the request, else of the signed-in one.
                String named = text(child(request, "user-name"));
                List<String[]> held = activations.get(named.isEmpty() ? userName : named);
                String number = text(child(request, "activation-number"));
                if (held == null || !held.removeIf(a -> a[0].equals(number))) {
                    return error(404, "no activation " + number);
                }
                break;
            }
            case "get-latest-issue-info": {
                List<String> asked = new java.util.ArrayList<>();
                for (Node n = request.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element && "cid".equals(n.getNodeName())) {
                        asked.add(n.getTextContent().trim().toLowerCase());
                    }
                }
                out.append("<cids>");
                for (Title t : titles.values()) {
                    if (asked.isEmpty() || asked.contains(t.cid)) {
                        out.append("<cid cid='").append(t.cid).append("' date='").append(t.issueDates.get(0))
                                .append("' activated='").append(t.issueDates.get(0)).append(" 05:00:00' layout-version='1'")
                                .append(" sound-disabled='0' expunge-id='0' issue-version='1' width='600' height='800'/>");
                    }
                }
                out.append("</cids>");
                break;
            }
            case "get-issue-dates":
            case "get-multiple-issue-dates": {
                // The issue dates of one title (CID) or several (CIDs, comma-separated), newest first, up to end-date.
                String cids = type.equals("get-issue-dates") ? text(child(request, "CID")) : text(child(request, "CIDs"));
                String endDate = text(child(request, "end-date"));
                String limit = text(child(request, "limit"));
                for (String cid : cids.toLowerCase().split(",")) {
                    Title t = titles.get(cid.trim());
                    int count = 0;
                    for (String date : t == null ? List.<String>of() : t.issueDates) {
                        if ((endDate.isEmpty() || date.compareTo(endDate) <= 0) && (limit.isEmpty() || count < Integer.parseInt(limit))) {
                            out.append("<date cid='").append(t.cid).append("' issue-version='1' expunge-id='0'>").append(date).append("</date>");
                            count++;
                        }
                    }
                }
                break;
            }
            case "get-hotspot-status":
                // The programme is on (hotzone-enabled) unless the reader turned it off; the device, in its country, is in no hotspot (status 0). Asked again in 300 s.
                out.append("<account-status hotzone-enabled='").append(hotzoneOff.contains(userName) ? 0 : 1)
                        .append("' status='0' current-country='ch'/><call-interval>300</call-interval>");
                break;
            case "ping":
            case "get-config":
                break;
            case "get-auth-ticket":
                if (userName.isEmpty()) {
                    return error(401, "not signed in");
                }
                out.append("<ticket>T-").append(esc(userName)).append("</ticket>");
                break;
            case "get-subscription-status":
                // A registered user's subscription opens their titles; a device account has none.
                boolean subscribed = user != null && !user.subscribedCids.isEmpty();
                out.append("<account-status subscription-status='").append(subscribed ? 1 : 0)
                        .append("' subscription-plan='").append(subscribed ? "Digital" : "")
                        // A subscription to every paid title is an unlimited account (translation needs one).
                        .append("' is-unlimited-account='").append(subscribed && titles.values().stream()
                                .allMatch(t -> t.free || user.subscribedCids.contains(t.cid)) ? 1 : 0)
                        .append("' remaining-free-credits='0' balance-in-issues='0' trial='0' is-free='0'/>");
                break;
            case "get-thumbnail-urls":
                out.append("<thumbnailUrls><thumbnailUrl>http://127.0.0.1:").append(server.getAddress().getPort())
                        .append("/thumbnails/</thumbnailUrl></thumbnailUrls>");
                break;
            case "get-titles":
                for (Title t : titles.values()) {
                    // A main title is its own parent (parent-cid); a supplement would name its title's cid.
                    out.append("<newspaper cid='").append(t.cid).append("' parent-cid='").append(t.cid)
                            .append("' title='").append(esc(t.title)).append("' slug='").append(t.title.toLowerCase().replace(' ', '-'))
                            .append("' language='").append(t.language).append("' language-iso='").append(t.languageIso)
                            .append("' country='").append(t.country).append("' schedule='").append(t.schedule)
                            .append("' type='").append(t.type).append("' is-free='").append(t.free ? 1 : 0)
                            .append("' latest-issue-date='").append(t.issueDates.get(0))
                            .append("' preview-width='600' preview-height='800' enable-smart='1'>")
                            .append("<countries><country ISOCode='").append(t.country).append("'/></countries>")
                            .append("</newspaper>");
                }
                break;
            case "get-issues": {
                Title t = titles.get(text(child(request, "CID")).toLowerCase());
                if (t == null) {
                    return error(404, "unknown title");
                }
                String date = text(child(request, "issueDate"));
                String issueDate = date.isEmpty() ? t.issueDates.get(0) : date.substring(0, Math.min(10, date.length()));
                if (!t.issueDates.contains(issueDate)) {
                    return error(404, "no issue of " + t.cid + " on " + issueDate);
                }
                boolean access = t.free || (user != null && user.subscribedCids.contains(t.cid)) || buying.granted(userName, t.cid, issueDate, request);
                // The SDK's issue ids: the 4-letter cid, the date (yyyyMMdd), then a serial.
                String issueId = t.cid + issueDate.replace("-", "") + "00000000001001";
                out.append("<issue cid='").append(t.cid).append("' date='").append(issueDate).append("' issue-date='").append(issueDate)
                        .append("' title='").append(esc(t.title)).append("' issue-title='").append(esc(t.title)).append("' issue-id='").append(issueId)
                        .append("' access='").append(access ? "granted" : "denied").append("' result='").append(access ? 0 : 10).append("'/>")
                        .append(access ? "" : BuyingServices.products(t.cid, t.title));
                // A granted order goes to the reader's library: the delivery queue hands it out with get-messages.
                if (access && child(request, "skip-message-queue") == null && !userName.isEmpty()) {
                    synchronized (messageQueues) {
                        messageQueues.computeIfAbsent(userName, k -> new java.util.ArrayList<>()).add(issueId);
                    }
                }
                break;
            }
            case "get-messages": {
                List<String> queued;
                synchronized (messageQueues) {
                    queued = messageQueues.remove(userName);
                }
                for (String issueId : queued == null ? List.<String>of() : queued) {
                    Title t = titles.get(issueId.substring(0, 4));
                    String d = issueId.substring(4, 12);
                    out.append("<message type='newspaper' id='").append(nextMessageId++).append("' sent-time='")
                            .append(d, 6, 8).append('/').append(d, 4, 6).append('/').append(d, 0, 4).append(" 05:00:00'>")
                            .append("<issue-id>").append(issueId).append("</issue-id><title>").append(esc(t.title))
                            .append("</title><language>").append(t.languageIso).append("</language><country>")
                            .append(t.country).append("</country>").append(PageReaderServices.messageExtras())
                            .append("<get-license-url3>http://127.0.0.1:")
                            .append(server.getAddress().getPort()).append("/license?issue=").append(issueId)
                            .append("&amp;user=").append(java.net.URLEncoder.encode(userName, StandardCharsets.UTF_8))
                            // The SDK appends its own parameters ("&clientVer=..&optionalParameters=true||..") that
                            // this server does not read: after '#' they stay on the client, as the JDK's HTTP server
                            // refuses a request line with '|'.
                            .append("#</get-license-url3></message>");
                }
                break;
            }
            case "delete-messages":
                break;
            case "get-newspaper-radio": {
                String radio = RadioServices.newspaperRadio(titles.get(text(child(request, "cid")).toLowerCase()),
                        text(child(request, "issueDate")), server.getAddress().getPort());
                if (radio == null) {
                    return error(404, "no issue");
                }
                out.append(radio);
                break;
            }
            case "get-user-profile":
                if (user == null) {
                    return error(401, "not signed in");
                }
                out.append("<account-status show-print-subscriber-phone='0'/>")
                        .append("<account-number>1</account-number>")
                        .append("<user-profile user-name='").append(esc(user.userName)).append("' display-name='")
                        .append(esc(user.displayName)).append("' email='").append(esc(user.email)).append("'/>");
                break;
            case "get-subscriptions-list":
                if (user != null) {
                    for (String cid : user.subscribedCids) {
                        out.append("<subscription cid='").append(cid).append("' status='active'/>");
                    }
                }
                break;
            default: {
                String buyingAnswer = buying.answer(type, request);
                if (buyingAnswer != null) {
                    out.append(buyingAnswer);
                    break;
                }
                String answer = accounts.deliveryQueue(type, request, userName);
                if (answer != null) {
                    return answer;
                }
                if (!catalog.deliveryQueue(type, text(child(request, "CID")), text(child(request, "item-id")), userName, titles, out)) {
                    return error(400, "unsupported request " + type);
                }
                break;
            }
        }
        return "<?xml version='1.0' encoding='UTF-8'?><nd version='1.0'><response><error-code>0</error-code>"
                + out + "</response></nd>";
    }

    /** An issue's license (ActivationResponse): its pages, and where its PDF, layout and page images are. */
    private String license(String issueId) {
        String files = "http://127.0.0.1:" + server.getAddress().getPort() + "/issues/" + issueId + "/";
        return "<?xml version='1.0' encoding='UTF-8'?><ActivationResponse xmlns='http://tempuri.org/'>"
                + "<StatusCode>OK</StatusCode><Issue>" + issueId + "</Issue><LayoutVersion>1</LayoutVersion>"
                + PageReaderServices.license(files)
                + "<DownloadUrls><Url>" + files + "pdf</Url></DownloadUrls>"
                + "<ThumbnailUrlsByWidth><Url>" + files + "pages.zip</Url></ThumbnailUrlsByWidth>"
                + "<ThumbnailUrlsByHeight><Url>" + files + "small-pages.zip</Url></ThumbnailUrlsByHeight>"
                + "</ActivationResponse>";
    }

    /** A plain light-grey page image (60x80 PNG). */
    static byte[] png() throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(60, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 60; x++) {
                image.setRGB(x, y, 0xDDDDDD);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String error(int code, String message) {
        return "<?xml version='1.0' encoding='UTF-8'?><nd version='1.0'><response><error-code>" + code
                + "</error-code><error-message>" + esc(message) + "</error-message></response></nd>";
    }

    static Element child(Element parent, String name) {
        if (parent == null) {
            return null;
        }
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getNodeName())) {
                return (Element) n;
            }
        }
        return null;
    }

    static String text(Element e) {
        return e == null ? "" : e.getTextContent().trim();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&apos;").replace("\"", "&quot;");
    }
}
