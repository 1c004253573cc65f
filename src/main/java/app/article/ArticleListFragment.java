/*
 * Holds one article's data as read from a GraphQL response, and builds it from a response reader.
 * ArticleListFragmentMapper reads the top-level FIELDS table by fixed index, taking scalars
 * directly and passing nested objects and list items to one mapper per nested type, which build
 * Image2, Author, Sponsor, Tag2 and Section2. Image2's mapper in turn fills Small, Medium and
 * Tower from three aliased requests of one field. Author and Sponsor read their __typename and
 * then hand the same reader to a fragments mapper, which wraps an AuthorsFragment or
 * SponsorFragment. Each class keeps its fields final and caches its hashCode and toString on first
 * use, so these results depend on the stored values never changing after construction.
 */
package app.article;

import com.apollographql.apollo.api.ResponseField;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import type.CustomType;
import java.util.Collections;
import java.util.List;

/**
 * Built by ArticleListFragmentMapper. The constructor parameters, the fields and the entries of
 * FIELDS all share one order, so the mapper can read index by index and pass the values straight
 * through in sequence.
 */
public class ArticleListFragment {
    /**
     * The response's __typename. The constructor requires it to be non-null, and equals, hashCode
     * and toString read it without a null check on that basis.
     */
    final String typename;
    /**
     * Read through the CustomType.ID adapter and cast to String by the mapper. Like typename, it
     * is required, and equals and hashCode use it without a null check.
     */
    final String id;
    final String link;
    final String title;
    /**
     * Null when the response has no image object. Otherwise it holds the Image2 that ImageMapper
     * built from the nested object.
     */
    final Image2 image;
    final String paywallStatus;
    final String kicker;
    final String genre;
    final Boolean isActiveLive;
    /**
     * Stored as the exact list the mapper or caller passed in, with no copy. Each element holds a
     * typename and an AuthorFragments wrapper.
     */
    final List<Author> authors;
    final String externalAuthor;
    /**
     * Typed Object because it is read through the adapter for CustomType.ISO8601DATETIME. Its
     * runtime class is whatever that adapter returns, and equals and hashCode defer to that class.
     */
    final Object dateModification;
    final Object datePublication;
    final String lead;
    final Sponsor sponsor;
    /**
     * Like authors, this list is kept by reference. Element order matters to equals, because
     * List.equals compares elements by position.
     */
    final List<Tag2> tags;
    final Section2 section;

    /**
     * Each entry gives the response name, the schema field name, the arguments (none here),
     * whether the field is optional, and the conditions (none). Only __typename and id are
     * non-optional, matching the two null checks in the constructor. The mapper reads by fixed
     * index from 0 to 16, so inserting or moving an entry shifts every later index. For example,
     * FIELDS[1] and FIELDS[11] are cast to CustomTypeField, and those casts fail if a plain string
     * field lands at those positions.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("link", "link", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("paywallStatus", "paywallStatus", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("kicker", "kicker", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("genre", "genre", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forBoolean("isActiveLive", "isActiveLive", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("authors", "authors", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("externalAuthor", "externalAuthor", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("dateModification", "dateModification", null, true, CustomType.ISO8601DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("datePublication", "datePublication", null, true, CustomType.ISO8601DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("lead", "lead", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("sponsor", "sponsor", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("tags", "tags", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("section", "section", null, true, Collections.<ResponseField.Condition>emptyList())};

    /**
     * Lazy cache for hashCode, paired with hashCodeComputed. Both are volatile, so a value one
     * thread stores is visible to others. Two threads may still both compute it at once, but with
     * final inputs they store the same number. Transient keeps the cache out of Java
     * serialization.
     */
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;
    /**
     * Null until toString first runs. After that it holds the rendered text, which is never
     * rebuilt.
     */
    private transient volatile String cachedString;


    /**
     * Stores every reference as given. Lists and nested objects are not copied, so a caller that
     * changes a passed list after construction would leave the cached hash and string out of date.
     */
    public ArticleListFragment(String typename, String id, String link, String title, Image2 image, String paywallStatus, String kicker, String genre, Boolean isActiveLive, List<Author> authors, String externalAuthor, Object dateModification, Object datePublication, String lead, Sponsor sponsor, List<Tag2> tags, Section2 section) {
        // Utils.checkNotNull throws a NullPointerException with this message when typename is
        // null. The same happens on the next line for id, so a response missing either one fails
        // here rather than later in equals or hashCode.
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        // From here on, no field is checked. Each may be null, in line with the optional flag on
        // its entry in FIELDS.
        this.link = link;
        this.title = title;
        this.image = image;
        this.paywallStatus = paywallStatus;
        this.kicker = kicker;
        this.genre = genre;
        this.isActiveLive = isActiveLive;
        // The reference is kept directly. Changing this list after hashCode or toString has run
        // breaks the match between the cached values and equals.
        this.authors = authors;
        this.externalAuthor = externalAuthor;
        this.dateModification = dateModification;
        this.datePublication = datePublication;
        this.lead = lead;
        this.sponsor = sponsor;
        this.tags = tags;
        this.section = section;
    }


    /**
     * The getters return the stored references themselves. Nothing here hands out a copy or a
     * read-only view.
     */
    public String getTypename() {
        return this.typename;
    }

    /**
     * Returns the list held by this object, so changes a caller makes through it affect equals on
     * this instance.
     */
    public List<Author> getAuthors() {
        return this.authors;
    }

    /**
     * The caller has to cast the result to the type that the ISO8601DATETIME adapter produces. The
     * same holds for getDatePublication.
     */
    public Object getDateModification() {
        return this.dateModification;
    }

    public Object getDatePublication() {
        return this.datePublication;
    }

    public String getExternalAuthor() {
        return this.externalAuthor;
    }

    public String getGenre() {
        return this.genre;
    }

    public String getId() {
        return this.id;
    }

    public Image2 getImage() {
        return this.image;
    }

    /**
     * Null means the response gave no value, which is not the same as false. Unboxing a null
     * result into a boolean throws a NullPointerException.
     */
    public Boolean getIsActiveLive() {
        return this.isActiveLive;
    }

    public String getKicker() {
        return this.kicker;
    }

    public String getLead() {
        return this.lead;
    }

    public String getLink() {
        return this.link;
    }

    public String getPaywallStatus() {
        return this.paywallStatus;
    }

    public Section2 getSection() {
        return this.section;
    }

    public Sponsor getSponsor() {
        return this.sponsor;
    }

    public List<Tag2> getTags() {
        return this.tags;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Holds the URL of the image derivative that Image2's mapper requests under the alias medium,
     * with style MEDIUM. MediumMapper builds it from that nested object.
     */
    public static class Medium {
        /**
         * MediumMapper reads index 0, the required __typename, and then index 1, the optional url.
         * The constructor's null check on typename mirrors the false optional flag here.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())};

        /**
         * Lazy hash and string caches that work the same way as the outer class's. Each is filled
         * on its first call and kept for the life of the instance.
         */
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        private transient volatile String cachedString;


        /**
         * Rejects a null typename and accepts a null url.
         */
        public Medium(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        final String typename;

        final String url;

        public String getUrl() {
            return this.url;
        }

        /**
         * The instanceof test also returns false for a null argument. typename is compared
         * directly because the constructor forbids null. url is compared null-safely: two nulls
         * count as equal, and a null never equals a non-null value.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;

            if (o instanceof Medium) {
                Medium that = (Medium) o;
                return this.typename.equals(that.typename) && (this.url == null
                                                               ? that.url
                                                               == null
                                                               : this.url
                                                                       .equals(
                                                                               that.url));
            }
            return false;
        }

        /**
         * Starts at 1 and, for each field, multiplies by 1000003 and XORs in that field's hash.
         * For example, 1 * 1000003 = 1000003, and XOR with a typename hash of 97 gives 999970. The
         * next multiply wraps around on int overflow, which Java defines and which keeps the
         * result deterministic. A null url adds 0.
         */
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.url == null) ? 0 : this.url.hashCode();
                // The value is stored before the flag is set. With the flag written first, another
                // thread could see it as true and return the default 0 before the value arrived.
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Built once by concatenation and then served from the cache. A null url renders as the
         * text null.
         */
        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "Medium{" + "__typename=" + this.typename + ", " + "url=" + this.url + "}";
            }
            return this.cachedString;
        }

        /**
         * Stateless, so one instance can map any number of objects. It reads the fields in FIELDS
         * index order and passes them to the constructor, which throws if __typename was null.
         */
        public static final class MediumMapper implements ResponseFieldMapper<Medium> {
            @Override
            public Medium map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String url = reader.readString(FIELDS[1]);
                return new Medium(typename, url);
            }
        }
    }

    /**
     * Same shape as Medium. It is filled from the derivative that Image2's mapper requests under
     * the alias tower, with style TOWER.
     */
    public static class Tower {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())};

        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        private transient volatile String cachedString;


        public Tower(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        final String typename;

        final String url;

        /**
         * Returns the stored url, which may be null when the response gave none.
         */
        public String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;

            // Null-safe on url and direct on typename, for the same reasons as Medium.equals.
            if (o instanceof Tower) {
                Tower that = (Tower) o;
                return this.typename.equals(that.typename) && (this.url == null
                                                               ? that.url
                                                               == null
                                                               : this.url
                                                                       .equals(
                                                                               that.url));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same multiply-and-XOR scheme over typename and url. The value is computed
            // once and then served from cachedHashCode.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.url == null) ? 0 : this.url.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "Tower{" + "__typename=" + this.typename + ", " + "url=" + this.url + "}";
            }
            return this.cachedString;
        }

        /**
         * Reads __typename from index 0 and url from index 1 of Tower's own FIELDS table, not the
         * outer one. Inside this nested class the simple name FIELDS resolves to Tower.FIELDS.
         */
        public static final class TowerMapper implements ResponseFieldMapper<Tower> {
            @Override
            public Tower map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String url = reader.readString(FIELDS[1]);
                return new Tower(typename, url);
            }
        }
    }

    /**
     * Same shape as Medium. It is filled from the derivative that Image2's mapper requests under
     * the alias small, with style SMALL.
     */
    public static class Small {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())};

        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        private transient volatile String cachedString;


        public Small(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        final String typename;

        final String url;

        public String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;

            // typename is compared directly because the constructor rejects null. url uses the
            // null-safe pattern, so two Smalls with null urls and the same typename are equal.
            if (o instanceof Small) {
                Small that = (Small) o;
                return this.typename.equals(that.typename) && (this.url == null
                                                               ? that.url
                                                               == null
                                                               : this.url
                                                                       .equals(
                                                                               that.url));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same hashing scheme as Medium, over typename and url. A null url contributes 0.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.url == null) ? 0 : this.url.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "Small{" + "__typename=" + this.typename + ", " + "url=" + this.url + "}";
            }
            return this.cachedString;
        }

        /**
         * Inside Small, the simple name FIELDS refers to Small.FIELDS, so indices 0 and 1 here are
         * Small's __typename and url.
         */
        public static final class SmallMapper implements ResponseFieldMapper<Small> {
            @Override
            public Small map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String url = reader.readString(FIELDS[1]);
                return new Small(typename, url);
            }
        }
    }

    /**
     * Compares all 17 fields in declaration order and stops at the first mismatch. typename and id
     * are compared directly because the constructor guarantees they are non-null. Every other
     * field uses the pattern in which two nulls are equal and a null never equals a non-null
     * value. image, sponsor and section defer to the nested classes' equals, and authors and tags
     * use List.equals, which compares elements in order.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;

        if (o instanceof ArticleListFragment) {
            ArticleListFragment that = (ArticleListFragment) o;
            return this.typename.equals(that.typename) && this.id.equals(that.id) && (this.link == null
                                                                                      ? that.link == null
                                                                                      : this.link.equals(that.link)) && (this.title == null
                                                                                                                         ? that.title == null
                                                                                                                         : this.title
                                                                                                                                 .equals(that.title)) && (this.image == null
                                                                                                                                                          ? that.image == null
                                                                                                                                                          : this.image
                                                                                                                                                                  .equals(that.image)) && (this.paywallStatus == null
                                                                                                                                                                                           ? that.paywallStatus == null
                                                                                                                                                                                           : this.paywallStatus
                                                                                                                                                                                                   .equals(that.paywallStatus)) && (this.kicker == null
                                                                                                                                                                                                                                    ? that.kicker == null
                                                                                                                                                                                                                                    : this.kicker
                                                                                                                                                                                                                                            .equals(that.kicker)) && (this.genre == null
                                                                                                                                                                                                                                                                      ? that.genre == null
                                                                                                                                                                                                                                                                      : this.genre
                                                                                                                                                                                                                                                                              .equals(that.genre)) && (this.isActiveLive == null
                                                                                                                                                                                                                                                                                                       ? that.isActiveLive == null
                                                                                                                                                                                                                                                                                                       : this.isActiveLive
                                                                                                                                                                                                                                                                                                               .equals(that.isActiveLive)) && (this.authors == null
                                                                                                                                                                                                                                                                                                                                               ? that.authors == null
                                                                                                                                                                                                                                                                                                                                               : this.authors
                                                                                                                                                                                                                                                                                                                                                       .equals(that.authors)) && (this.externalAuthor == null
                                                                                                                                                                                                                                                                                                                                                                                  ? that.externalAuthor == null
                                                                                                                                                                                                                                                                                                                                                                                  : this.externalAuthor
                                                                                                                                                                                                                                                                                                                                                                                          .equals(that.externalAuthor)) && (this.dateModification == null
                                                                                                                                                                                                                                                                                                                                                                                                                    ? that.dateModification == null
                                                                                                                                                                                                                                                                                                                                                                                                                    : this.dateModification
                                                                                                                                                                                                                                                                                                                                                                                                                            .equals(that.dateModification)) && (this.datePublication == null
                                                                                                                                                                                                                                                                                                                                                                                                                                                ? that.datePublication == null
                                                                                                                                                                                                                                                                                                                                                                                                                                                : this.datePublication
                                                                                                                                                                                                                                                                                                                                                                                                                                                        .equals(that.datePublication)) && (this.lead == null
                                                                                                                                                                                                                                                                                                                                                                                                                                                                           ? that.lead == null
                                                                                                                                                                                                                                                                                                                                                                                                                                                                           : this.lead
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                   .equals(that.lead)) && (this.sponsor == null
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                               ? that.sponsor == null
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                               : this.sponsor
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                       .equals(that.sponsor)) && (this.tags == null
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  ? that.tags == null
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  : this.tags
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                          .equals(that.tags)) && (this.section == null
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  ? that.section == null
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  : this.section
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                          .equals(that.section));
        }
        return false;
    }

    /**
     * Folds the same 17 fields in the same order that equals uses. Two objects that equals accepts
     * therefore always produce the same hash. Each null field contributes 0 after its multiply
     * step.
     */
    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Seeded with 1. With typename's hash of, say, 97, the first two steps give 1 *
            // 1000003 = 1000003 and then 1000003 XOR 97 = 999970. Each later multiply wraps around
            // on int overflow.
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= (this.link == null) ? 0 : this.link.hashCode();
            h *= 1000003;
            h ^= (this.title == null) ? 0 : this.title.hashCode();
            h *= 1000003;
            // Calls Image2.hashCode, which caches its own value, so a nested object is hashed once
            // for its whole lifetime.
            h ^= (this.image == null) ? 0 : this.image.hashCode();
            h *= 1000003;
            h ^= (this.paywallStatus == null) ? 0 : this.paywallStatus.hashCode();
            h *= 1000003;
            h ^= (this.kicker == null) ? 0 : this.kicker.hashCode();
            h *= 1000003;
            h ^= (this.genre == null) ? 0 : this.genre.hashCode();
            h *= 1000003;
            h ^= (this.isActiveLive == null) ? 0 : this.isActiveLive.hashCode();
            h *= 1000003;
            // List.hashCode combines the elements' hashes in order, so each Author's cached
            // hashCode feeds into this one.
            h ^= (this.authors == null) ? 0 : this.authors.hashCode();
            h *= 1000003;
            h ^= (this.externalAuthor == null) ? 0 : this.externalAuthor.hashCode();
            h *= 1000003;
            // Defers to the hashCode of whatever class the date adapter produced. The result is
            // only stable if that object is not changed after construction.
            h ^= (this.dateModification == null) ? 0 : this.dateModification.hashCode();
            h *= 1000003;
            h ^= (this.datePublication == null) ? 0 : this.datePublication.hashCode();
            h *= 1000003;
            h ^= (this.lead == null) ? 0 : this.lead.hashCode();
            h *= 1000003;
            h ^= (this.sponsor == null) ? 0 : this.sponsor.hashCode();
            h *= 1000003;
            h ^= (this.tags == null) ? 0 : this.tags.hashCode();
            h *= 1000003;
            h ^= (this.section == null) ? 0 : this.section.hashCode();
            // The value is written before the flag, the same ordering as in the nested classes.
            // That way a thread that sees hashCodeComputed as true also sees the finished value.
            this.cachedHashCode = h;
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    /**
     * Built once and cached. It includes each nested object's own cached toString, and lists
     * render through their toString, which calls each element's toString.
     */
    @Override
    public String toString() {
        if (this.cachedString == null) {
            // Null fields show up as the text null, because string concatenation turns a null
            // reference into that word.
            this.cachedString = "ArticleListFragment{" + "__typename=" + this.typename + ", " + "id=" + this.id + ", " + "link=" + this.link + ", " + "title=" + this.title + ", " + "image=" + this.image + ", " + "paywallStatus=" + this.paywallStatus + ", " + "kicker=" + this.kicker + ", " + "genre=" + this.genre + ", " + "isActiveLive=" + this.isActiveLive + ", " + "authors=" + this.authors + ", " + "externalAuthor=" + this.externalAuthor + ", " + "dateModification=" + this.dateModification + ", " + "datePublication=" + this.datePublication + ", " + "lead=" + this.lead + ", " + "sponsor=" + this.sponsor + ", " + "tags=" + this.tags + ", " + "section=" + this.section + "}";
        }
        return this.cachedString;
    }

    /**
     * Built by SectionMapper from the response's section object. Its toString labels it Section,
     * not Section2.
     */
    public static class Section2 {
        /**
         * Index 0 is the required __typename and index 1 is the optional title. SectionMapper
         * reads them in that order.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList())};

        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        private transient volatile String cachedString;


        /**
         * Requires typename and allows a null title.
         */
        public Section2(String typename, String title) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.title = title;
        }

        final String typename;

        final String title;

        public String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;

            // Returns false for null and for any object that is not a Section2. Otherwise it
            // compares typename directly and title null-safely.
            if (o instanceof Section2) {
                Section2 that = (Section2) o;
                return this.typename.equals(that.typename) && (this.title == null
                                                               ? that.title
                                                               == null
                                                               : this.title
                                                                       .equals(
                                                                               that.title));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same multiply-by-1000003 and XOR scheme over typename and title. The result is
            // computed once and cached.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.title == null) ? 0 : this.title.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                // The label in the text is Section, so searching logs for Section2 will not find
                // these entries.
                this.cachedString = "Section{" + "__typename=" + this.typename + ", " + "title=" + this.title + "}";
            }
            return this.cachedString;
        }

        /**
         * Stateless. ArticleListFragmentMapper holds one instance and uses it for the section
         * object.
         */
        public static final class SectionMapper implements ResponseFieldMapper<Section2> {
            @Override
            public Section2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String title = reader.readString(FIELDS[1]);
                return new Section2(typename, title);
            }
        }
    }

    /**
     * One element of the tags list. ArticleListFragmentMapper builds one per list item through
     * TagMapper. Its toString labels it Tag.
     */
    public static class Tag2 {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList())};

        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        private transient volatile String cachedString;


        /**
         * Requires typename and allows a null title, the same rule as Section2.
         */
        public Tag2(String typename, String title) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.title = title;
        }

        final String typename;

        final String title;

        public String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;

            // Two tags are equal only when both typename and title match, with a null title equal
            // only to another null title.
            if (o instanceof Tag2) {
                Tag2 that = (Tag2) o;
                return this.typename.equals(that.typename) && (this.title == null
                                                               ? that.title
                                                               == null
                                                               : this.title
                                                                       .equals(
                                                                               that.title));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Caches the typename and title hash on first call, so a tag sitting in a hashed
            // collection is hashed once.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.title == null) ? 0 : this.title.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                // Uses the label Tag, not Tag2.
                this.cachedString = "Tag{" + "__typename=" + this.typename + ", " + "title=" + this.title + "}";
            }
            return this.cachedString;
        }

        /**
         * Reads Tag2's own FIELDS by index and builds one Tag2. It is called once for each element
         * of the tags list.
         */
        public static final class TagMapper implements ResponseFieldMapper<Tag2> {
            @Override
            public Tag2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String title = reader.readString(FIELDS[1]);
                return new Tag2(typename, title);
            }
        }
    }

    /**
     * One element of the authors list. It keeps only the object's __typename and an
     * AuthorFragments wrapper. All other author data sits inside the wrapped AuthorsFragment.
     */
    public static class Author {
        /**
         * AuthorMapper reads index 0 for __typename. The fragment itself is read through
         * AuthorFragmentsMapper's own FIELDS table.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

        final String typename;

        /**
         * Required and compared in equals, so two authors match only when their wrapped fragments
         * are equal.
         */
        private final AuthorFragments fragments;

        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        private transient volatile String cachedString;


        /**
         * Both arguments are checked, so an Author always has a typename and a fragments wrapper,
         * and equals and hashCode never null-check them.
         */
        public Author(String typename, AuthorFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }


        public AuthorFragments getFragments() {
            return this.fragments;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;

            if (o instanceof Author) {
                Author that = (Author) o;
                // Both fields are non-null by the constructor's checks, so no null guard is needed
                // before calling equals on them.
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines typename and the AuthorFragments hash, which is itself cached. The total is
            // computed once per instance.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                // The nested text comes from AuthorFragments.toString, which in turn calls
                // AuthorsFragment's toString.
                this.cachedString = "Author{" + "__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
            }
            return this.cachedString;
        }

        /**
         * Holds one AuthorFragmentsMapper that is reused for every author, since the mappers keep
         * no per-call state.
         */
        public static final class AuthorMapper implements ResponseFieldMapper<Author> {
            final AuthorFragments.AuthorFragmentsMapper fragmentsMapper = new AuthorFragments.AuthorFragmentsMapper();

            @Override
            public Author map(ResponseReader reader) {
                // typename is read first. The same reader, still on the author's object, then goes
                // to the fragments mapper, so the fragment's fields come from that same object and
                // not from a nested one.
                final String typename = reader.readString(FIELDS[0]);
                final AuthorFragments fragments = fragmentsMapper.map(reader);
                return new Author(typename, fragments);
            }
        }

        /**
         * Wraps the AuthorsFragment that was read from the author's object. Equality and hashing
         * depend only on that fragment.
         */
        public static class AuthorFragments {
            final AuthorsFragment authorsFragment;

            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;
            private transient volatile String cachedString;


            /**
             * Throws a NullPointerException with the message authorsFragment == null when the
             * fragment could not be read.
             */
            public AuthorFragments(AuthorsFragment authorsFragment) {
                this.authorsFragment = Utils.checkNotNull(authorsFragment, "authorsFragment == null");
            }


            public AuthorsFragment getAuthorsFragment() {
                return this.authorsFragment;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) return true;

                // Returns false for null and for other types. Otherwise it defers to
                // AuthorsFragment.equals.
                if (o instanceof AuthorFragments) {
                    AuthorFragments that = (AuthorFragments) o;
                    return this.authorsFragment.equals(that.authorsFragment);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // A single multiply-and-XOR step over the fragment's hash, cached after the first
                // call.
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.authorsFragment.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedString == null) {
                    this.cachedString = "Fragments{" + "authorsFragment=" + this.authorsFragment + "}";
                }
                return this.cachedString;
            }

            /**
             * Its FIELDS table holds a single fragment entry keyed on __typename, which
             * readFragment uses to read the fragment from the current object.
             */
            public static final class AuthorFragmentsMapper implements ResponseFieldMapper<AuthorFragments> {
                static final ResponseField[] FIELDS = {ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())};

                /**
                 * Created once with this mapper and reused for every author it reads.
                 */
                final AuthorsFragment.AuthorsFragmentMapper authorsFragmentMapper = new AuthorsFragment.AuthorsFragmentMapper();

                @Override
                public AuthorFragments map(ResponseReader reader) {
                    // readFragment calls this ObjectReader to build the AuthorsFragment from the
                    // current object, and the anonymous class adapts authorsFragmentMapper to that
                    // interface. If the result is null, the constructor on the return line throws.
                    final AuthorsFragment authorsFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<AuthorsFragment>() {
                        @Override
                        public AuthorsFragment read(ResponseReader reader) {
                            return authorsFragmentMapper.map(reader);
                        }
                    });
                    return new AuthorFragments(authorsFragment);
                }
            }
        }
    }

    /**
     * Same layout as Author. It holds __typename plus a SponsorFragments wrapper, and all other
     * sponsor data lives in the wrapped SponsorFragment.
     */
    public static class Sponsor {
        /**
         * SponsorMapper reads only index 0 of this table for __typename. The fragment is read
         * through SponsorFragmentsMapper's own table.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

        final String typename;

        private final SponsorFragments fragments;

        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        private transient volatile String cachedString;


        /**
         * Both the typename and the fragments wrapper are required. A null for either throws with
         * the matching message.
         */
        public Sponsor(String typename, SponsorFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }


        public SponsorFragments getFragments() {
            return this.fragments;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;

            if (o instanceof Sponsor) {
                Sponsor that = (Sponsor) o;
                // No null guards, since the constructor has already ruled out null for both
                // fields.
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines typename and the cached SponsorFragments hash, then stores the result for
            // later calls.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "Sponsor{" + "__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
            }
            return this.cachedString;
        }

        /**
         * Reads typename and then passes the same reader, still on the sponsor object, to its
         * single reused SponsorFragmentsMapper.
         */
        public static final class SponsorMapper implements ResponseFieldMapper<Sponsor> {
            final SponsorFragments.SponsorFragmentsMapper fragmentsMapper = new SponsorFragments.SponsorFragmentsMapper();

            @Override
            public Sponsor map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final SponsorFragments fragments = fragmentsMapper.map(reader);
                return new Sponsor(typename, fragments);
            }
        }

        /**
         * Wraps the SponsorFragment read from the sponsor's own object. Equality and hashing
         * depend only on that fragment.
         */
        public static class SponsorFragments {
            final SponsorFragment sponsorFragment;

            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;
            private transient volatile String cachedString;


            /**
             * Throws a NullPointerException with the message sponsorFragment == null when the
             * fragment could not be read.
             */
            public SponsorFragments(SponsorFragment sponsorFragment) {
                this.sponsorFragment = Utils.checkNotNull(sponsorFragment, "sponsorFragment == null");
            }


            public SponsorFragment getSponsorFragment() {
                return this.sponsorFragment;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) return true;

                if (o instanceof SponsorFragments) {
                    SponsorFragments that = (SponsorFragments) o;
                    return this.sponsorFragment.equals(that.sponsorFragment);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // A single step over the fragment's hash, cached on first use in the same way as
                // AuthorFragments.
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.sponsorFragment.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedString == null) {
                    this.cachedString = "Fragments{" + "sponsorFragment=" + this.sponsorFragment + "}";
                }
                return this.cachedString;
            }

            public static final class SponsorFragmentsMapper implements ResponseFieldMapper<SponsorFragments> {
                /**
                 * A single fragment entry keyed on __typename, read through readFragment in map
                 * below.
                 */
                static final ResponseField[] FIELDS = {ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())};

                final SponsorFragment.SponsorFragmentMapper sponsorFragmentMapper = new SponsorFragment.SponsorFragmentMapper();

                @Override
                public SponsorFragments map(ResponseReader reader) {
                    // The anonymous ObjectReader lets readFragment call the shared
                    // sponsorFragmentMapper. A null result makes the SponsorFragments constructor
                    // throw.
                    final SponsorFragment sponsorFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<SponsorFragment>() {
                        @Override
                        public SponsorFragment read(ResponseReader reader) {
                            return sponsorFragmentMapper.map(reader);
                        }
                    });
                    return new SponsorFragments(sponsorFragment);
                }
            }
        }
    }

    public static class Image2 {
        /**
         * Entries 1 to 3 all request the same schema field, derivative, each with a one-entry
         * argument map setting style to SMALL, MEDIUM or TOWER. The distinct response names small,
         * medium and tower let one object carry three results of that field. Only __typename is
         * non-optional.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("small", "derivative", new UnmodifiableMapBuilder<String, Object>(1).put("style", "SMALL").build(), true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("medium", "derivative", new UnmodifiableMapBuilder<String, Object>(1).put("style", "MEDIUM").build(), true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("tower", "derivative", new UnmodifiableMapBuilder<String, Object>(1).put("style", "TOWER").build(), true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("copyright", "copyright", null, true, Collections.<ResponseField.Condition>emptyList())};

        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        private transient volatile String cachedString;


        public Image2(String typename, Small small, Medium medium, Tower tower, String description, String copyright) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.small = small;
            this.medium = medium;
            this.tower = tower;
            this.description = description;
            this.copyright = copyright;
        }

        final String typename;

        final Small small;

        final Medium medium;

        final Tower tower;

        final String description;

        final String copyright;

        public String getCopyright() {
            return this.copyright;
        }

        public String getDescription() {
            return this.description;
        }

        public Medium getMedium() {
            return this.medium;
        }

        public Small getSmall() {
            return this.small;
        }

        public Tower getTower() {
            return this.tower;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;

            // Compares typename directly. The three derivatives defer to their own equals, and the
            // two strings use the null-safe pattern.
            if (o instanceof Image2) {
                Image2 that = (Image2) o;
                return this.typename.equals(that.typename) && (this.small == null
                                                               ? that.small
                                                               == null
                                                               : this.small
                                                                       .equals(
                                                                               that.small)) && (this.medium == null
                                                                                                ? that.medium == null
                                                                                                : this.medium
                                                                                                        .equals(that.medium)) && (this.tower == null
                                                                                                                                  ? that.tower
                                                                                                                                  == null
                                                                                                                                  : this.tower
                                                                                                                                          .equals(
                                                                                                                                                  that.tower)) && (this.description == null
                                                                                                                                                                   ? that.description
                                                                                                                                                                   == null
                                                                                                                                                                   : this.description
                                                                                                                                                                           .equals(
                                                                                                                                                                                   that.description)) && (this.copyright == null
                                                                                                                                                                                                          ? that.copyright == null
                                                                                                                                                                                                          : this.copyright
                                                                                                                                                                                                                  .equals(that.copyright));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.small == null) ? 0 : this.small.hashCode();
                h *= 1000003;
                h ^= (this.medium == null) ? 0 : this.medium.hashCode();
                h *= 1000003;
                h ^= (this.tower == null) ? 0 : this.tower.hashCode();
                h *= 1000003;
                h ^= (this.description == null) ? 0 : this.description.hashCode();
                h *= 1000003;
                h ^= (this.copyright == null) ? 0 : this.copyright.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                // Embeds the derivatives' cached toString output. An absent derivative shows as
                // the text null.
                this.cachedString = "Image{" + "__typename=" + this.typename + ", " + "small=" + this.small + ", " + "medium=" + this.medium + ", " + "tower=" + this.tower + ", " + "description=" + this.description + ", " + "copyright=" + this.copyright + "}";
            }
            return this.cachedString;
        }

        /**
         * Holds one mapper per derivative type, created with the ImageMapper and reused on every
         * call to map.
         */
        public static final class ImageMapper implements ResponseFieldMapper<Image2> {
            final Small.SmallMapper smallMapper = new Small.SmallMapper();

            final Medium.MediumMapper mediumMapper = new Medium.MediumMapper();

            final Tower.TowerMapper towerMapper = new Tower.TowerMapper();

            @Override
            public Image2 map(ResponseReader reader) {
                // The reads follow the FIELDS index order from 0 to 5, matching the order of the
                // constructor's parameters.
                final String typename = reader.readString(FIELDS[0]);
                // readObject hands the nested small object to this ObjectReader, which delegates
                // to smallMapper. A null small object in the response yields null here, with no
                // mapping.
                final Small small = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Small>() {
                    @Override
                    public Small read(ResponseReader reader) {
                        return smallMapper.map(reader);
                    }
                });
                final Medium medium = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Medium>() {
                    @Override
                    public Medium read(ResponseReader reader) {
                        return mediumMapper.map(reader);
                    }
                });
                final Tower tower = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Tower>() {
                    @Override
                    public Tower read(ResponseReader reader) {
                        return towerMapper.map(reader);
                    }
                });
                final String description = reader.readString(FIELDS[4]);
                final String copyright = reader.readString(FIELDS[5]);
                return new Image2(typename, small, medium, tower, description, copyright);
            }
        }
    }

    /**
     * Maps one response object into an ArticleListFragment. It holds a single mapper for each
     * nested type, and since those mappers keep no per-call state, this mapper can be reused
     * across responses.
     */
    public static final class ArticleListFragmentMapper implements ResponseFieldMapper<ArticleListFragment> {
        final Image2.ImageMapper imageMapper = new Image2.ImageMapper();

        final Author.AuthorMapper authorMapper = new Author.AuthorMapper();

        final Sponsor.SponsorMapper sponsorMapper = new Sponsor.SponsorMapper();

        final Tag2.TagMapper tagMapper = new Tag2.TagMapper();

        final Section2.SectionMapper sectionMapper = new Section2.SectionMapper();

        @Override
        public ArticleListFragment map(final ResponseReader reader) {
            // Every read here uses the outer class's FIELDS, in index order from 0 to 16. That
            // order must stay in step with the table.
            final String typename = reader.readString(FIELDS[0]);
            // The cast holds because index 1 was built with forCustomType. The value comes from
            // the adapter registered for CustomType.ID and is assigned as a String.
            final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
            final String link = reader.readString(FIELDS[2]);
            final String title = reader.readString(FIELDS[3]);
            // A null image in the response yields null. Otherwise imageMapper builds the Image2
            // from the nested object.
            final Image2 image = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<Image2>() {
                @Override
                public Image2 read(ResponseReader reader) {
                    return imageMapper.map(reader);
                }
            });
            final String paywallStatus = reader.readString(FIELDS[5]);
            final String kicker = reader.readString(FIELDS[6]);
            final String genre = reader.readString(FIELDS[7]);
            // Yields a Boolean that may be null when the response gives no value.
            final Boolean isActiveLive = reader.readBoolean(FIELDS[8]);
            // readList calls this ListReader once per element. Each element is read as an object
            // and passed to authorMapper, and a null list in the response gives a null authors
            // field.
            final List<Author> authors = reader.readList(FIELDS[9], new ResponseReader.ListReader<Author>() {
                @Override
                public Author read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Author>() {
                        @Override
                        public Author read(ResponseReader reader) {
                            return authorMapper.map(reader);
                        }
                    });
                }
            });
            final String externalAuthor = reader.readString(FIELDS[10]);
            // Indices 11 and 12 were built with forCustomType and ISO8601DATETIME, so both casts
            // hold. The values stay typed as Object.
            final Object dateModification = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[11]);
            final Object datePublication = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
            final String lead = reader.readString(FIELDS[13]);
            // A missing sponsor yields null. Otherwise sponsorMapper reads the typename and the
            // fragment from the sponsor object.
            final Sponsor sponsor = reader.readObject(FIELDS[14], new ResponseReader.ObjectReader<Sponsor>() {
                @Override
                public Sponsor read(ResponseReader reader) {
                    return sponsorMapper.map(reader);
                }
            });
            // Reads each tag element as an object through tagMapper, keeping the response's
            // element order.
            final List<Tag2> tags = reader.readList(FIELDS[15], new ResponseReader.ListReader<Tag2>() {
                @Override
                public Tag2 read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Tag2>() {
                        @Override
                        public Tag2 read(ResponseReader reader) {
                            return tagMapper.map(reader);
                        }
                    });
                }
            });
            // Index 16 is the last entry in FIELDS. A null section object yields null.
            final Section2 section = reader.readObject(FIELDS[16], new ResponseReader.ObjectReader<Section2>() {
                @Override
                public Section2 read(ResponseReader reader) {
                    return sectionMapper.map(reader);
                }
            });
            // The arguments go in FIELDS order. The constructor throws here if the response lacked
            // __typename or id.
            return new ArticleListFragment(typename, id, link, title, image, paywallStatus, kicker, genre, isActiveLive, authors, externalAuthor, dateModification, datePublication, lead, sponsor, tags, section);
        }
    }
}
