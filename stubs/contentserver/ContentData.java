/*
 * The data set of the content stand-in (see ContentServer): six sections of the home menu, a dozen
 * articles, a dossier that groups some of them, and two authors. Objects carry their GraphQL __typename;
 * images carry their derivatives by style.
 */
package contentserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ContentData {

    private static final String BASE = "http://127.0.0.1:" + ContentServer.PORT;

    /**
     * link, title, colour of each home section; "/opinions" is the custom tab of the bottom bar. The live feed has
     * no colour: its rows (the app's en-continu teasers) are written for a plain list.
     */
    private static final String[][] SECTIONS = {
            {"/", "À la une", "#1B4F72"},
            {"/suisse", "Suisse", "#B03A2E"},
            {"/monde", "Monde", "#1E8449"},
            {"/economie", "Économie", "#7D6608"},
            {"/culture", "Culture", "#6C3483"},
            {"/opinions", "Opinions", "#2E4053"},
            {"/en-continu", "En continu", null},
    };

    /** id, section link, kicker, title, lead, publication date, paywall status, author id. */
    private static final String[][] ARTICLES = {
            {"1001", "/suisse", "Transports", "Le Léman Express fête ses cinq ans",
                    "Le réseau transfrontalier a transporté plus de passagers que prévu.", "2026-12-15T07:30:00+01:00", "free", "a1"},
            {"1002", "/suisse", "Politique", "Le Conseil fédéral présente son budget",
                    "Les dépenses de formation augmentent, celles de l'agriculture reculent.", "2026-12-15T06:10:00+01:00", "paid", "a2"},
            {"1003", "/suisse", "Climat", "Les glaciers ont perdu 3% de leur volume",
                    "Un été chaud et un hiver sec expliquent ce recul record.", "2026-12-14T18:00:00+01:00", "free", "a1"},
            {"1004", "/monde", "Europe", "Accord trouvé sur le marché de l'électricité",
                    "Les vingt-sept s'entendent sur des contrats à long terme.", "2026-12-15T08:45:00+01:00", "free", "a2"},
            {"1005", "/monde", "Asie", "Tokyo accueille un sommet sur l'eau",
                    "Quarante pays discutent du partage des fleuves transfrontaliers.", "2026-12-14T12:00:00+01:00", "paid", "a2"},
            {"1006", "/economie", "Banques", "Les taux restent inchangés",
                    "La banque centrale maintient son taux directeur pour le troisième trimestre.", "2026-12-15T09:15:00+01:00", "free", "a1"},
            {"1007", "/economie", "Horlogerie", "Les exportations horlogères ralentissent",
                    "Le marché asiatique pèse sur les chiffres de novembre.", "2026-12-13T10:00:00+01:00", "paid", "a2"},
            {"1008", "/culture", "Musique", "Un festival d'hiver à Montreux",
                    "Trois soirées de jazz au bord du lac en janvier.", "2026-12-15T05:00:00+01:00", "free", "a1"},
            {"1009", "/culture", "Livres", "Les prix littéraires de l'année",
                    "Un premier roman remporte le prix des lecteurs.", "2026-12-12T16:20:00+01:00", "free", "a2"},
            {"1010", "/opinions", "Éditorial", "Pourquoi le rail doit rester public",
                    "Le service de base ne peut pas dépendre du seul rendement.", "2026-12-15T06:00:00+01:00", "paid", "a2"},
            {"1011", "/opinions", "Chronique", "L'hiver des glaciers",
                    "Ce que les chiffres ne disent pas du paysage alpin.", "2026-12-14T07:00:00+01:00", "free", "a1"},
            {"1012", "/monde", "Amériques", "Élections anticipées au Canada",
                    "Le premier ministre dissout le parlement après un vote de défiance.", "2026-12-15T10:05:00+01:00", "free", "a1"},
    };

    private final JSONObject menu = new JSONObject();
    private final Map<String, JSONObject> contents = new LinkedHashMap<>();
    private final Map<String, JSONObject> authors = new LinkedHashMap<>();
    private final Set<String> concreteTypes = new HashSet<>(Arrays.asList(
            "Article", "Gallery", "Video", "Podcast", "ExternalTeaser", "Dossier", "Chappatte", "Audio",
            "Author", "Block", "Menu", "MenuItem", "Image", "Derivative", "Sponsor", "Link", "Definition", "Note"));

    ContentData() throws JSONException {
        authors.put("a1", author("a1", "Claire Dufour", "Lausanne", "Journaliste à la rubrique Suisse."));
        authors.put("a2", author("a2", "Marc Rochat", "Genève", "Correspondant économique et international."));
        JSONArray items = new JSONArray();
        for (int i = 0; i < SECTIONS.length; i++) {
            items.put(new JSONObject().put("__typename", "MenuItem").put("id", "c" + i).put("link", SECTIONS[i][0])
                    .put("title", SECTIONS[i][1]).put("bgColor", SECTIONS[i][2] == null ? JSONObject.NULL : SECTIONS[i][2])
                    .put("image", JSONObject.NULL).put("darkModeImage", JSONObject.NULL));
        }
        menu.put("__typename", "Menu").put("items", items);
        for (String[] row : ARTICLES) {
            contents.put(row[0], article(row));
        }
        // Article 1001's body links to another article, a tweet, the newsroom's address and another page.
        contents.get("1001").put("text", new JSONObject().put("type", "doc").put("content", new JSONArray()
                .put(paragraph(ARTICLES[0][4]))
                .put(new JSONObject().put("type", "paragraph").put("content", new JSONArray()
                        .put(link("Les glaciers", BASE + "/suisse/1003")).put(text(", "))
                        .put(link("le tweet", "https://twitter.com/welvalia/status/1")).put(text(", "))
                        .put(link("la rédaction", "mailto:redaction@localhost")).put(text(", "))
                        .put(link("l'horaire", "http://localhost:" + ContentServer.PORT + "/pages/horaire"))))).toString());
        // Older than the sections' articles, so they close their lists: a gallery, an outside teaser, a cartoon.
        JSONArray photos = new JSONArray();
        String[] photographers = {"Anne Roux", "Luc Meyer", "Sara Blanc"};
        for (int i = 1; i <= 3; i++) {
            photos.put(image("gallery-3001-" + i, "Montreux, soirée " + i).put("copyright", photographers[i - 1]));
        }
        contents.put("3001", teaser("Gallery", "3001", BASE + "/culture/3001", "Photos", "Montreux en images",
                "Le festival d'hiver en trois soirées.", "2026-12-11T09:00:00+01:00", "free")
                .put("sectionLink", "/culture").put("authors", new JSONArray().put(authors.get("a1")))
                .put("section", new JSONObject().put("__typename", "Section").put("title", "Culture"))
                .put("definitions", new JSONArray()).put("photos", photos));
        contents.put("4001", teaser("ExternalTeaser", "4001", BASE + "/pages/meteo", "Partenaire", "La météo des Alpes",
                "Les prévisions de la semaine.", "2026-12-11T09:00:00+01:00", "free").put("sectionLink", "/monde"));
        contents.put("4002", teaser("Chappatte", "4002", BASE + "/opinions/4002", "Dessin", "Le dessin de la semaine",
                "", "2026-12-11T09:00:00+01:00", "free").put("sectionLink", "/opinions")
                .put("description", "Le dessin de la semaine"));
        JSONArray dossierArticles = new JSONArray().put(contents.get("1003")).put(contents.get("1011"));
        JSONObject dossier = teaser("Dossier", "2001", "/dossiers/glaciers", "Dossier", "Les glaciers fondent",
                "Tous nos articles sur les glaciers suisses.", "2026-12-15T04:00:00+01:00", "free")
                .put("articles", dossierArticles);
        contents.put("2001", dossier);
        for (JSONObject author : authors.values()) {
            JSONArray written = new JSONArray();
            for (JSONObject content : contents.values()) {
                if (content.has("authorId") && content.getString("authorId").equals(author.getString("id"))) {
                    written.put(content);
                }
            }
            author.put("articles", new JSONArray().put(block("Articles", written)));
        }
        // Article 1003 holds what a reader opens or expands: a glossary term, a closed infobox, a note,
        // an embedded video, and a summary.
        contents.get("1003").put("text", new JSONObject().put("type", "doc").put("content", new JSONArray()
                .put(paragraph(ARTICLES[2][4]))
                .put(paragraph("Le permafrost dégèle lui aussi en altitude."))
                .put(new JSONObject().put("type", "infobox").put("attrs", new JSONObject()
                        .put("classes", new JSONArray().put("infobox-center").put("collapsible")))
                        .put("content", new JSONArray()
                                .put(new JSONObject().put("type", "heading").put("content", new JSONArray()
                                        .put(new JSONObject().put("type", "text").put("text", "En bref"))))
                                .put(paragraph("Trois glaciers sur quatre reculent."))))
                .put(new JSONObject().put("type", "note").put("attrs", new JSONObject()
                        .put("id", 12).put("state", "collapsed").put("title", "Contexte")))
                .put(new JSONObject().put("type", "iframe").put("attrs", new JSONObject()
                        .put("src", BASE + "/embed/video/1003").put("height", "56%")))).toString())
                .put("abstract", doc("Ce qu'il faut retenir: un recul record."))
                .put("notes", new JSONArray().put(new JSONObject().put("__typename", "Note").put("id", "note-12")
                        .put("numericId", 12).put("title", "Contexte").put("surtitle", JSONObject.NULL)
                        .put("datePublication", ARTICLES[2][5]).put("dateModification", ARTICLES[2][5])
                        .put("text", doc("Les mesures datent de septembre.")).put("link", JSONObject.NULL)))
                .put("definitions", new JSONArray().put(new JSONObject().put("__typename", "Definition")
                        .put("id", "def-1").put("title", "Permafrost")
                        .put("text", doc("Sol gelé en permanence depuis au moins deux ans.")).put("source", "MétéoSuisse")
                        .put("image", JSONObject.NULL).put("terms", new JSONArray().put("permafrost"))));
    }

    Set<String> concreteTypes() throws JSONException {
        return concreteTypes;
    }

    JSONObject menu(String name) throws JSONException {
        return name.equals("app-menu") ? menu : null;
    }

    /** The home page gathers the newest article of each section and the dossier; a section lists its own. */
    JSONArray blocks(String path) throws JSONException {
        JSONArray blocks = new JSONArray();
        if (path.equals("/en-continu")) {
            // The live feed: every section's articles, newest first.
            List<JSONObject> all = new ArrayList<>();
            for (String[] section : SECTIONS) {
                all.addAll(articlesOf(section[0]));
            }
            all.sort((a, b) -> b.optString("datePublication").compareTo(a.optString("datePublication")));
            return blocks.put(block("En continu", new JSONArray(all)));
        }
        if (path.equals("/")) {
            JSONArray top = new JSONArray();
            for (int i = 1; i < SECTIONS.length; i++) {
                List<JSONObject> sectionArticles = articlesOf(SECTIONS[i][0]);
                if (!sectionArticles.isEmpty()) {
                    top.put(sectionArticles.get(0));
                }
            }
            blocks.put(block("À la une", top));
            blocks.put(block("Dossiers", new JSONArray().put(contents.get("2001"))));
            return blocks;
        }
        for (String[] section : SECTIONS) {
            if (section[0].equals(path)) {
                return blocks.put(block(section[1], new JSONArray(articlesOf(path))));
            }
        }
        return null;
    }

    JSONObject contentById(String id) throws JSONException {
        return contents.get(id);
    }

    JSONObject contentByPath(String path) throws JSONException {
        for (JSONObject content : contents.values()) {
            if (content.getString("link").equals(path) || content.getString("link").equals(BASE + path)) {
                return content;
            }
        }
        return null;
    }

    JSONObject author(String id) throws JSONException {
        return authors.get(id);
    }

    /** Contents whose title, lead or kicker hold every word of the query, newest first. */
    JSONArray search(String query) throws JSONException {
        String[] words = ContentServer.lower(query.trim()).split("\\s+");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject content : contents.values()) {
            String text = ContentServer.lower(content.optString("title") + " " + content.optString("lead") + " "
                    + content.optString("kicker"));
            boolean all = !query.isBlank();
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(content);
            }
        }
        found.sort((a, b) -> b.optString("datePublication").compareTo(a.optString("datePublication")));
        return new JSONArray(found);
    }

    private List<JSONObject> articlesOf(String sectionLink) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject content : contents.values()) {
            if (sectionLink.equals(content.optString("sectionLink"))) {
                list.add(content);
            }
        }
        list.sort((a, b) -> b.optString("datePublication").compareTo(a.optString("datePublication")));
        return list;
    }

    private static JSONObject block(String title, JSONArray content) throws JSONException {
        return new JSONObject().put("__typename", "Block").put("title", title).put("display", "list")
                .put("layouts", new JSONArray()).put("tabletLayouts", new JSONArray()).put("content", content);
    }

    private JSONObject article(String[] row) throws JSONException {
        String link = BASE + row[1] + "/" + row[0];
        JSONObject author = authors.get(row[7]);
        String sectionTitle = row[1];
        for (String[] section : SECTIONS) {
            if (section[0].equals(row[1])) {
                sectionTitle = section[1];
            }
        }
        // The body is made of the article's own data, long enough that a paid one has a part past the
        // first blocks (the part that the app shows a subscriber only).
        String date = row[5].substring(8, 10) + "." + row[5].substring(5, 7) + "." + row[5].substring(0, 4);
        String body = new JSONObject().put("type", "doc").put("content", new JSONArray()
                .put(paragraph(row[4]))
                .put(paragraph(row[2] + ": " + row[3] + ", par " + author.getString("displayName") + " ("
                        + author.getString("origin") + ")."))
                .put(paragraph("Publié le " + date + " dans la rubrique " + sectionTitle + "."))
                .put(paragraph(author.getString("displayName") + " — " + author.getString("biography")))).toString();
        return teaser("Article", row[0], link, row[2], row[3], row[4], row[5], row[6])
                .put("sectionLink", row[1]).put("authorId", row[7])
                .put("authors", new JSONArray().put(author))
                .put("section", new JSONObject().put("__typename", "Section").put("title", sectionTitle))
                .put("tags", new JSONArray().put(new JSONObject().put("__typename", "Tag").put("title", row[2])))
                .put("summary", row[4]).put("abstract", JSONObject.NULL).put("transparency", JSONObject.NULL)
                .put("text", body).put("notes", new JSONArray()).put("definitions", new JSONArray())
                .put("relatedArticles", new JSONArray());
    }

    private static JSONObject paragraph(String text) throws JSONException {
        return new JSONObject().put("type", "paragraph").put("content",
                new JSONArray().put(new JSONObject().put("type", "text").put("text", text)));
    }

    private static JSONObject text(String text) throws JSONException {
        return new JSONObject().put("type", "text").put("text", text);
    }

    private static JSONObject link(String text, String href) throws JSONException {
        return text(text).put("marks", new JSONArray().put(new JSONObject().put("type", "link")
                .put("attrs", new JSONObject().put("href", href))));
    }

    private static JSONObject teaser(String type, String id, String link, String kicker, String title, String lead,
            String date, String paywallStatus) throws JSONException {
        return new JSONObject().put("__typename", type).put("id", id).put("link", link).put("title", title)
                .put("kicker", kicker).put("lead", lead).put("genre", "news").put("isActiveLive", false)
                .put("datePublication", date).put("dateModification", date).put("paywallStatus", paywallStatus)
                .put("externalAuthor", JSONObject.NULL).put("sponsor", JSONObject.NULL)
                .put("image", image("content-" + id, title));
    }

    private static JSONObject image(String name, String description) throws JSONException {
        JSONObject derivatives = new JSONObject();
        for (String style : new String[] {"SMALL", "MEDIUM", "LARGE", "TOWER", "ORIGINAL"}) {
            derivatives.put(style, new JSONObject().put("__typename", "Derivative")
                    .put("url", BASE + "/images/" + name + "-" + style.toLowerCase() + ".png")
                    .put("width", 640).put("height", 360));
        }
        return new JSONObject().put("__typename", "Image").put("derivative", derivatives)
                .put("description", description).put("copyright", "WelvaLia");
    }

    private static JSONObject author(String id, String name, String origin, String biography) throws JSONException {
        return new JSONObject().put("__typename", "Author").put("id", id).put("displayName", name)
                .put("origin", origin).put("biography", biography).put("title", "Journaliste")
                .put("email", id + "@localhost").put("twitterHandle", JSONObject.NULL)
                .put("photo", image("author-" + id, name));
    }

    private static String doc(String text) throws JSONException {
        return new JSONObject().put("type", "doc").put("content", new JSONArray().put(paragraph(text))).toString();
    }

    /** A 1x1 grey PNG. */
    static byte[] placeholderPng() {
        return java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
    }
}
