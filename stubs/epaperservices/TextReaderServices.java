// Stand-in for the e-paper SDK's text reader services (part of the services stand-in, EpaperServicesServer calls it):
// the articles of the catalogue's issues (articles/GetItems: their bodies, or a stand-in translation of them),
// made from the data it holds; their comment threads (articlecomments: GetArticleThread, PostComment, VoteForPost,
// DeleteComment) and votes (social/get, social/vote), the reader's collections (list, create, rename, delete;
// an article's collections, as {"collections": [...]}; a collection's bookmarked articles), stored while it runs;
// similar articles, a section's (tag's) category feed, the article search (v2/search: the articles whose text holds
// the query) and the translation table (the languages an article can be translated into; a stand-in translation
// marks the text with the language, no service is reached); the page reader's articles too, by their layout's key.
package epaperservices;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class TextReaderServices {

    /** One article of an issue: id, issue id, title, section, byline, paragraphs. */
    static final class Article {
        final String id, issueId, issueTitle, title, section, byline;
        final String[] paragraphs;

        Article(String id, String issueId, String issueTitle, String title, String section, String byline, String... paragraphs) {
            this.id = id;
            this.issueId = issueId;
            this.issueTitle = issueTitle;
            this.title = title;
            this.section = section;
            this.byline = byline;
            this.paragraphs = paragraphs;
        }
    }

    /** The articles, by id (in the catalogue's order). */
    static final Map<String, Article> ARTICLES = new LinkedHashMap<>();

    static {
        add(new Article("a-velowege", "welv20261216", "WelvaLia", "Neue Velowege in der Altstadt", "Region", "Anna Keller",
                "Die Stadt baut bis zum Sommer drei neue Velowege durch die Altstadt.",
                "Der Gemeinderat hat den Kredit am Dienstag ohne Gegenstimme bewilligt."));
        add(new Article("a-budget", "welv20261216", "WelvaLia", "Budget 2027 angenommen", "Politik", "Marco Frei",
                "Das Parlament hat das Budget 2027 mit einem kleinen Überschuss angenommen.",
                "Die Steuern bleiben unverändert."));
        add(new Article("a-cupfinal", "welv20261215", "WelvaLia", "Cupfinal am Sonntag", "Sport", "Lea Brunner",
                "Am Sonntag steht der Cupfinal im Stadion an.",
                "Beide Mannschaften treten in Bestbesetzung an."));
        add(new Article("a-trainer", "welv20261215", "WelvaLia", "Neuer Trainer vorgestellt", "Sport", "Lea Brunner",
                "Der Club hat seinen neuen Trainer den Medien vorgestellt.",
                "Er unterschreibt einen Vertrag über zwei Jahre."));
    }

    private static void add(Article a) {
        ARTICLES.put(a.id, a);
    }

    /** The page reader's articles (PageReaderServices' stories) by their layout's article key, null for another id. */
    private final Function<String, Article> issueArticles;

    TextReaderServices(Function<String, Article> issueArticles) {
        this.issueArticles = issueArticles;
    }

    /** The article with that id: one of the articles above, or one of an issue's layout. */
    private Article find(String id) {
        Article a = ARTICLES.get(id);
        return a != null ? a : issueArticles.apply(id);
    }

    /** The client configuration's translation table: German articles go into English or French. */
    static final String TRANSLATION = "{\"enable\":true,\"languages\":{\"de\":{\"name\":\"Deutsch\",\"pairs\":[\"en\",\"fr\"]},"
            + "\"en\":{\"name\":\"English\",\"pairs\":[\"de\"]},\"fr\":{\"name\":\"Français\",\"pairs\":[\"de\"]}}}";

    /** The id of a section's tag (its category): its place among the articles' sections, from 1. */
    static int tagId(String section) {
        return ARTICLES.values().stream().map(a -> a.section).distinct().toList().indexOf(section) + 1;
    }

    /** The id of the article with that title (a feed lists its articles by id). */
    static String idOf(String title) {
        return ARTICLES.values().stream().filter(a -> a.title.equals(title)).findFirst().map(a -> a.id).orElse(title);
    }

    /** A comment: its id, the article's id, the reply's parent (null at the top), author, account number, text. */
    static final class Comment {
        final String postId, articleId, parentId, author, text;
        final long accountNumber, time = System.currentTimeMillis();
        /** Votes by reader (user name): 1 likes, -1 dislikes. */
        final Map<String, Integer> votes = new LinkedHashMap<>();
        boolean deleted;

        Comment(String postId, String articleId, String parentId, String author, long accountNumber, String text) {
            this.postId = postId;
            this.articleId = articleId;
            this.parentId = parentId;
            this.author = author;
            this.accountNumber = accountNumber;
            this.text = text;
        }
    }

    private final List<Comment> comments = new ArrayList<>();
    private int nextPostId = 1;
    /** The readers' votes on articles: article id to (user name to vote). */
    private final Map<String, Map<String, Integer>> articleVotes = new LinkedHashMap<>();

    /** Answers the text reader's requests; false for a path that is not one of them. */
    boolean handle(HttpExchange ex, String path, byte[] body) throws IOException {
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        if (path.endsWith("/articles/GetItems")) {
            // The articles asked for, in the language asked for (a stand-in translation when it is not theirs).
            StringBuilder json = new StringBuilder("{\"Articles\":[");
            for (String id : query.getOrDefault("articles", "").split(",")) {
                Article a = find(id);
                if (a != null) {
                    json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append(article(a, query.get("language")));
                }
            }
            EpaperServicesServer.reply(ex, 200, "application/json", json.append("]}").toString());
            return true;
        }
        if (path.endsWith("/v2/search")) {
            // The articles whose title or text holds the query, as the search's one page (a later page is empty): each
            // item the whole article (read as it is by the unified search), its RegionId in it (the reader's search loads it by that).
            String text = query.getOrDefault("Query", "").toLowerCase();
            StringBuilder json = new StringBuilder("{\"Items\":[");
            for (Article a : ARTICLES.values()) {
                if (!text.isEmpty() && query.getOrDefault("ContinuationToken", "0").equals("0")
                        && (a.title + " " + String.join(" ", a.paragraphs)).toLowerCase().contains(text)) {
                    json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append(article(a, null));
                }
            }
            EpaperServicesServer.reply(ex, 200, "application/json", json.append("]}").toString());
            return true;
        }
        String user = reader(query);
        if (path.endsWith("/articlecomments/GetArticleThread")) {
            Article a = ARTICLES.get(query.getOrDefault("articleid", ""));
            EpaperServicesServer.reply(ex, a == null ? 404 : 200, "application/json", a == null ? "{}" : thread(a, user));
            return true;
        }
        if (path.endsWith("/articlecomments/PostComment")) {
            // A signed-in reader's comment (or reply); an empty one, or one from a device account, is refused.
            Map<String, String> form = query(new String(body, StandardCharsets.UTF_8));
            Article a = ARTICLES.get(form.getOrDefault("articleId", ""));
            String text = form.getOrDefault("text", "").trim();
            if (a == null || user == null || text.isEmpty()) {
                EpaperServicesServer.reply(ex, a == null ? 404 : user == null ? 401 : 400, "application/json", "{}");
                return true;
            }
            synchronized (this) {
                comments.add(new Comment(String.valueOf(nextPostId++), a.id, form.get("parentPostId"), user.replaceAll("@.*", ""), 1, text));
            }
            EpaperServicesServer.reply(ex, 200, "application/json", thread(a, user));
            return true;
        }
        if (path.endsWith("/articlecomments/VoteForPost")) {
            Comment c = comment(query.get("postId"));
            if (c == null || user == null) {
                EpaperServicesServer.reply(ex, c == null ? 404 : 401, "application/json", "{}");
                return true;
            }
            synchronized (this) {
                c.votes.put(user, Integer.parseInt(query.getOrDefault("vote", "0")));
            }
            EpaperServicesServer.reply(ex, 200, "application/json", "{\"LikeItVotes\":" + count(c.votes, 1) + ",\"HateItVotes\":" + count(c.votes, -1) + "}");
            return true;
        }
        if (path.endsWith("/articlecomments/DeleteComment")) {
            // Only the comment's author deletes it; it stays in the thread, marked deleted.
            Comment c = comment(query(new String(body, StandardCharsets.UTF_8)).get("postId"));
            boolean own = c != null && user != null && c.author.equals(user.replaceAll("@.*", ""));
            if (own) c.deleted = true;
            EpaperServicesServer.reply(ex, own ? 200 : c == null ? 404 : 403, "application/json", "{}");
            return true;
        }
        if (path.endsWith("/social/get") || path.endsWith("/social/vote")) {
            String id = query.getOrDefault("id", "");
            Map<String, Integer> votes;
            synchronized (this) {
                votes = articleVotes.computeIfAbsent(id, k -> new LinkedHashMap<>());
                if (path.endsWith("/vote") && user != null) votes.put(user, Integer.parseInt(query.getOrDefault("vote", "0")));
            }
            EpaperServicesServer.reply(ex, 200, "application/json", "{\"Vote\":" + votes.getOrDefault(String.valueOf(user), 0)
                    + ",\"LikeItVotes\":" + count(votes, 1) + ",\"HateItVotes\":" + count(votes, -1) + "}");
            return true;
        }
        if (path.matches(".*/articles/[^/]+/similars")) {
            // The articles of the same issue or section, one page (an offset past them gets the end).
            Article master = ARTICLES.get(path.replaceAll(".*/articles/([^/]+)/similars", "$1"));
            StringBuilder items = new StringBuilder();
            if (master != null && Integer.parseInt(query.getOrDefault("offset", "0")) == 0) {
                for (Article a : ARTICLES.values()) {
                    if (a != master && (a.issueId.equals(master.issueId) || a.section.equals(master.section))) {
                        items.append(items.length() == 0 ? "" : ",").append("{\"Id\":").append(str(a.id)).append(",\"Type\":1}");
                    }
                }
            }
            EpaperServicesServer.reply(ex, master == null ? 404 : 200, "application/json", "{\"Items\":[" + items + "]}");
            return true;
        }
        if (path.matches(".*/v1/categories/[^/]+(/locales/[^/]+)?/feed/items")) {
            // A category (a section's tag) feed: the articles of that section, one page (an offset past them gets the end).
            String category = path.replaceAll(".*/v1/categories/([^/]+)/.*", "$1");
            StringBuilder items = new StringBuilder();
            for (Article a : ARTICLES.values()) {
                if (query.getOrDefault("offset", "0").equals("0") && String.valueOf(tagId(a.section)).equals(category)) {
                    items.append(items.length() == 0 ? "" : ",").append("{\"Id\":").append(str(a.id)).append(",\"Type\":1}");
                }
            }
            EpaperServicesServer.reply(ex, 200, "application/json", "{\"items\":[" + items + "]}");
            return true;
        }
        if (path.endsWith("/v1/articles/translations")) {
            // The newer translation service: an array of the articles in the language asked for.
            StringBuilder json = new StringBuilder("[");
            for (String id : query.getOrDefault("articles", "").split(",")) {
                Article a = find(id);
                if (a != null) json.append(json.length() == 1 ? "" : ",").append(article(a, query.get("language")));
            }
            EpaperServicesServer.reply(ex, 200, "application/json", json.append(']').toString());
            return true;
        }
        if (path.matches(".*/users/[^/]+/collections/[^/]+/items") && !path.contains("/users/" + EpaperServicesServer.OWNER + "/")) {
            // A reader's bookmarks in one collection ("readlater": all of them), one page; a device account has none.
            String collection = path.replaceAll(".*/collections/([^/]+)/items", "$1");
            StringBuilder items = new StringBuilder();
            synchronized (this) {
                for (Map.Entry<String, List<String>> b : bookmarks.getOrDefault(String.valueOf(user), Map.of()).entrySet()) {
                    if (query.getOrDefault("startToken", "").isEmpty() && (collection.equals("readlater") || b.getValue().contains(collection))) {
                        items.append(items.length() == 0 ? "" : ",").append("{\"Id\":").append(str(b.getKey())).append(",\"Type\":1}");
                    }
                }
            }
            EpaperServicesServer.reply(ex, 200, "application/json", "{\"Meta\":{\"LastToken\":\"end\"},\"Items\":[" + items + "]}");
            return true;
        }
        if (path.matches(".*/collections/([^/]+/)?") || path.matches(".*/v1/articles/[^/]+/collections/")) {
            // The signed-in reader's collections: list, create, rename, delete; an article's collections: set, clear.
            if (user == null) {
                EpaperServicesServer.reply(ex, 401, "application/json", "{}");
                return true;
            }
            String method = ex.getRequestMethod();
            String json;
            synchronized (this) {
                Map<String, String[]> own = collections.computeIfAbsent(user, k -> new LinkedHashMap<>());
                if (path.matches(".*/v1/articles/[^/]+/collections/")) {
                    String article = path.replaceAll(".*/v1/articles/([^/]+)/collections/", "$1");
                    if (!method.equals("GET")) {
                        bookmarks.computeIfAbsent(user, k -> new LinkedHashMap<>()).remove(article);
                        for (String id : new String(body, StandardCharsets.UTF_8).replaceAll("[^:]*:\\[|\\].*", "").split(",")) {
                            String collection = id.replaceAll(".*\"id\"\\s*:\\s*\"([^\"]*)\".*", "$1");
                            if (method.equals("PUT") && own.containsKey(collection)) {
                                bookmarks.get(user).computeIfAbsent(article, k -> new ArrayList<>()).add(collection);
                            }
                        }
                    }
                    json = "{\"collections\":" + collectionsJson(user, bookmarks.getOrDefault(user, Map.of()).getOrDefault(article, List.of())) + "}";
                } else {
                    String id = path.replaceAll(".*/collections/([^/]*)/?", "$1");
                    String name = new String(body, StandardCharsets.UTF_8).replaceAll(".*\"name\"\\s*:\\s*\"([^\"]*)\".*", "$1");
                    if (method.equals("POST")) {
                        id = "c-" + nextCollectionId++;
                        own.put(id, new String[]{name});
                    } else if (method.equals("PUT") && own.containsKey(id)) {
                        own.get(id)[0] = name;
                    } else if (method.equals("DELETE")) {
                        own.remove(id);
                    }
                    json = method.equals("GET") ? "{\"items\":" + collectionsJson(user, own.keySet()) + "}"
                            : "{\"id\":" + str(id) + ",\"name\":" + str(own.containsKey(id) ? own.get(id)[0] : name) + ",\"isPublic\":false}";
                }
            }
            EpaperServicesServer.reply(ex, 200, "application/json", json);
            return true;
        }
        return false;
    }

    /** The readers' collections (user name to id to {name}) and their bookmarks (user name to article id to collection ids). */
    private final Map<String, Map<String, String[]>> collections = new LinkedHashMap<>();
    private final Map<String, Map<String, List<String>>> bookmarks = new LinkedHashMap<>();
    private int nextCollectionId = 1;

    /** Those of the reader's collections, each with how many articles it holds. */
    private String collectionsJson(String user, java.util.Collection<String> ids) {
        StringBuilder json = new StringBuilder("[");
        Map<String, String[]> own = collections.getOrDefault(user, Map.of());
        for (String id : ids) {
            if (!own.containsKey(id)) continue;
            long count = bookmarks.getOrDefault(user, Map.of()).values().stream().filter(c -> c.contains(id)).count();
            json.append(json.length() == 1 ? "" : ",").append("{\"id\":").append(str(id)).append(",\"name\":").append(str(own.get(id)[0]))
                    .append(",\"type\":0,\"isPublic\":false,\"count\":").append(count).append('}');
        }
        return json.append(']').toString();
    }

    /** The signed-in reader of the request (the services' token names them), null for a device account. */
    static String reader(Map<String, String> query) {
        String token = query.getOrDefault("accessToken", "");
        return token.startsWith("token-") && token.contains("@") ? token.substring(6) : null;
    }

    private synchronized Comment comment(String postId) {
        return comments.stream().filter(c -> c.postId.equals(postId)).findFirst().orElse(null);
    }

    private static int count(Map<String, Integer> votes, int vote) {
        return (int) votes.values().stream().filter(v -> v == vote).count();
    }

    /** The article's thread: its comments, each with its replies. */
    private synchronized String thread(Article a, String user) {
        Map<String, Integer> votes = articleVotes.getOrDefault(a.id, Map.of());
        return "{\"IssueId\":" + str(a.issueId) + ",\"ArticleId\":" + str(a.id) + ",\"Title\":" + str(a.title)
                + ",\"Vote\":" + votes.getOrDefault(String.valueOf(user), 0) + ",\"LikeItVotes\":" + count(votes, 1)
                + ",\"HateItVotes\":" + count(votes, -1) + ",\"Comments\":" + comments(a.id, null, user) + "}";
    }

    private String comments(String articleId, String parentId, String user) {
        StringBuilder json = new StringBuilder("[");
        for (Comment c : comments) {
            if (c.articleId.equals(articleId) && java.util.Objects.equals(c.parentId, parentId)) {
                json.append(json.length() == 1 ? "" : ",").append("{\"PostId\":").append(str(c.postId))
                        .append(",\"Author\":").append(str(c.author)).append(",\"Text\":").append(str(c.text))
                        .append(",\"PostTime\":").append(c.time).append(",\"UserAccountNumber\":").append(c.accountNumber)
                        .append(",\"LikeItVotes\":").append(count(c.votes, 1)).append(",\"HateItVotes\":").append(count(c.votes, -1))
                        .append(",\"CurrentVote\":").append(c.votes.getOrDefault(String.valueOf(user), 0))
                        .append(",\"IsDeleted\":").append(c.deleted)
                        .append(",\"Replies\":").append(comments(articleId, c.postId, user)).append('}');
            }
        }
        return json.append(']').toString();
    }

    /** The article as the services give it (its region id is its id, as the search gives it); in another language
     *  than German, each text is marked as translated. */
    synchronized String article(Article a, String language) {
        boolean translated = language != null && !language.isEmpty() && !language.equals("de");
        StringBuilder blocks = new StringBuilder();
        for (String p : a.paragraphs) {
            blocks.append(blocks.length() == 0 ? "" : ",").append("{\"Text\":").append(str(translate(p, translated, language))).append('}');
        }
        return "{\"Id\":" + str(a.id) + ",\"RegionId\":" + str(a.id) + ",\"Title\":" + str(translate(a.title, translated, language))
                + ",\"Section\":" + str(a.section) + ",\"Byline\":" + str(a.byline)
                + ",\"Language\":" + str(translated ? language : "de") + ",\"OriginalLanguage\":\"de\""
                + ",\"Classification\":{\"Tags\":[{\"Id\":" + tagId(a.section) + ",\"DisplayName\":" + str(a.section) + "}]}"
                + ",\"Issue\":{\"Id\":" + str(a.issueId) + ",\"Title\":" + str(a.issueTitle) + "}"
                + ",\"PostsCount\":" + comments.stream().filter(c -> c.articleId.equals(a.id) && !c.deleted).count()
                + ",\"Blocks\":[" + blocks + "]}";
    }

    /** A plain stand-in translation: the text behind the language's code (no translation service is reached). */
    static String translate(String text, boolean translated, String language) {
        return translated ? "[" + language + "] " + text : text;
    }

    static String str(String s) {
        if (s == null) return "null";
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\');
            b.append(c);
        }
        return b.append('"').toString();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
