/*
 * Holds the typed result of one GraphQL article-detail selection and the Apollo mappers that build
 * it from a response. ArticleDetailFragmentMapper reads the FIELDS table in index order through a
 * ResponseReader and hands nested objects and list items to one Mapper per nested type. Image2,
 * Medium, Section2 and Tag2 read their own scalar fields. Author, Note, Definition, Sponsor and
 * RelatedArticle2 read __typename and then pass the same reader to a Fragments.Mapper, which
 * builds a fragment object declared elsewhere from that same JSON object. Every value type has
 * final fields, caches its toString and hashCode lazily in volatile fields, and compares all
 * stored fields in equals, with null equal only to null.
 */
package app.article;

import com.apollographql.apollo.api.ResponseField;
import type.CustomType;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.List;

/**
 * Value type for one article's details, with every field set once by the constructor; its nested
 * types below model the objects and list items inside the article.
 */
public class ArticleDetailFragment {
    /**
     * Describes the 24 response fields in the order the mapper reads them. The mapper looks
     * entries up by position, so FIELDS[9] must stay the authors list; inserting an entry shifts
     * every later index, and the casts to CustomTypeField at indexes 1, 11 and 12 would then throw
     * ClassCastException. Only __typename and id pass false as the optional flag; every other
     * field may be absent or null.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("link", "link", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forObject("image", "image", null, true, Collections.emptyList()), ResponseField.forString("paywallStatus", "paywallStatus", null, true, Collections.emptyList()), ResponseField.forString("kicker", "kicker", null, true, Collections.emptyList()), ResponseField.forString("genre", "genre", null, true, Collections.emptyList()), ResponseField.forBoolean("isActiveLive", "isActiveLive", null, true, Collections.emptyList()), ResponseField.forList("authors", "authors", null, true, Collections.emptyList()), ResponseField.forString("externalAuthor", "externalAuthor", null, true, Collections.emptyList()), ResponseField.forCustomType("dateModification", "dateModification", null, true, CustomType.ISO8601DATETIME, Collections.emptyList()), ResponseField.forCustomType("datePublication", "datePublication", null, true, CustomType.ISO8601DATETIME, Collections.emptyList()), ResponseField.forString("lead", "lead", null, true, Collections.emptyList()), ResponseField.forString("summary", "summary", null, true, Collections.emptyList()), ResponseField.forString("abstract", "abstract", null, true, Collections.emptyList()), ResponseField.forString("transparency", "transparency", null, true, Collections.emptyList()), ResponseField.forString("text", "text", null, true, Collections.emptyList()), ResponseField.forList("notes", "notes", null, true, Collections.emptyList()), ResponseField.forList("definitions", "definitions", null, true, Collections.emptyList()), ResponseField.forObject("sponsor", "sponsor", null, true, Collections.emptyList()), ResponseField.forList("tags", "tags", null, true, Collections.emptyList()), ResponseField.forObject("section", "section", null, true, Collections.emptyList()), ResponseField.forList("relatedArticles", "relatedArticles", null, true, Collections.emptyList())};
    /**
     * Raw List fields: the mapper fills authors with Author, notes with Note, definitions with
     * Definition, tags with Tag2 and relatedArticles with RelatedArticle2, and the typed accessors
     * rely on that through an unchecked conversion.
     */
    final List authors;
    final String externalAuthor;
    final List relatedArticles;
    /**
     * Kept as Object because both dates are ISO8601DATETIME custom scalars; the runtime type is
     * whatever the reader's custom type handling returns, or null when the field is absent.
     */
    final Object dateModification;
    final Object datePublication;
    final List definitions;
    final List notes;
    final Image2 image;
    final String paywallStatus;
    final Section2 section;
    final String summary;
    final Sponsor sponsor;
    /**
     * Cached result of hashCode; volatile so a value written by one thread is visible to others,
     * and transient so it stays out of any Java serialization of the object.
     */
    private transient volatile int $hashCode;
    /**
     * Guards the cache: false means $hashCode has not been computed yet, since 0 could also be a
     * real hash value.
     */
    private transient volatile boolean $hashCodeMemoized;
    /**
     * Lazily built string form; null until toString first runs.
     */
    private transient volatile String $toString;
    /**
     * Holds the response field named abstract, which is a reserved word in Java and cannot be a
     * field name.
     */
    final String abstractText;
    final String genre;
    /**
     * Never null, because the constructor rejects a null id; equals and hashCode depend on that
     * and call it without a guard.
     */
    final String id;
    final Boolean isActiveLive;
    final String kicker;
    final String lead;
    final String link;
    final List tags;
    final String text;
    final String title;
    final String transparency;
    final String typename;

    /**
     * Takes the values in FIELDS order, with abstract_ carrying the abstract field. Only
     * __typename and id are checked; every other argument is stored as given, null included, and
     * lists are kept by reference.
     */
    public ArticleDetailFragment(String __typename, String id, String link, String title, Image2 image, String paywallStatus, String kicker, String genre, Boolean isActiveLive, List authors, String externalAuthor, Object dateModification, Object datePublication, String lead, String summary, String abstract_, String transparency, String text, List notes, List definitions, Sponsor sponsor, List tags, Section2 section, List relatedArticles) {
        // Reject a null type name or id up front with a message naming the argument, so later
        // equality and hashing can dereference both fields directly.
        this.typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.link = link;
        this.title = title;
        this.image = image;
        this.paywallStatus = paywallStatus;
        this.kicker = kicker;
        this.genre = genre;
        this.isActiveLive = isActiveLive;
        this.authors = authors;
        this.externalAuthor = externalAuthor;
        this.dateModification = dateModification;
        this.datePublication = datePublication;
        this.lead = lead;
        this.summary = summary;
        this.abstractText = abstract_;
        this.transparency = transparency;
        this.text = text;
        this.notes = notes;
        this.definitions = definitions;
        this.sponsor = sponsor;
        this.tags = tags;
        this.section = section;
        this.relatedArticles = relatedArticles;
    }

    public String __typename() {
        return this.typename;
    }

    public String id() {
        return this.id;
    }

    public String link() {
        return this.link;
    }

    public String title() {
        return this.title;
    }

    public Image2 image() {
        return this.image;
    }

    public String paywallStatus() {
        return this.paywallStatus;
    }

    public String kicker() {
        return this.kicker;
    }

    /**
     * Returns the raw authors list through an unchecked conversion to List<Author>; null when the
     * response had no authors.
     */
    public List<Author> authors() {
        return this.authors;
    }

    public String externalAuthor() {
        return this.externalAuthor;
    }

    /**
     * Returns the modification date exactly as the reader's custom type handling produced it, so
     * callers must cast it to the type they expect.
     */
    public Object dateModification() {
        return this.dateModification;
    }

    public Object datePublication() {
        return this.datePublication;
    }

    public String lead() {
        return this.lead;
    }

    public String summary() {
        return this.summary;
    }

    /**
     * The trailing underscore avoids the abstract keyword; the value comes from abstractText.
     */
    public String abstract_() {
        return this.abstractText;
    }

    public String transparency() {
        return this.transparency;
    }

    public String text() {
        return this.text;
    }

    public List<Note> notes() {
        return this.notes;
    }

    public List<Definition> definitions() {
        return this.definitions;
    }

    public Sponsor sponsor() {
        return this.sponsor;
    }

    public List<Tag2> tags() {
        return this.tags;
    }

    public Section2 section() {
        return this.section;
    }

    public List<RelatedArticle2> relatedArticles() {
        return this.relatedArticles;
    }

    @Override
    public String toString() {
        // Build the string once and reuse it. Two threads racing here each build an equal string
        // from the same final fields, so the repeated work does no harm.
        if (this.$toString == null) {
            this.$toString = "ArticleDetailFragment{__typename=" + this.typename + ", id=" + this.id + ", link=" + this.link + ", title=" + this.title + ", image=" + this.image + ", paywallStatus=" + this.paywallStatus + ", kicker=" + this.kicker + ", genre=" + this.genre + ", isActiveLive=" + this.isActiveLive + ", authors=" + this.authors + ", externalAuthor=" + this.externalAuthor + ", dateModification=" + this.dateModification + ", datePublication=" + this.datePublication + ", lead=" + this.lead + ", summary=" + this.summary + ", abstract_=" + this.abstractText + ", transparency=" + this.transparency + ", text=" + this.text + ", notes=" + this.notes + ", definitions=" + this.definitions + ", sponsor=" + this.sponsor + ", tags=" + this.tags + ", section=" + this.section + ", relatedArticles=" + this.relatedArticles + "}";
        }
        return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so this check also covers a null argument without a
        // separate test.
        if (!(o instanceof ArticleDetailFragment)) {
            return false;
        }
        ArticleDetailFragment that = (ArticleDetailFragment) o;
        // typename and id are compared directly because the constructor guaranteed both are
        // non-null. Each other field matches when both sides are null or when equals holds, so a
        // null link never matches a present one. The chain stops at the first mismatch.
        return this.typename.equals(that.typename)
                && this.id.equals(that.id)
                && (this.link == null ? that.link == null : this.link.equals(that.link))
                && (this.title == null ? that.title == null : this.title.equals(that.title))
                && (this.image == null ? that.image == null : this.image.equals(that.image))
                && (this.paywallStatus == null ? that.paywallStatus == null : this.paywallStatus.equals(that.paywallStatus))
                && (this.kicker == null ? that.kicker == null : this.kicker.equals(that.kicker))
                && (this.genre == null ? that.genre == null : this.genre.equals(that.genre))
                && (this.isActiveLive == null ? that.isActiveLive == null : this.isActiveLive.equals(that.isActiveLive))
                && (this.authors == null ? that.authors == null : this.authors.equals(that.authors))
                && (this.externalAuthor == null ? that.externalAuthor == null : this.externalAuthor.equals(that.externalAuthor))
                && (this.dateModification == null ? that.dateModification == null : this.dateModification.equals(that.dateModification))
                && (this.datePublication == null ? that.datePublication == null : this.datePublication.equals(that.datePublication))
                && (this.lead == null ? that.lead == null : this.lead.equals(that.lead))
                && (this.summary == null ? that.summary == null : this.summary.equals(that.summary))
                && (this.abstractText == null ? that.abstractText == null : this.abstractText.equals(that.abstractText))
                && (this.transparency == null ? that.transparency == null : this.transparency.equals(that.transparency))
                && (this.text == null ? that.text == null : this.text.equals(that.text))
                && (this.notes == null ? that.notes == null : this.notes.equals(that.notes))
                && (this.definitions == null ? that.definitions == null : this.definitions.equals(that.definitions))
                && (this.sponsor == null ? that.sponsor == null : this.sponsor.equals(that.sponsor))
                && (this.tags == null ? that.tags == null : this.tags.equals(that.tags))
                && (this.section == null ? that.section == null : this.section.equals(that.section))
                && (this.relatedArticles == null ? that.relatedArticles == null : this.relatedArticles.equals(that.relatedArticles));
    }

    @Override
    public int hashCode() {
        // Compute once per instance: fold every field into h by multiplying by 1000003 and XOR-ing
        // that field's hash.
        if (!this.$hashCodeMemoized) {
            // Start at 1 and multiply before each field, so the first step gives 1000003, which is
            // then XOR-ed with typename's hash. Later multiplications overflow and wrap within
            // int, which a hash tolerates.
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            // A null optional field contributes 0, so a null link and a link hashing to 0 mix the
            // same way; equals still tells them apart.
            h ^= this.link == null ? 0 : this.link.hashCode();
            h *= 1000003;
            h ^= this.title == null ? 0 : this.title.hashCode();
            h *= 1000003;
            h ^= this.image == null ? 0 : this.image.hashCode();
            h *= 1000003;
            h ^= this.paywallStatus == null ? 0 : this.paywallStatus.hashCode();
            h *= 1000003;
            h ^= this.kicker == null ? 0 : this.kicker.hashCode();
            h *= 1000003;
            h ^= this.genre == null ? 0 : this.genre.hashCode();
            h *= 1000003;
            h ^= this.isActiveLive == null ? 0 : this.isActiveLive.hashCode();
            h *= 1000003;
            h ^= this.authors == null ? 0 : this.authors.hashCode();
            h *= 1000003;
            h ^= this.externalAuthor == null ? 0 : this.externalAuthor.hashCode();
            h *= 1000003;
            h ^= this.dateModification == null ? 0 : this.dateModification.hashCode();
            h *= 1000003;
            h ^= this.datePublication == null ? 0 : this.datePublication.hashCode();
            h *= 1000003;
            h ^= this.lead == null ? 0 : this.lead.hashCode();
            h *= 1000003;
            h ^= this.summary == null ? 0 : this.summary.hashCode();
            h *= 1000003;
            h ^= this.abstractText == null ? 0 : this.abstractText.hashCode();
            h *= 1000003;
            h ^= this.transparency == null ? 0 : this.transparency.hashCode();
            h *= 1000003;
            h ^= this.text == null ? 0 : this.text.hashCode();
            h *= 1000003;
            h ^= this.notes == null ? 0 : this.notes.hashCode();
            h *= 1000003;
            h ^= this.definitions == null ? 0 : this.definitions.hashCode();
            h *= 1000003;
            h ^= this.sponsor == null ? 0 : this.sponsor.hashCode();
            h *= 1000003;
            h ^= this.tags == null ? 0 : this.tags.hashCode();
            h *= 1000003;
            h ^= this.section == null ? 0 : this.section.hashCode();
            h *= 1000003;
            h ^= this.relatedArticles == null ? 0 : this.relatedArticles.hashCode();
            // Write the hash before setting the flag: both are volatile, so a thread that reads
            // the flag as true also sees the finished hash.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    /**
     * One item of the definitions list: the item's __typename plus a Fragments wrapper holding a
     * DefinitionFragment read from the same JSON object.
     */
    public static class Definition {
        /**
         * Both entries describe __typename; the Mapper reads only index 0, and the fragment
         * contents come through Fragments.Mapper rather than this table.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

        /**
         * Required; the constructor rejects null, so equals and hashCode use it unguarded.
         */
        private final Fragments fragments;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        final String typename;

        /**
         * Both arguments are required; a missing type name or fragment fails here rather than
         * later in equals or hashCode.
         */
        public Definition(String __typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Fragment view of the same object the enclosing Definition was read from; its single
         * field is required.
         */
        public static class Fragments {
            final DefinitionFragment definitionFragment;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            private transient volatile String $toString;

            public Fragments(DefinitionFragment definitionFragment) {
                this.definitionFragment = Utils.checkNotNull(definitionFragment, "definitionFragment == null");
            }

            public DefinitionFragment definitionFragment() {
                return this.definitionFragment;
            }

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{definitionFragment=" + this.definitionFragment + "}";
                }
                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (!(o instanceof Fragments)) {
                    return false;
                }
                // Only the fragment is compared; the cast cannot fail once instanceof has passed.
                return this.definitionFragment.equals(((Fragments) o).definitionFragment);
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // The hash is the fragment's hash XOR 1000003; a fragment hashing to 0, for
                    // example, gives 1000003.
                    this.$hashCode = this.definitionFragment.hashCode() ^ 1000003;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            /**
             * Builds the fragment view by calling readFragment on the current object and
             * delegating the contents to DefinitionFragment's own mapper.
             */
            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                /**
                 * The single field passed to readFragment, keyed on __typename with an empty
                 * condition list.
                 */
                static final ResponseField[] FIELDS = {ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                /**
                 * Created once per Mapper and reused for every definition it maps.
                 */
                final DefinitionFragment.DefinitionFragmentMapper definitionFragmentMapper = new DefinitionFragment.DefinitionFragmentMapper();

                @Override
                public Fragments map(ResponseReader reader) {
                    // The anonymous ObjectReader passes the reader it receives straight to
                    // definitionFragmentMapper. A null result reaches the Fragments constructor,
                    // which rejects it.
                    DefinitionFragment definitionFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<DefinitionFragment>() {
                        @Override
                        public DefinitionFragment read(ResponseReader reader) {
                            return Mapper.this.definitionFragmentMapper.map(reader);
                        }
                    });
                    return new Fragments(definitionFragment);
                }
            }
        }

        /**
         * Nests the Fragments string, so printing a Definition also prints its fragment.
         */
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Definition{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Definition)) {
                return false;
            }
            Definition that = (Definition) o;
            // Both fields are non-null by construction, so each can call equals directly.
            if (!this.typename.equals(that.typename) || !this.fragments.equals(that.fragments)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Seed with typename's hash XOR 1000003, multiply by 1000003, then XOR in the
                // Fragments hash. If both hashes were 0, this would give 1000003 * 1000003 =
                // 1000006000009, which wraps in int to -721379959.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Reads one definition object: first its __typename, then its fragment view through the
         * same reader.
         */
        public static final class Mapper implements ResponseFieldMapper<Definition> {
            /**
             * Reused across every definition item; it holds no per-item state.
             */
            final Fragments.Mapper definitionMapper = new Fragments.Mapper();

            @Override
            public Definition map(ResponseReader reader) {
                // Java evaluates arguments left to right, so __typename is read before the
                // fragment. A missing __typename gives null, and the constructor rejects it.
                return new Definition(reader.readString(Definition.FIELDS[0]), this.definitionMapper.map(reader));
            }
        }
    }

    /**
     * The article's section: a required type name and an optional title.
     */
    public static class Section2 {
        /**
         * Index 0 is the required __typename and index 1 the optional title; Mapper reads them by
         * these positions.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList())};
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        final String title;
        final String typename;

        /**
         * Only __typename is checked; title may be null.
         */
        public Section2(String __typename, String title) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.title = title;
        }

        public String title() {
            return this.title;
        }

        /**
         * The string labels this type Section, and the cached text is reused after the first call.
         */
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Section{__typename=" + this.typename + ", title=" + this.title + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Section2)) {
                return false;
            }
            Section2 that = (Section2) o;
            // Type names must match first; titles then match when both are null or when the
            // strings are equal.
            if (!this.typename.equals(that.typename)) {
                return false;
            }
            String title = this.title;
            String thatTitle = that.title;
            if (title == null) {
                if (thatTitle != null) {
                    return false;
                }
            } else if (!title.equals(thatTitle)) {
                return false;
            }
            return true;
        }

        /**
         * Computed on the first call and cached together with the flag, in the same way as the
         * enclosing class.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Same fold as the other types: (typename hash XOR 1000003) * 1000003, then XOR
                // the title's hash. A null title contributes 0 and leaves h unchanged.
                int h = (this.typename.hashCode() ^ 1000003) * 1000003;
                String title = this.title;
                this.$hashCode = h ^ (title == null ? 0 : title.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Stateless: it only reads two strings, so one instance can map any number of sections.
         */
        public static final class Mapper implements ResponseFieldMapper<Section2> {
            @Override
            public Section2 map(ResponseReader reader) {
                // Reads __typename and then title from the current object; there are no nested
                // objects to delegate.
                return new Section2(reader.readString(Section2.FIELDS[0]), reader.readString(Section2.FIELDS[1]));
            }
        }
    }

    /**
     * One item of relatedArticles: the item's type name plus a RelatedArticlesFragment read from
     * the same JSON object.
     */
    public static class RelatedArticle2 {
        /**
         * Only index 0 is read by Mapper; the fragment data is read through Fragments.Mapper.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

        private final Fragments fragments;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        final String typename;

        /**
         * A related article without a type name or without fragment data cannot be built; both
         * checks throw here.
         */
        public RelatedArticle2(String __typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Wraps the RelatedArticlesFragment for this item; required and compared by value.
         */
        public static class Fragments {
            final RelatedArticlesFragment relatedArticlesFragment;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            private transient volatile String $toString;

            public Fragments(RelatedArticlesFragment relatedArticlesFragment) {
                this.relatedArticlesFragment = Utils.checkNotNull(relatedArticlesFragment, "relatedArticlesFragment == null");
            }

            public RelatedArticlesFragment relatedArticlesFragment() {
                return this.relatedArticlesFragment;
            }

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{relatedArticlesFragment=" + this.relatedArticlesFragment + "}";
                }
                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (!(o instanceof Fragments)) {
                    return false;
                }
                // Equality rests entirely on the wrapped fragment's equals.
                return this.relatedArticlesFragment.equals(((Fragments) o).relatedArticlesFragment);
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // The fragment's hash XOR 1000003, cached after the first call.
                    this.$hashCode = this.relatedArticlesFragment.hashCode() ^ 1000003;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            /**
             * Extracts the RelatedArticlesFragment from the object currently open in the reader.
             */
            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                static final ResponseField[] FIELDS = {ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                /**
                 * One shared fragment mapper, reused for every related article this Mapper
                 * handles.
                 */
                final RelatedArticlesFragment.RelatedArticlesFragmentMapper relatedArticlesFragmentMapper = new RelatedArticlesFragment.RelatedArticlesFragmentMapper();

                @Override
                public Fragments map(ResponseReader reader) {
                    // readFragment returns whatever the inner ObjectReader builds; the Fragments
                    // constructor then requires it to be non-null.
                    RelatedArticlesFragment relatedArticlesFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<RelatedArticlesFragment>() {
                        @Override
                        public RelatedArticlesFragment read(ResponseReader reader) {
                            return Mapper.this.relatedArticlesFragmentMapper.map(reader);
                        }
                    });
                    return new Fragments(relatedArticlesFragment);
                }
            }
        }

        public String toString() {
            if (this.$toString == null) {
                // The label is RelatedArticle, and the nested Fragments text is included in full.
                this.$toString = "RelatedArticle{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof RelatedArticle2)) {
                return false;
            }
            RelatedArticle2 that = (RelatedArticle2) o;
            // Type name and fragments are both non-null by construction, so they are compared
            // without null checks.
            if (!this.typename.equals(that.typename) || !this.fragments.equals(that.fragments)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // (typename hash XOR 1000003) * 1000003, then XOR the fragments hash; int overflow
                // wraps.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Maps one related-article object by combining its type name with its fragment view.
         */
        public static final class Mapper implements ResponseFieldMapper<RelatedArticle2> {
            final Fragments.Mapper relatedArticleMapper = new Fragments.Mapper();

            @Override
            public RelatedArticle2 map(ResponseReader reader) {
                // The type name is read first and then the fragment view of the same object,
                // matching the argument order.
                return new RelatedArticle2(reader.readString(RelatedArticle2.FIELDS[0]), this.relatedArticleMapper.map(reader));
            }
        }
    }

    /**
     * One entry of the tags list, with a required type name and an optional title; it has the same
     * shape and equality rules as Section2.
     */
    public static class Tag2 {
        /**
         * Read by position: 0 is __typename and 1 is title.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList())};
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        final String title;
        final String typename;

        /**
         * Only the type name is required; a tag without a title is kept with a null title.
         */
        public Tag2(String __typename, String title) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.title = title;
        }

        public String title() {
            return this.title;
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Tag{__typename=" + this.typename + ", title=" + this.title + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Tag2)) {
                return false;
            }
            Tag2 that = (Tag2) o;
            // Different type names end the comparison at once; the title check runs only when the
            // type names agree.
            if (!this.typename.equals(that.typename)) {
                return false;
            }
            String title = this.title;
            String thatTitle = that.title;
            if (title == null) {
                if (thatTitle != null) {
                    return false;
                }
            } else if (!title.equals(thatTitle)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // With a null title the result is (typename hash XOR 1000003) * 1000003, because
                // XOR with 0 changes nothing.
                int h = (this.typename.hashCode() ^ 1000003) * 1000003;
                String title = this.title;
                this.$hashCode = h ^ (title == null ? 0 : title.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Stateless mapper for tags; it reads two scalar strings from each tag item.
         */
        public static final class Mapper implements ResponseFieldMapper<Tag2> {
            @Override
            public Tag2 map(ResponseReader reader) {
                return new Tag2(reader.readString(Tag2.FIELDS[0]), reader.readString(Tag2.FIELDS[1]));
            }
        }
    }

    /**
     * The optional sponsor object: a type name plus SponsorFragment data read from the same JSON
     * object.
     */
    public static class Sponsor {
        /**
         * Only index 0 is used by Mapper; both entries describe __typename.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

        private final Fragments fragments;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        final String typename;

        /**
         * Both the type name and the fragment wrapper are mandatory for a built Sponsor.
         */
        public Sponsor(String __typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Holds the sponsor's fragment data; it must be non-null.
         */
        public static class Fragments {
            final SponsorFragment sponsorFragment;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            private transient volatile String $toString;

            public Fragments(SponsorFragment sponsorFragment) {
                this.sponsorFragment = Utils.checkNotNull(sponsorFragment, "sponsorFragment == null");
            }

            public SponsorFragment sponsorFragment() {
                return this.sponsorFragment;
            }

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{sponsorFragment=" + this.sponsorFragment + "}";
                }
                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (!(o instanceof Fragments)) {
                    return false;
                }
                // Compares the wrapped SponsorFragment only.
                return this.sponsorFragment.equals(((Fragments) o).sponsorFragment);
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // SponsorFragment's hash XOR 1000003, computed once and then cached.
                    this.$hashCode = this.sponsorFragment.hashCode() ^ 1000003;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            /**
             * Pulls a SponsorFragment out of the current object via readFragment, delegating to
             * SponsorFragmentMapper.
             */
            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                static final ResponseField[] FIELDS = {ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                final SponsorFragment.SponsorFragmentMapper sponsorFragmentMapper = new SponsorFragment.SponsorFragmentMapper();

                @Override
                public Fragments map(ResponseReader reader) {
                    // The inner reader passed in here is handed to the fragment mapper unchanged.
                    SponsorFragment sponsorFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<SponsorFragment>() {
                        @Override
                        public SponsorFragment read(ResponseReader reader) {
                            return Mapper.this.sponsorFragmentMapper.map(reader);
                        }
                    });
                    return new Fragments(sponsorFragment);
                }
            }
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Sponsor{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Sponsor)) {
                return false;
            }
            Sponsor that = (Sponsor) o;
            // Fails fast on a differing type name before comparing fragments.
            if (!this.typename.equals(that.typename) || !this.fragments.equals(that.fragments)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Same two-step fold as Definition and Author: seed from the type name, multiply,
                // then XOR the fragments hash.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Builds a Sponsor from the single sponsor object of the article.
         */
        public static final class Mapper implements ResponseFieldMapper<Sponsor> {
            final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

            @Override
            public Sponsor map(ResponseReader reader) {
                // The type name is read before the fragment, so both come from the same open
                // object.
                return new Sponsor(reader.readString(Sponsor.FIELDS[0]), this.fragmentsMapper.map(reader));
            }
        }
    }

    /**
     * One item of the notes list: a type name plus a NoteFragment read from the same JSON object.
     */
    public static class Note {
        /**
         * Mapper reads only FIELDS[0]; the note body comes from the fragment mapper.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

        private final Fragments fragments;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        final String typename;

        /**
         * Rejects a note missing either its type name or its fragment data.
         */
        public Note(String __typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Fragment wrapper for a note; the NoteFragment is required.
         */
        public static class Fragments {
            final NoteFragment noteFragment;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            private transient volatile String $toString;

            public Fragments(NoteFragment noteFragment) {
                this.noteFragment = Utils.checkNotNull(noteFragment, "noteFragment == null");
            }

            public NoteFragment noteFragment() {
                return this.noteFragment;
            }

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{noteFragment=" + this.noteFragment + "}";
                }
                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (!(o instanceof Fragments)) {
                    return false;
                }
                // Equality is delegated to NoteFragment.equals.
                return this.noteFragment.equals(((Fragments) o).noteFragment);
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // NoteFragment's hash XOR 1000003, stored after the first computation.
                    this.$hashCode = this.noteFragment.hashCode() ^ 1000003;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            /**
             * Reads the NoteFragment from the object currently being mapped.
             */
            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                static final ResponseField[] FIELDS = {ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                final NoteFragment.NoteFragmentMapper noteFragmentMapper = new NoteFragment.NoteFragmentMapper();

                @Override
                public Fragments map(ResponseReader reader) {
                    // readFragment invokes this reader with the current object's reader, and
                    // noteFragmentMapper builds the fragment from it.
                    NoteFragment noteFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<NoteFragment>() {
                        @Override
                        public NoteFragment read(ResponseReader reader) {
                            return Mapper.this.noteFragmentMapper.map(reader);
                        }
                    });
                    return new Fragments(noteFragment);
                }
            }
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Note{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Note)) {
                return false;
            }
            Note that = (Note) o;
            // Both fields are guaranteed non-null, so direct equals calls cannot throw here.
            if (!this.typename.equals(that.typename) || !this.fragments.equals(that.fragments)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Seed (typename hash XOR 1000003) * 1000003, then XOR with the fragments hash.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Maps one note object from the notes list.
         */
        public static final class Mapper implements ResponseFieldMapper<Note> {
            final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

            @Override
            public Note map(ResponseReader reader) {
                // Argument order makes __typename the first read, followed by the fragment view.
                return new Note(reader.readString(Note.FIELDS[0]), this.fragmentsMapper.map(reader));
            }
        }
    }

    public static class Image2 {
        /**
         * Index 1 uses response key medium for schema field derivative with argument style MEDIUM,
         * so the response carries that derivative under medium. The other three entries are
         * strings, and only __typename is required.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("medium", "derivative", new UnmodifiableMapBuilder<String, Object>(1).put("style", "MEDIUM").build(), true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forString("copyright", "copyright", null, true, Collections.emptyList())};
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        final String copyright;
        final String description;
        /**
         * Null when the response had no medium object for this image.
         */
        final Medium medium;
        final String typename;

        /**
         * Arguments follow FIELDS order; only __typename is checked, and the rest may be null.
         */
        public Image2(String __typename, Medium medium, String description, String copyright) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.medium = medium;
            this.description = description;
            this.copyright = copyright;
        }

        public Medium medium() {
            return this.medium;
        }

        public String description() {
            return this.description;
        }

        public String copyright() {
            return this.copyright;
        }

        public String toString() {
            if (this.$toString == null) {
                // The string labels this type Image and embeds Medium's own string form.
                this.$toString = "Image{__typename=" + this.typename + ", medium=" + this.medium + ", description=" + this.description + ", copyright=" + this.copyright + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Image2)) {
                return false;
            }
            Image2 that = (Image2) o;
            if (this.typename.equals(that.typename)) {
                Medium medium = this.medium;
                Medium thatMedium = that.medium;
                if (medium == null ? thatMedium == null : medium.equals(thatMedium)) {
                    String description = this.description;
                    String thatDescription = that.description;
                    if (description == null ? thatDescription == null : description.equals(thatDescription)) {
                        String copyright = this.copyright;
                        String thatCopyright = that.copyright;
                        if (copyright == null ? thatCopyright == null : copyright.equals(thatCopyright)) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = (this.typename.hashCode() ^ 1000003) * 1000003;
                h = (h ^ (this.medium == null ? 0 : this.medium.hashCode())) * 1000003;
                int h2 = (h ^ (this.description == null ? 0 : this.description.hashCode())) * 1000003;
                String copyright = this.copyright;
                this.$hashCode = h2 ^ (copyright == null ? 0 : copyright.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Maps an image object and delegates its nested medium object to a Medium.Mapper created
         * once here.
         */
        public static final class Mapper implements ResponseFieldMapper<Image2> {
            final Medium.Mapper mediumMapper = new Medium.Mapper();

            @Override
            public Image2 map(ResponseReader reader) {
                return new Image2(reader.readString(Image2.FIELDS[0]), reader.readObject(Image2.FIELDS[1], new ResponseReader.ObjectReader<Medium>() {
                    @Override
                    public Medium read(ResponseReader reader) {
                        return Mapper.this.mediumMapper.map(reader);
                    }
                }), reader.readString(Image2.FIELDS[2]), reader.readString(Image2.FIELDS[3]));
            }
        }
    }

    /**
     * The image's medium derivative: a required type name and an optional url.
     */
    public static class Medium {
        /**
         * Positions 0 and 1 are what Mapper reads: type name, then url.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        final String typename;
        final String url;

        /**
         * url is stored as given and may be null.
         */
        public Medium(String __typename, String url) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.url = url;
        }

        public String url() {
            return this.url;
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Medium{__typename=" + this.typename + ", url=" + this.url + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Medium)) {
                return false;
            }
            Medium that = (Medium) o;
            // A type-name mismatch returns false before the url is looked at.
            if (!this.typename.equals(that.typename)) {
                return false;
            }
            String url = this.url;
            String thatUrl = that.url;
            if (url == null) {
                if (thatUrl != null) {
                    return false;
                }
            } else if (!url.equals(thatUrl)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = (this.typename.hashCode() ^ 1000003) * 1000003;
                String url = this.url;
                // A null url contributes 0, so the hash is then (typename hash XOR 1000003) *
                // 1000003.
                this.$hashCode = h ^ (url == null ? 0 : url.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Stateless mapper for the medium object; it is reached only through Image2.Mapper.
         */
        public static final class Mapper implements ResponseFieldMapper<Medium> {
            @Override
            public Medium map(ResponseReader reader) {
                // Type name first, then url, both as plain strings.
                return new Medium(reader.readString(Medium.FIELDS[0]), reader.readString(Medium.FIELDS[1]));
            }
        }
    }

    /**
     * One item of the authors list: a type name plus an AuthorsFragment read from the same JSON
     * object.
     */
    public static class Author {
        /**
         * Only index 0 is read by Mapper; both entries describe __typename.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

        private final Fragments fragments;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        final String typename;

        /**
         * An author needs both a type name and fragment data; either being null throws here.
         */
        public Author(String __typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Fragment wrapper holding the required AuthorsFragment for one author.
         */
        public static class Fragments {
            final AuthorsFragment authorsFragment;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            private transient volatile String $toString;

            public Fragments(AuthorsFragment authorsFragment) {
                this.authorsFragment = Utils.checkNotNull(authorsFragment, "authorsFragment == null");
            }

            public AuthorsFragment authorsFragment() {
                return this.authorsFragment;
            }

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{authorsFragment=" + this.authorsFragment + "}";
                }
                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (!(o instanceof Fragments)) {
                    return false;
                }
                // Equal exactly when the wrapped AuthorsFragment instances are equal.
                return this.authorsFragment.equals(((Fragments) o).authorsFragment);
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // AuthorsFragment's hash XOR 1000003, computed once.
                    this.$hashCode = this.authorsFragment.hashCode() ^ 1000003;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            /**
             * Pulls an AuthorsFragment from the current author object through readFragment and
             * AuthorsFragmentMapper.
             */
            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                static final ResponseField[] FIELDS = {ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                final AuthorsFragment.AuthorsFragmentMapper authorsFragmentMapper = new AuthorsFragment.AuthorsFragmentMapper();

                @Override
                public Fragments map(ResponseReader reader) {
                    // The reader passed into this anonymous ObjectReader is handed on unchanged to
                    // authorsFragmentMapper.
                    AuthorsFragment authorsFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<AuthorsFragment>() {
                        @Override
                        public AuthorsFragment read(ResponseReader reader) {
                            return Mapper.this.authorsFragmentMapper.map(reader);
                        }
                    });
                    return new Fragments(authorsFragment);
                }
            }
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Author{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Author)) {
                return false;
            }
            Author that = (Author) o;
            // Short-circuits on the type name before comparing fragments.
            if (!this.typename.equals(that.typename) || !this.fragments.equals(that.fragments)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Uses the same fold as the other fragment-backed types: seed from the type name,
                // multiply by 1000003, then XOR the fragments hash.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Maps one author object from the authors list.
         */
        public static final class Mapper implements ResponseFieldMapper<Author> {
            final Fragments.Mapper authorMapper = new Fragments.Mapper();

            @Override
            public Author map(ResponseReader reader) {
                // Reads __typename, then the fragment view, in argument order.
                return new Author(reader.readString(Author.FIELDS[0]), this.authorMapper.map(reader));
            }
        }
    }

    /**
     * Top-level mapper. It holds one child mapper per nested type, created once with this mapper
     * and reused for every object and list item it reads.
     */
    public static final class ArticleDetailFragmentMapper implements ResponseFieldMapper<ArticleDetailFragment> {
        final Author.Mapper authorMapper = new Author.Mapper();
        final Definition.Mapper definitionMapper = new Definition.Mapper();
        final Image2.Mapper imageMapper = new Image2.Mapper();
        final Note.Mapper noteMapper = new Note.Mapper();
        final RelatedArticle2.Mapper relatedArticleMapper = new RelatedArticle2.Mapper();
        final Section2.Mapper sectionMapper = new Section2.Mapper();
        final Sponsor.Mapper sponsorMapper = new Sponsor.Mapper();
        final Tag2.Mapper tagMapper = new Tag2.Mapper();

        @Override
        public ArticleDetailFragment map(ResponseReader reader) {
            // The first five values are read into locals and the rest inline as constructor
            // arguments. Java evaluates arguments left to right, so all reads still follow FIELDS
            // indexes 0 to 23 in order.
            String __typename = reader.readString(ArticleDetailFragment.FIELDS[0]);
            // id is an ID custom scalar, so it goes through readCustomType and is cast to String.
            // FIELDS[1] must be a CustomTypeField, and the reader's ID handling must yield a
            // String, or the casts throw.
            String id = (String) reader.readCustomType((ResponseField.CustomTypeField) ArticleDetailFragment.FIELDS[1]);
            String link = reader.readString(ArticleDetailFragment.FIELDS[2]);
            String title = reader.readString(ArticleDetailFragment.FIELDS[3]);
            // A missing image gives null; otherwise imageMapper reads the nested object through
            // the reader passed to this ObjectReader.
            Image2 image = reader.readObject(ArticleDetailFragment.FIELDS[4], new ResponseReader.ObjectReader<Image2>() {
                @Override
                public Image2 read(ResponseReader reader) {
                    return ArticleDetailFragmentMapper.this.imageMapper.map(reader);
                }
            });
            // Each remaining list field uses a ListReader that opens every item as an object and
            // hands it to the matching child mapper, so authors is filled with Author items built
            // by authorMapper. Indexes 11 and 12 are read through readCustomType and stay Object.
            return new ArticleDetailFragment(__typename, id, link, title, image, reader.readString(ArticleDetailFragment.FIELDS[5]), reader.readString(ArticleDetailFragment.FIELDS[6]), reader.readString(ArticleDetailFragment.FIELDS[7]), reader.readBoolean(ArticleDetailFragment.FIELDS[8]), reader.readList(ArticleDetailFragment.FIELDS[9], new ResponseReader.ListReader<Author>() {
                @Override
                public Author read(ResponseReader.ListItemReader listItemReader) {
                    // Each list item is itself an object, so it is opened with readObject before
                    // authorMapper builds it.
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Author>() {
                        @Override
                        public Author read(ResponseReader reader) {
                            return ArticleDetailFragmentMapper.this.authorMapper.map(reader);
                        }
                    });
                }
            }), reader.readString(ArticleDetailFragment.FIELDS[10]), reader.readCustomType((ResponseField.CustomTypeField) ArticleDetailFragment.FIELDS[11]), reader.readCustomType((ResponseField.CustomTypeField) ArticleDetailFragment.FIELDS[12]), reader.readString(ArticleDetailFragment.FIELDS[13]), reader.readString(ArticleDetailFragment.FIELDS[14]), reader.readString(ArticleDetailFragment.FIELDS[15]), reader.readString(ArticleDetailFragment.FIELDS[16]), reader.readString(ArticleDetailFragment.FIELDS[17]), reader.readList(ArticleDetailFragment.FIELDS[18], new ResponseReader.ListReader<Note>() {
                @Override
                public Note read(ResponseReader.ListItemReader listItemReader) {
                    // Notes use the same two steps: open the item object, then let noteMapper
                    // build the Note and its NoteFragment.
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Note>() {
                        @Override
                        public Note read(ResponseReader reader) {
                            return ArticleDetailFragmentMapper.this.noteMapper.map(reader);
                        }
                    });
                }
            }), reader.readList(ArticleDetailFragment.FIELDS[19], new ResponseReader.ListReader<Definition>() {
                @Override
                public Definition read(ResponseReader.ListItemReader listItemReader) {
                    // Each definition item is opened as an object and mapped by definitionMapper
                    // into a Definition with its fragment.
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Definition>() {
                        @Override
                        public Definition read(ResponseReader reader) {
                            return ArticleDetailFragmentMapper.this.definitionMapper.map(reader);
                        }
                    });
                }
            }), reader.readObject(ArticleDetailFragment.FIELDS[20], new ResponseReader.ObjectReader<Sponsor>() {
                // sponsor is a single object rather than a list, so readObject is used directly.
                @Override
                public Sponsor read(ResponseReader reader) {
                    return ArticleDetailFragmentMapper.this.sponsorMapper.map(reader);
                }
            }), reader.readList(ArticleDetailFragment.FIELDS[21], new ResponseReader.ListReader<Tag2>() {
                @Override
                public Tag2 read(ResponseReader.ListItemReader listItemReader) {
                    // Tag items are plain objects with a type name and title, mapped by tagMapper.
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Tag2>() {
                        @Override
                        public Tag2 read(ResponseReader reader) {
                            return ArticleDetailFragmentMapper.this.tagMapper.map(reader);
                        }
                    });
                }
            }), reader.readObject(ArticleDetailFragment.FIELDS[22], new ResponseReader.ObjectReader<Section2>() {
                // section, like sponsor, is one nested object, mapped by sectionMapper.
                @Override
                public Section2 read(ResponseReader reader) {
                    return ArticleDetailFragmentMapper.this.sectionMapper.map(reader);
                }
            }), reader.readList(ArticleDetailFragment.FIELDS[23], new ResponseReader.ListReader<RelatedArticle2>() {
                @Override
                public RelatedArticle2 read(ResponseReader.ListItemReader listItemReader) {
                    // Related articles are read last, matching FIELDS[23], the final entry of the
                    // table.
                    return listItemReader.readObject(new ResponseReader.ObjectReader<RelatedArticle2>() {
                        @Override
                        public RelatedArticle2 read(ResponseReader reader) {
                            return ArticleDetailFragmentMapper.this.relatedArticleMapper.map(reader);
                        }
                    });
                }
            }));
        }
    }
}
