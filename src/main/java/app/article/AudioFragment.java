/*
 * Builds an audio article from one GraphQL response object, as a tree of value objects with final
 * fields. AudioFragmentMapper reads the 25 entries of FIELDS in index order from a ResponseReader.
 * It hands each nested object or list item to a mapper for that type: image sizes, authors, notes,
 * definitions, sponsor, tags, section and related articles. It then passes every result, in the
 * same order, to the AudioFragment constructor. Every value type here sets its fields once in its
 * constructor, compares them null-safely in equals, and caches hashCode and toString in volatile
 * fields on first call. Authors, notes, definitions, sponsor and related articles hold only
 * __typename plus a wrapper, whose mapper reads a fragment object from the same response object
 * through a __typename fragment field.
 */
package app.article;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.List;
import type.CustomType;

/**
 * Holds one audio article as read from a response. Only typename and id must be non-null; every
 * other field may be null when the response leaves it out. The optional flags in FIELDS mark those
 * same fields. The nested static classes below model the sub-objects and lists, and
 * AudioFragmentMapper at the end of the class builds instances from a ResponseReader.
 */
public class AudioFragment {
    // Response fields, in the order the mapper reads them
    static final ResponseField[] FIELDS = new ResponseField[25];

    /**
     * The GraphQL __typename of the object; the constructor rejects null, so equals and hashCode
     * call methods on it without a null guard.
     */
    final String typename;

    /**
     * Filled from a custom ID scalar that the mapper casts to String; like typename it is never
     * null after construction.
     */
    final String id;

    final String link;

    final String title;

    final String duration;

    /**
     * Nested image with three size variants, built by Image2.ImageMapper; null when the response
     * has no image.
     */
    final Image2 image;

    final String paywallStatus;

    final String kicker;

    final String genre;

    /**
     * Boxed so that a missing value stays null and is distinct from false, both in equals and in
     * hashCode, where null adds 0.
     */
    final Boolean isActiveLive;

    /**
     * Raw list whose items the mapper fills with Author objects; getAuthors exposes it as
     * List<Author> without copying.
     */
    final List authors;

    final String externalAuthor;

    /**
     * Kept as Object because its value is whatever the ISO8601DATETIME custom-type adapter
     * returns; equals and hashCode rely on that object's own methods.
     */
    final Object dateModification;

    final Object datePublication;

    final String lead;

    final String summary;

    /**
     * Stored as abstractText because abstract is a reserved word in Java; the response name stays
     * "abstract" in FIELDS[16].
     */
    final String abstractText;

    final String transparency;

    final String text;

    final List notes;

    final List definitions;

    /**
     * Sponsor object whose only content besides __typename is a wrapped sponsor fragment.
     */
    final Sponsor sponsor;

    final List tags;

    final Section2 section;

    final List relatedArticles;

    /**
     * Cached result of toString; null until the first call builds it.
     */
    private transient volatile String stringValue;

    /**
     * Cached result of hashCode, valid only once hashCodeCalculated is true.
     */
    private transient volatile int hashCodeValue;

    /**
     * Set after hashCodeValue is written; since both are volatile, a thread that reads true also
     * sees the stored hash.
     */
    private transient volatile boolean hashCodeCalculated;

    static {
        // The fourth argument marks the field optional; __typename and id are the only entries
        // passed false, matching the two null checks in the constructor.
        FIELDS[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
        // Read through readCustomType, so the scalar adapter registered for CustomType.ID decides
        // the Java value before the mapper casts it.
        FIELDS[1] = ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList());
        FIELDS[2] = ResponseField.forString("link", "link", null, true, Collections.emptyList());
        FIELDS[3] = ResponseField.forString("title", "title", null, true, Collections.emptyList());
        FIELDS[4] = ResponseField.forString("duration", "duration", null, true, Collections.emptyList());
        // Declared as an object field so the mapper descends into it with a nested ResponseReader
        // instead of reading a scalar.
        FIELDS[5] = ResponseField.forObject("image", "image", null, true, Collections.emptyList());
        FIELDS[6] = ResponseField.forString("paywallStatus", "paywallStatus", null, true, Collections.emptyList());
        FIELDS[7] = ResponseField.forString("kicker", "kicker", null, true, Collections.emptyList());
        FIELDS[8] = ResponseField.forString("genre", "genre", null, true, Collections.emptyList());
        FIELDS[9] = ResponseField.forBoolean("isActiveLive", "isActiveLive", null, true, Collections.emptyList());
        // List fields carry no item type here; the ListReader passed in the mapper decides how
        // each element is turned into an Author.
        FIELDS[10] = ResponseField.forList("authors", "authors", null, true, Collections.emptyList());
        FIELDS[11] = ResponseField.forString("externalAuthor", "externalAuthor", null, true, Collections.emptyList());
        // Both date fields use the ISO8601DATETIME custom type, so their Java type depends on the
        // adapter and they are held as Object.
        FIELDS[12] = ResponseField.forCustomType("dateModification", "dateModification", null, true, CustomType.ISO8601DATETIME, Collections.emptyList());
        FIELDS[13] = ResponseField.forCustomType("datePublication", "datePublication", null, true, CustomType.ISO8601DATETIME, Collections.emptyList());
        FIELDS[14] = ResponseField.forString("lead", "lead", null, true, Collections.emptyList());
        FIELDS[15] = ResponseField.forString("summary", "summary", null, true, Collections.emptyList());
        // Response and field name stay "abstract"; only the Java side renames it to abstractText.
        FIELDS[16] = ResponseField.forString("abstract", "abstract", null, true, Collections.emptyList());
        FIELDS[17] = ResponseField.forString("transparency", "transparency", null, true, Collections.emptyList());
        FIELDS[18] = ResponseField.forString("text", "text", null, true, Collections.emptyList());
        FIELDS[19] = ResponseField.forList("notes", "notes", null, true, Collections.emptyList());
        FIELDS[20] = ResponseField.forList("definitions", "definitions", null, true, Collections.emptyList());
        // Sponsor is a single object, not a list, so the mapper uses readObject for it rather than
        // readList.
        FIELDS[21] = ResponseField.forObject("sponsor", "sponsor", null, true, Collections.emptyList());
        FIELDS[22] = ResponseField.forList("tags", "tags", null, true, Collections.emptyList());
        FIELDS[23] = ResponseField.forObject("section", "section", null, true, Collections.emptyList());
        // Last entry, index 24; the mapper's final read and the last constructor argument both
        // refer to it.
        FIELDS[24] = ResponseField.forList("relatedArticles", "relatedArticles", null, true, Collections.emptyList());
    }

    /**
     * Arguments arrive in the same order as the FIELDS table and the mapper's reads, so a mix-up
     * between two same-typed String arguments compiles without error.
     */
    public AudioFragment(String typename, String id, String link,
            String title, String duration, Image2 image,
            String paywallStatus, String kicker, String genre,
            Boolean isActiveLive, List authors, String externalAuthor,
            Object dateModification, Object datePublication, String lead,
            String summary, String abstractText, String transparency,
            String text, List notes, List definitions,
            Sponsor sponsor, List tags, Section2 section,
            List relatedArticles) {
        // The two required values are checked before any field is stored; a null here fails
        // construction with the given message.
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        // Every remaining argument is stored as passed, null included; lists are kept by
        // reference, not copied.
        this.link = link;
        this.title = title;
        this.duration = duration;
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
        this.abstractText = abstractText;
        this.transparency = transparency;
        this.text = text;
        this.notes = notes;
        this.definitions = definitions;
        this.sponsor = sponsor;
        this.tags = tags;
        this.section = section;
        this.relatedArticles = relatedArticles;
    }

    public String getTypename() {
        return this.typename;
    }

    public String getId() {
        return this.id;
    }

    public String getLink() {
        return this.link;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDuration() {
        return this.duration;
    }

    public Image2 getImage() {
        return this.image;
    }

    public String getPaywallStatus() {
        return this.paywallStatus;
    }

    public String getKicker() {
        return this.kicker;
    }

    public String getGenre() {
        return this.genre;
    }

    public Boolean getIsActiveLive() {
        return this.isActiveLive;
    }

    /**
     * Returns the raw authors list under its element type; callers receive the same list object
     * the mapper built.
     */
    public List<Author> getAuthors() {
        return this.authors;
    }

    public String getExternalAuthor() {
        return this.externalAuthor;
    }

    /**
     * Returns whatever object the date custom-type adapter produced, or null when the response had
     * no value.
     */
    public Object getDateModification() {
        return this.dateModification;
    }

    public Object getDatePublication() {
        return this.datePublication;
    }

    public String getLead() {
        return this.lead;
    }

    public String getSummary() {
        return this.summary;
    }

    /**
     * Named after the response field even though the backing Java field is abstractText.
     */
    public String getAbstract() {
        return this.abstractText;
    }

    public String getTransparency() {
        return this.transparency;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Same uncopied, element-typed view as getAuthors, here over the Note items.
     */
    public List<Note> getNotes() {
        return this.notes;
    }

    public List<Definition> getDefinitions() {
        return this.definitions;
    }

    public Sponsor getSponsor() {
        return this.sponsor;
    }

    public List<Tag2> getTags() {
        return this.tags;
    }

    public Section2 getSection() {
        return this.section;
    }

    public List<RelatedArticle2> getRelatedArticles() {
        return this.relatedArticles;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut; a reference to itself is equal without comparing the 25 fields.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) falls through to false.
        if (o instanceof AudioFragment) {
            AudioFragment that = (AudioFragment) o;
            // typename and id are compared directly because the constructor guarantees both
            // non-null; every later field treats two nulls as equal and a single null as unequal.
            // Lists compare by the List contract, element by element in order.
            return this.typename.equals(that.typename)
                    && this.id.equals(that.id)
                    && ((this.link == null) ? (that.link == null) : this.link.equals(that.link))
                    && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
                    && ((this.duration == null) ? (that.duration == null) : this.duration.equals(that.duration))
                    && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
                    && ((this.paywallStatus == null) ? (that.paywallStatus == null) : this.paywallStatus.equals(that.paywallStatus))
                    && ((this.kicker == null) ? (that.kicker == null) : this.kicker.equals(that.kicker))
                    && ((this.genre == null) ? (that.genre == null) : this.genre.equals(that.genre))
                    && ((this.isActiveLive == null) ? (that.isActiveLive == null) : this.isActiveLive.equals(that.isActiveLive))
                    && ((this.authors == null) ? (that.authors == null) : this.authors.equals(that.authors))
                    && ((this.externalAuthor == null) ? (that.externalAuthor == null) : this.externalAuthor.equals(that.externalAuthor))
                    && ((this.dateModification == null) ? (that.dateModification == null) : this.dateModification.equals(that.dateModification))
                    && ((this.datePublication == null) ? (that.datePublication == null) : this.datePublication.equals(that.datePublication))
                    && ((this.lead == null) ? (that.lead == null) : this.lead.equals(that.lead))
                    && ((this.summary == null) ? (that.summary == null) : this.summary.equals(that.summary))
                    && ((this.abstractText == null) ? (that.abstractText == null) : this.abstractText.equals(that.abstractText))
                    && ((this.transparency == null) ? (that.transparency == null) : this.transparency.equals(that.transparency))
                    && ((this.text == null) ? (that.text == null) : this.text.equals(that.text))
                    && ((this.notes == null) ? (that.notes == null) : this.notes.equals(that.notes))
                    && ((this.definitions == null) ? (that.definitions == null) : this.definitions.equals(that.definitions))
                    && ((this.sponsor == null) ? (that.sponsor == null) : this.sponsor.equals(that.sponsor))
                    && ((this.tags == null) ? (that.tags == null) : this.tags.equals(that.tags))
                    && ((this.section == null) ? (that.section == null) : this.section.equals(that.section))
                    && ((this.relatedArticles == null) ? (that.relatedArticles == null) : this.relatedArticles.equals(that.relatedArticles));
        }
        // Any object that is not an AudioFragment, null included, is unequal.
        return false;
    }

    @Override
    public int hashCode() {
        // Computed once and cached
        if (!hashCodeCalculated) {
            // Starts from 1000003 and, for each field in declaration order, XORs the field's hash
            // in and then multiplies by 1000003, so swapping two field values usually changes the
            // result.
            int h = 1000003;
            // typename needs no null guard because the constructor rejected null.
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            // A null field adds 0 to the XOR, so it leaves h unchanged before the next multiply.
            h ^= (link == null) ? 0 : link.hashCode();
            h *= 1000003;
            h ^= (title == null) ? 0 : title.hashCode();
            h *= 1000003;
            h ^= (duration == null) ? 0 : duration.hashCode();
            h *= 1000003;
            h ^= (image == null) ? 0 : image.hashCode();
            h *= 1000003;
            h ^= (paywallStatus == null) ? 0 : paywallStatus.hashCode();
            h *= 1000003;
            h ^= (kicker == null) ? 0 : kicker.hashCode();
            h *= 1000003;
            h ^= (genre == null) ? 0 : genre.hashCode();
            h *= 1000003;
            h ^= (isActiveLive == null) ? 0 : isActiveLive.hashCode();
            h *= 1000003;
            h ^= (authors == null) ? 0 : authors.hashCode();
            h *= 1000003;
            h ^= (externalAuthor == null) ? 0 : externalAuthor.hashCode();
            h *= 1000003;
            h ^= (dateModification == null) ? 0 : dateModification.hashCode();
            h *= 1000003;
            h ^= (datePublication == null) ? 0 : datePublication.hashCode();
            h *= 1000003;
            h ^= (lead == null) ? 0 : lead.hashCode();
            h *= 1000003;
            h ^= (summary == null) ? 0 : summary.hashCode();
            h *= 1000003;
            h ^= (abstractText == null) ? 0 : abstractText.hashCode();
            h *= 1000003;
            h ^= (transparency == null) ? 0 : transparency.hashCode();
            h *= 1000003;
            h ^= (text == null) ? 0 : text.hashCode();
            h *= 1000003;
            h ^= (notes == null) ? 0 : notes.hashCode();
            h *= 1000003;
            h ^= (definitions == null) ? 0 : definitions.hashCode();
            h *= 1000003;
            h ^= (sponsor == null) ? 0 : sponsor.hashCode();
            h *= 1000003;
            h ^= (tags == null) ? 0 : tags.hashCode();
            h *= 1000003;
            h ^= (section == null) ? 0 : section.hashCode();
            h *= 1000003;
            // The last field is XORed in without a following multiply; int multiplication above
            // wraps on overflow, which is expected and harmless for hashing.
            h ^= (relatedArticles == null) ? 0 : relatedArticles.hashCode();
            // Value first, flag second: a thread that sees the flag set also sees the finished
            // hash. Two threads may both compute it, but they get the same number.
            hashCodeValue = h;
            hashCodeCalculated = true;
        }
        return hashCodeValue;
    }

    @Override
    public String toString() {
        // Built on first call and reused; the fields are final, so the cached text stays correct
        // unless a held list is changed from outside.
        if (stringValue == null) {
            // Labels each value with its response name, so abstractText prints as "abstract_";
            // nested objects and lists print through their own toString.
            stringValue = "AudioFragment{"
                    + "__typename=" + typename + ", "
                    + "id=" + id + ", "
                    + "link=" + link + ", "
                    + "title=" + title + ", "
                    + "duration=" + duration + ", "
                    + "image=" + image + ", "
                    + "paywallStatus=" + paywallStatus + ", "
                    + "kicker=" + kicker + ", "
                    + "genre=" + genre + ", "
                    + "isActiveLive=" + isActiveLive + ", "
                    + "authors=" + authors + ", "
                    + "externalAuthor=" + externalAuthor + ", "
                    + "dateModification=" + dateModification + ", "
                    + "datePublication=" + datePublication + ", "
                    + "lead=" + lead + ", "
                    + "summary=" + summary + ", "
                    + "abstract_=" + abstractText + ", "
                    + "transparency=" + transparency + ", "
                    + "text=" + text + ", "
                    + "notes=" + notes + ", "
                    + "definitions=" + definitions + ", "
                    + "sponsor=" + sponsor + ", "
                    + "tags=" + tags + ", "
                    + "section=" + section + ", "
                    + "relatedArticles=" + relatedArticles
                    + "}";
        }
        return stringValue;
    }

    public static class Image2 {
        /**
         * Six descriptors read in index order by ImageMapper, one per constructor argument.
         */
        static final ResponseField[] FIELDS = new ResponseField[6];

        /**
         * Required like every typename in this file, and part of equals and hashCode even though
         * no getter exposes it.
         */
        final String typename;

        /**
         * Variant read from the aliased "derivative" field with style SMALL.
         */
        final Small small;

        final Medium medium;

        final Tower tower;

        final String description;

        final String copyright;

        private transient volatile String stringValue;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeCalculated;

        static {
            // Same required __typename descriptor that every nested type starts with.
            FIELDS[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            // The three sizes are the same "derivative" field queried with different styles
            FIELDS[1] = ResponseField.forObject("small", "derivative", new UnmodifiableMapBuilder<String, Object>(1)
                    .put("style", "SMALL")
                    .build(), true, Collections.emptyList());
            // Same underlying field as small, told apart by its alias "medium" and the style
            // argument MEDIUM; the argument map is built unmodifiable.
            FIELDS[2] = ResponseField.forObject("medium", "derivative", new UnmodifiableMapBuilder<String, Object>(1)
                    .put("style", "MEDIUM")
                    .build(), true, Collections.emptyList());
            // Third alias of "derivative", with style TOWER, read into a Tower object.
            FIELDS[3] = ResponseField.forObject("tower", "derivative", new UnmodifiableMapBuilder<String, Object>(1)
                    .put("style", "TOWER")
                    .build(), true, Collections.emptyList());
            // Plain optional strings follow the three aliased objects at indexes 4 and 5.
            FIELDS[4] = ResponseField.forString("description", "description", null, true, Collections.emptyList());
            FIELDS[5] = ResponseField.forString("copyright", "copyright", null, true, Collections.emptyList());
        }

        /**
         * Rejects a null typename; the three variants and both strings may be null.
         */
        public Image2(String typename, Small small, Medium medium,
                Tower tower, String description, String copyright) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.small = small;
            this.medium = medium;
            this.tower = tower;
            this.description = description;
            this.copyright = copyright;
        }

        /**
         * Returns the SMALL variant, or null if the response had none.
         */
        public Small getSmall() {
            return this.small;
        }

        public Medium getMedium() {
            return this.medium;
        }

        public Tower getTower() {
            return this.tower;
        }

        public String getDescription() {
            return this.description;
        }

        public String getCopyright() {
            return this.copyright;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Image2) {
                Image2 that = (Image2) o;
                // Compares typename directly and the five optional values null-safely, in
                // declaration order.
                return this.typename.equals(that.typename)
                        && ((this.small == null) ? (that.small == null) : this.small.equals(that.small))
                        && ((this.medium == null) ? (that.medium == null) : this.medium.equals(that.medium))
                        && ((this.tower == null) ? (that.tower == null) : this.tower.equals(that.tower))
                        && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
                        && ((this.copyright == null) ? (that.copyright == null) : this.copyright.equals(that.copyright));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeCalculated) {
                // Same multiply-XOR scheme as AudioFragment over six fields, cached after the
                // first call.
                int h = 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (small == null) ? 0 : small.hashCode();
                h *= 1000003;
                h ^= (medium == null) ? 0 : medium.hashCode();
                h *= 1000003;
                h ^= (tower == null) ? 0 : tower.hashCode();
                h *= 1000003;
                h ^= (description == null) ? 0 : description.hashCode();
                h *= 1000003;
                h ^= (copyright == null) ? 0 : copyright.hashCode();
                hashCodeValue = h;
                hashCodeCalculated = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (stringValue == null) {
                // Prints under the label "Image", not the Java class name, with each variant
                // through its own toString.
                stringValue = "Image{"
                        + "__typename=" + typename + ", "
                        + "small=" + small + ", "
                        + "medium=" + medium + ", "
                        + "tower=" + tower + ", "
                        + "description=" + description + ", "
                        + "copyright=" + copyright
                        + "}";
            }
            return stringValue;
        }

        /**
         * Reads one image object; its three sub-mappers are created once per ImageMapper and
         * reused for every image it maps.
         */
        public static final class ImageMapper implements ResponseFieldMapper<Image2> {
            /**
             * The sub-mappers hold no per-call state, so reusing them across calls is fine.
             */
            final Small.SmallMapper smallMapper = new Small.SmallMapper();

            final Medium.MediumMapper mediumMapper = new Medium.MediumMapper();

            final Tower.TowerMapper towerMapper = new Tower.TowerMapper();

            @Override
            public Image2 map(ResponseReader reader) {
                // Reads in FIELDS order, matching the constructor's argument order.
                final String typename = reader.readString(FIELDS[0]);
                // readObject hands the nested object's own reader to the callback, which delegates
                // to the SMALL mapper.
                final Small small = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Small>() {
                    @Override
                    public Small read(ResponseReader reader) {
                        return smallMapper.map(reader);
                    }
                });
                // Same pattern for the MEDIUM alias, read into a Medium object.
                final Medium medium = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Medium>() {
                    @Override
                    public Medium read(ResponseReader reader) {
                        return mediumMapper.map(reader);
                    }
                });
                // Same pattern for the TOWER alias, read into a Tower object.
                final Tower tower = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Tower>() {
                    @Override
                    public Tower read(ResponseReader reader) {
                        return towerMapper.map(reader);
                    }
                });
                // The two trailing optional strings are read as plain scalars.
                final String description = reader.readString(FIELDS[4]);
                final String copyright = reader.readString(FIELDS[5]);
                // Any null passed as typename is rejected here by the constructor.
                return new Image2(typename, small, medium, tower, description, copyright);
            }
        }
    }

    /**
     * Sponsor object carrying __typename and a required wrapper around a SponsorFragment.
     */
    public static class Sponsor {
        /**
         * SponsorMapper reads only index 0; the wrapper reads its fragment through its own FIELDS
         * table.
         */
        static final ResponseField[] FIELDS = new ResponseField[2];

        final String typename;

        private final SponsorFragments fragments;

        private transient volatile String stringValue;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeCalculated;

        static {
            // Required __typename, read first by SponsorMapper.
            FIELDS[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            // Holds the same __typename descriptor as index 0.
            FIELDS[1] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
        }

        /**
         * Both arguments are required: a missing typename or a missing fragment wrapper stops
         * construction.
         */
        public Sponsor(String typename, SponsorFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Returns the non-null wrapper, through which callers reach the SponsorFragment.
         */
        public SponsorFragments getFragments() {
            return this.fragments;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Sponsor) {
                Sponsor that = (Sponsor) o;
                // Both fields are non-null by construction, so they are compared without null
                // guards.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeCalculated) {
                // Two-field version of the shared hash scheme: seed XOR typename hash, times
                // 1000003, XOR wrapper hash.
                int h = 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                hashCodeValue = h;
                hashCodeCalculated = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (stringValue == null) {
                // The wrapper prints through its own "Fragments{...}" text.
                stringValue = "Sponsor{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return stringValue;
        }

        /**
         * Wrapper for the one fragment a sponsor carries; equality and hashing go through that
         * fragment's own methods.
         */
        public static class SponsorFragments {
            /**
             * Required; the constructor rejects null.
             */
            final SponsorFragment sponsorFragment;

            private transient volatile String stringValue;

            private transient volatile int hashCodeValue;

            private transient volatile boolean hashCodeCalculated;

            public SponsorFragments(SponsorFragment sponsorFragment) {
                // If the fragment read returned null, construction fails here instead of yielding
                // a wrapper with no content.
                this.sponsorFragment = Utils.checkNotNull(sponsorFragment, "sponsorFragment == null");
            }

            public SponsorFragment getSponsorFragment() {
                return this.sponsorFragment;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof SponsorFragments) {
                    SponsorFragments that = (SponsorFragments) o;
                    // Single field, non-null by construction, compared directly.
                    return this.sponsorFragment.equals(that.sponsorFragment);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeCalculated) {
                    // With one field there is no multiply: the result is 1000003 XOR the
                    // fragment's hash.
                    int h = 1000003;
                    h ^= sponsorFragment.hashCode();
                    hashCodeValue = h;
                    hashCodeCalculated = true;
                }
                return hashCodeValue;
            }

            @Override
            public String toString() {
                if (stringValue == null) {
                    // Labelled "Fragments", as in the other wrapper types.
                    stringValue = "Fragments{"
                            + "sponsorFragment=" + sponsorFragment
                            + "}";
                }
                return stringValue;
            }

            /**
             * Reads the sponsor fragment out of the same response object the Sponsor mapper is
             * reading.
             */
            public static final class SponsorFragmentsMapper implements ResponseFieldMapper<SponsorFragments> {
                // The fragment is read through the __typename field
                static final ResponseField[] FIELDS = new ResponseField[]{
                        ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
                };

                /**
                 * Created once per wrapper mapper and reused on every call.
                 */
                final SponsorFragment.SponsorFragmentMapper sponsorFragmentMapper = new SponsorFragment.SponsorFragmentMapper();

                @Override
                public SponsorFragments map(ResponseReader reader) {
                    // readFragment uses a fragment field on __typename; the callback hands the
                    // reader to SponsorFragmentMapper, which builds the fragment.
                    final SponsorFragment sponsorFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<SponsorFragment>() {
                        @Override
                        public SponsorFragment read(ResponseReader reader) {
                            return sponsorFragmentMapper.map(reader);
                        }
                    });
                    // A null fragment from the read above is rejected by this constructor.
                    return new SponsorFragments(sponsorFragment);
                }
            }
        }

        /**
         * Builds a Sponsor by reading __typename first and then letting the wrapper mapper read
         * the fragment from the same reader.
         */
        public static final class SponsorMapper implements ResponseFieldMapper<Sponsor> {
            final SponsorFragments.SponsorFragmentsMapper fragmentsMapper = new SponsorFragments.SponsorFragmentsMapper();

            @Override
            public Sponsor map(ResponseReader reader) {
                // Uses index 0 of Sponsor.FIELDS, the required __typename.
                final String typename = reader.readString(FIELDS[0]);
                // Gets the same reader, not a nested one, because the fragment lives on the same
                // object as the sponsor.
                final SponsorFragments fragments = fragmentsMapper.map(reader);
                return new Sponsor(typename, fragments);
            }
        }
    }

    /**
     * Section with a required typename and an optional title.
     */
    public static class Section2 {
        static final ResponseField[] FIELDS = new ResponseField[2];

        final String typename;

        final String title;

        private transient volatile String stringValue;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeCalculated;

        static {
            FIELDS[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            // Title is optional, so a missing one yields null rather than a failed build.
            FIELDS[1] = ResponseField.forString("title", "title", null, true, Collections.emptyList());
        }

        /**
         * Only typename is checked; a null title is kept.
         */
        public Section2(String typename, String title) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.title = title;
        }

        public String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Section2) {
                Section2 that = (Section2) o;
                // Typename compared directly, title null-safely.
                return this.typename.equals(that.typename)
                        && ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeCalculated) {
                // Seed XOR typename hash, times 1000003, XOR title hash or 0 when the title is
                // null.
                int h = 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (title == null) ? 0 : title.hashCode();
                hashCodeValue = h;
                hashCodeCalculated = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (stringValue == null) {
                // Prints under the label "Section".
                stringValue = "Section{"
                        + "__typename=" + typename + ", "
                        + "title=" + title
                        + "}";
            }
            return stringValue;
        }

        /**
         * Reads the two fields in FIELDS order and builds the section; no nested mappers are
         * needed.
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
     * Related-article entry carrying __typename and a required wrapper around a
     * RelatedArticlesFragment.
     */
    public static class RelatedArticle2 {
        static final ResponseField[] FIELDS = new ResponseField[2];

        final String typename;

        private final RelatedArticleFragments fragments;

        private transient volatile String stringValue;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeCalculated;

        static {
            // Required __typename, read first by RelatedArticleMapper.
            FIELDS[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            // Holds the same __typename descriptor as index 0.
            FIELDS[1] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
        }

        /**
         * Both arguments are required and checked before storing.
         */
        public RelatedArticle2(String typename, RelatedArticleFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public RelatedArticleFragments getFragments() {
            return this.fragments;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RelatedArticle2) {
                RelatedArticle2 that = (RelatedArticle2) o;
                // Fields are non-null by construction, so comparison needs no null guards.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeCalculated) {
                int h = 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                hashCodeValue = h;
                hashCodeCalculated = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (stringValue == null) {
                // Prints under the label "RelatedArticle", with the wrapper nested inside.
                stringValue = "RelatedArticle{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return stringValue;
        }

        /**
         * Wrapper for the fragment object of one related article.
         */
        public static class RelatedArticleFragments {
            final RelatedArticlesFragment relatedArticlesFragment;

            private transient volatile String stringValue;

            private transient volatile int hashCodeValue;

            private transient volatile boolean hashCodeCalculated;

            /**
             * A null fragment, for example one the fragment read did not produce, is rejected
             * here.
             */
            public RelatedArticleFragments(RelatedArticlesFragment relatedArticlesFragment) {
                this.relatedArticlesFragment = Utils.checkNotNull(relatedArticlesFragment, "relatedArticlesFragment == null");
            }

            public RelatedArticlesFragment getRelatedArticlesFragment() {
                return this.relatedArticlesFragment;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof RelatedArticleFragments) {
                    RelatedArticleFragments that = (RelatedArticleFragments) o;
                    return this.relatedArticlesFragment.equals(that.relatedArticlesFragment);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeCalculated) {
                    int h = 1000003;
                    h ^= relatedArticlesFragment.hashCode();
                    hashCodeValue = h;
                    hashCodeCalculated = true;
                }
                return hashCodeValue;
            }

            @Override
            public String toString() {
                if (stringValue == null) {
                    stringValue = "Fragments{"
                            + "relatedArticlesFragment=" + relatedArticlesFragment
                            + "}";
                }
                return stringValue;
            }

            /**
             * Reads a RelatedArticlesFragment from the same object through a __typename fragment
             * field.
             */
            public static final class RelatedArticleFragmentsMapper implements ResponseFieldMapper<RelatedArticleFragments> {
                static final ResponseField[] FIELDS = new ResponseField[]{
                        ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
                };

                final RelatedArticlesFragment.RelatedArticlesFragmentMapper relatedArticlesFragmentMapper = new RelatedArticlesFragment.RelatedArticlesFragmentMapper();

                @Override
                public RelatedArticleFragments map(ResponseReader reader) {
                    // The callback delegates to RelatedArticlesFragmentMapper, created once per
                    // wrapper mapper.
                    final RelatedArticlesFragment relatedArticlesFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<RelatedArticlesFragment>() {
                        @Override
                        public RelatedArticlesFragment read(ResponseReader reader) {
                            return relatedArticlesFragmentMapper.map(reader);
                        }
                    });
                    return new RelatedArticleFragments(relatedArticlesFragment);
                }
            }
        }

        /**
         * Builds one related article: typename first, then the wrapper from the same reader.
         */
        public static final class RelatedArticleMapper implements ResponseFieldMapper<RelatedArticle2> {
            final RelatedArticleFragments.RelatedArticleFragmentsMapper fragmentsMapper = new RelatedArticleFragments.RelatedArticleFragmentsMapper();

            @Override
            public RelatedArticle2 map(ResponseReader reader) {
                // Uses index 0 of RelatedArticle2.FIELDS.
                final String typename = reader.readString(FIELDS[0]);
                final RelatedArticleFragments fragments = fragmentsMapper.map(reader);
                return new RelatedArticle2(typename, fragments);
            }
        }
    }

    /**
     * Tag with a required typename and an optional title.
     */
    public static class Tag2 {
        static final ResponseField[] FIELDS = new ResponseField[2];

        final String typename;

        final String title;

        private transient volatile String stringValue;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeCalculated;

        static {
            FIELDS[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            // Title is optional, so a tag without one maps to a null title.
            FIELDS[1] = ResponseField.forString("title", "title", null, true, Collections.emptyList());
        }

        /**
         * Only typename is checked before storing.
         */
        public Tag2(String typename, String title) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.title = title;
        }

        public String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Tag2) {
                Tag2 that = (Tag2) o;
                // Typename compared directly, title null-safely.
                return this.typename.equals(that.typename)
                        && ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same two-field hash as Section2; a Tag2 and a Section2 with equal values hash alike
            // but are never equal, since equals checks the class.
            if (!hashCodeCalculated) {
                int h = 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (title == null) ? 0 : title.hashCode();
                hashCodeValue = h;
                hashCodeCalculated = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (stringValue == null) {
                // Prints under the label "Tag".
                stringValue = "Tag{"
                        + "__typename=" + typename + ", "
                        + "title=" + title
                        + "}";
            }
            return stringValue;
        }

        /**
         * Reads typename and title in order and builds the tag.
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
     * Definition entry carrying __typename and a required wrapper around a DefinitionFragment.
     */
    public static class Definition {
        static final ResponseField[] FIELDS = new ResponseField[2];

        final String typename;

        private final DefinitionFragments fragments;

        private transient volatile String stringValue;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeCalculated;

        static {
            // Required __typename, read first by DefinitionMapper.
            FIELDS[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            FIELDS[1] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
        }

        /**
         * Both arguments are required and checked in order, typename first.
         */
        public Definition(String typename, DefinitionFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public DefinitionFragments getFragments() {
            return this.fragments;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Definition) {
                Definition that = (Definition) o;
                // Both fields are non-null by construction and compared directly.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeCalculated) {
                int h = 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                hashCodeValue = h;
                hashCodeCalculated = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (stringValue == null) {
                // Prints under the label "Definition", with the wrapper nested inside.
                stringValue = "Definition{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return stringValue;
        }

        /**
         * Wrapper for the fragment object of one definition.
         */
        public static class DefinitionFragments {
            final DefinitionFragment definitionFragment;

            private transient volatile String stringValue;

            private transient volatile int hashCodeValue;

            private transient volatile boolean hashCodeCalculated;

            public DefinitionFragments(DefinitionFragment definitionFragment) {
                // A null fragment is rejected, so every wrapper holds a fragment.
                this.definitionFragment = Utils.checkNotNull(definitionFragment, "definitionFragment == null");
            }

            public DefinitionFragment getDefinitionFragment() {
                return this.definitionFragment;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof DefinitionFragments) {
                    DefinitionFragments that = (DefinitionFragments) o;
                    return this.definitionFragment.equals(that.definitionFragment);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeCalculated) {
                    int h = 1000003;
                    h ^= definitionFragment.hashCode();
                    hashCodeValue = h;
                    hashCodeCalculated = true;
                }
                return hashCodeValue;
            }

            @Override
            public String toString() {
                if (stringValue == null) {
                    stringValue = "Fragments{"
                            + "definitionFragment=" + definitionFragment
                            + "}";
                }
                return stringValue;
            }

            /**
             * Reads a DefinitionFragment from the same object through a __typename fragment field.
             */
            public static final class DefinitionFragmentsMapper implements ResponseFieldMapper<DefinitionFragments> {
                static final ResponseField[] FIELDS = new ResponseField[]{
                        ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
                };

                final DefinitionFragment.DefinitionFragmentMapper definitionFragmentMapper = new DefinitionFragment.DefinitionFragmentMapper();

                @Override
                public DefinitionFragments map(ResponseReader reader) {
                    // The callback delegates to DefinitionFragmentMapper, which is reused across
                    // calls.
                    final DefinitionFragment definitionFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<DefinitionFragment>() {
                        @Override
                        public DefinitionFragment read(ResponseReader reader) {
                            return definitionFragmentMapper.map(reader);
                        }
                    });
                    return new DefinitionFragments(definitionFragment);
                }
            }
        }

        /**
         * Builds a Definition: typename first, then the wrapper from the same reader.
         */
        public static final class DefinitionMapper implements ResponseFieldMapper<Definition> {
            final DefinitionFragments.DefinitionFragmentsMapper fragmentsMapper = new DefinitionFragments.DefinitionFragmentsMapper();

            @Override
            public Definition map(ResponseReader reader) {
                // Uses index 0 of Definition.FIELDS.
                final String typename = reader.readString(FIELDS[0]);
                final DefinitionFragments fragments = fragmentsMapper.map(reader);
                return new Definition(typename, fragments);
            }
        }
    }

    /**
     * Note entry carrying __typename and a required wrapper around a NoteFragment.
     */
    public static class Note {
        static final ResponseField[] FIELDS = new ResponseField[2];

        final String typename;

        private final NoteFragments fragments;

        private transient volatile String stringValue;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeCalculated;

        static {
            // Required __typename, read first by NoteMapper.
            FIELDS[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            FIELDS[1] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
        }

        /**
         * Both arguments are required and checked before storing.
         */
        public Note(String typename, NoteFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public NoteFragments getFragments() {
            return this.fragments;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Note) {
                Note that = (Note) o;
                // Both fields are non-null by construction and compared directly.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeCalculated) {
                int h = 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                hashCodeValue = h;
                hashCodeCalculated = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (stringValue == null) {
                // Prints under the label "Note", with the wrapper nested inside.
                stringValue = "Note{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return stringValue;
        }

        /**
         * Wrapper for the fragment object of one note.
         */
        public static class NoteFragments {
            final NoteFragment noteFragment;

            private transient volatile String stringValue;

            private transient volatile int hashCodeValue;

            private transient volatile boolean hashCodeCalculated;

            public NoteFragments(NoteFragment noteFragment) {
                // A null fragment is rejected, so every wrapper holds a fragment.
                this.noteFragment = Utils.checkNotNull(noteFragment, "noteFragment == null");
            }

            public NoteFragment getNoteFragment() {
                return this.noteFragment;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof NoteFragments) {
                    NoteFragments that = (NoteFragments) o;
                    return this.noteFragment.equals(that.noteFragment);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeCalculated) {
                    int h = 1000003;
                    h ^= noteFragment.hashCode();
                    hashCodeValue = h;
                    hashCodeCalculated = true;
                }
                return hashCodeValue;
            }

            @Override
            public String toString() {
                if (stringValue == null) {
                    stringValue = "Fragments{"
                            + "noteFragment=" + noteFragment
                            + "}";
                }
                return stringValue;
            }

            /**
             * Reads a NoteFragment from the same object through a __typename fragment field.
             */
            public static final class NoteFragmentsMapper implements ResponseFieldMapper<NoteFragments> {
                static final ResponseField[] FIELDS = new ResponseField[]{
                        ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
                };

                final NoteFragment.NoteFragmentMapper noteFragmentMapper = new NoteFragment.NoteFragmentMapper();

                @Override
                public NoteFragments map(ResponseReader reader) {
                    // The callback delegates to NoteFragmentMapper, created once per wrapper
                    // mapper.
                    final NoteFragment noteFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<NoteFragment>() {
                        @Override
                        public NoteFragment read(ResponseReader reader) {
                            return noteFragmentMapper.map(reader);
                        }
                    });
                    return new NoteFragments(noteFragment);
                }
            }
        }

        /**
         * Builds a Note: typename first, then the wrapper from the same reader.
         */
        public static final class NoteMapper implements ResponseFieldMapper<Note> {
            final NoteFragments.NoteFragmentsMapper fragmentsMapper = new NoteFragments.NoteFragmentsMapper();

            @Override
            public Note map(ResponseReader reader) {
                // Uses index 0 of Note.FIELDS.
                final String typename = reader.readString(FIELDS[0]);
                final NoteFragments fragments = fragmentsMapper.map(reader);
                return new Note(typename, fragments);
            }
        }
    }

    /**
     * Author entry carrying __typename and a required wrapper around an AuthorsFragment.
     */
    public static class Author {
        static final ResponseField[] FIELDS = new ResponseField[2];

        final String typename;

        private final AuthorFragments fragments;

        private transient volatile String stringValue;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeCalculated;

        static {
            // Required __typename, read first by AuthorMapper.
            FIELDS[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            FIELDS[1] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
        }

        /**
         * Both arguments are required and checked before storing.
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
            if (o == this) {
                return true;
            }
            if (o instanceof Author) {
                Author that = (Author) o;
                // Both fields are non-null by construction and compared directly.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeCalculated) {
                int h = 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                hashCodeValue = h;
                hashCodeCalculated = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (stringValue == null) {
                // Prints under the label "Author", with the wrapper nested inside.
                stringValue = "Author{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return stringValue;
        }

        /**
         * Wrapper for the fragment object of one author.
         */
        public static class AuthorFragments {
            final AuthorsFragment authorsFragment;

            private transient volatile String stringValue;

            private transient volatile int hashCodeValue;

            private transient volatile boolean hashCodeCalculated;

            public AuthorFragments(AuthorsFragment authorsFragment) {
                // A null fragment is rejected, so every wrapper holds a fragment.
                this.authorsFragment = Utils.checkNotNull(authorsFragment, "authorsFragment == null");
            }

            public AuthorsFragment getAuthorsFragment() {
                return this.authorsFragment;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof AuthorFragments) {
                    AuthorFragments that = (AuthorFragments) o;
                    return this.authorsFragment.equals(that.authorsFragment);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeCalculated) {
                    int h = 1000003;
                    h ^= authorsFragment.hashCode();
                    hashCodeValue = h;
                    hashCodeCalculated = true;
                }
                return hashCodeValue;
            }

            @Override
            public String toString() {
                if (stringValue == null) {
                    stringValue = "Fragments{"
                            + "authorsFragment=" + authorsFragment
                            + "}";
                }
                return stringValue;
            }

            /**
             * Reads an AuthorsFragment from the same object through a __typename fragment field.
             */
            public static final class AuthorFragmentsMapper implements ResponseFieldMapper<AuthorFragments> {
                static final ResponseField[] FIELDS = new ResponseField[]{
                        ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
                };

                final AuthorsFragment.AuthorsFragmentMapper authorsFragmentMapper = new AuthorsFragment.AuthorsFragmentMapper();

                @Override
                public AuthorFragments map(ResponseReader reader) {
                    // The callback delegates to AuthorsFragmentMapper, which is reused across
                    // calls.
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

        /**
         * Builds an Author: typename first, then the wrapper from the same reader.
         */
        public static final class AuthorMapper implements ResponseFieldMapper<Author> {
            final AuthorFragments.AuthorFragmentsMapper fragmentsMapper = new AuthorFragments.AuthorFragmentsMapper();

            @Override
            public Author map(ResponseReader reader) {
                // Uses index 0 of Author.FIELDS.
                final String typename = reader.readString(FIELDS[0]);
                final AuthorFragments fragments = fragmentsMapper.map(reader);
                return new Author(typename, fragments);
            }
        }
    }

    /**
     * TOWER-style image variant: a required typename and an optional url.
     */
    public static class Tower {
        static final ResponseField[] FIELDS = new ResponseField[2];

        final String typename;

        final String url;

        private transient volatile String stringValue;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeCalculated;

        static {
            FIELDS[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            // Url is optional, so a variant without one maps to a null url.
            FIELDS[1] = ResponseField.forString("url", "url", null, true, Collections.emptyList());
        }

        /**
         * Only typename is checked; a null url is stored as is.
         */
        public Tower(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Tower) {
                Tower that = (Tower) o;
                // Typename compared directly, url null-safely.
                return this.typename.equals(that.typename)
                        && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same two-field hash as Small; see the worked example there.
            if (!hashCodeCalculated) {
                int h = 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : url.hashCode();
                hashCodeValue = h;
                hashCodeCalculated = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (stringValue == null) {
                // Prints under the label "Tower".
                stringValue = "Tower{"
                        + "__typename=" + typename + ", "
                        + "url=" + url
                        + "}";
            }
            return stringValue;
        }

        /**
         * Reads typename and url in order and builds the variant; ImageMapper calls it for the
         * TOWER alias.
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
     * MEDIUM-style image variant with the same shape as Tower and Small.
     */
    public static class Medium {
        static final ResponseField[] FIELDS = new ResponseField[2];

        final String typename;

        final String url;

        private transient volatile String stringValue;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeCalculated;

        static {
            FIELDS[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            // Url is optional, so a variant without one maps to a null url.
            FIELDS[1] = ResponseField.forString("url", "url", null, true, Collections.emptyList());
        }

        /**
         * Only typename is checked; a null url is stored as is.
         */
        public Medium(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Medium) {
                Medium that = (Medium) o;
                // Typename compared directly, url null-safely.
                return this.typename.equals(that.typename)
                        && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same two-field hash as Small; see the worked example there.
            if (!hashCodeCalculated) {
                int h = 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : url.hashCode();
                hashCodeValue = h;
                hashCodeCalculated = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (stringValue == null) {
                // Prints under the label "Medium".
                stringValue = "Medium{"
                        + "__typename=" + typename + ", "
                        + "url=" + url
                        + "}";
            }
            return stringValue;
        }

        /**
         * Reads typename and url in order; ImageMapper calls it for the MEDIUM alias.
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
     * SMALL-style image variant: a required typename and an optional url.
     */
    public static class Small {
        static final ResponseField[] FIELDS = new ResponseField[2];

        final String typename;

        final String url;

        private transient volatile String stringValue;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeCalculated;

        static {
            FIELDS[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            // Url is optional, so a variant without one maps to a null url.
            FIELDS[1] = ResponseField.forString("url", "url", null, true, Collections.emptyList());
        }

        /**
         * Only typename is checked; a null url is stored as is.
         */
        public Small(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Small) {
                Small that = (Small) o;
                // Typename compared directly, url null-safely.
                return this.typename.equals(that.typename)
                        && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Worked example for Small("A", null): "A".hashCode() is 65, 1000003 ^ 65 = 999938,
            // times 1000003 wraps in int arithmetic to -786380154, and the null url XORs in 0,
            // leaving -786380154.
            if (!hashCodeCalculated) {
                int h = 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : url.hashCode();
                hashCodeValue = h;
                hashCodeCalculated = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (stringValue == null) {
                // Prints under the label "Small".
                stringValue = "Small{"
                        + "__typename=" + typename + ", "
                        + "url=" + url
                        + "}";
            }
            return stringValue;
        }

        /**
         * Reads typename and url in order; ImageMapper calls it for the SMALL alias.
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
     * Entry point that turns one response object into an AudioFragment. It keeps one mapper per
     * nested type and reuses them on every call.
     */
    public static final class AudioFragmentMapper implements ResponseFieldMapper<AudioFragment> {
        /**
         * The nested mappers are fields, so a single AudioFragmentMapper serves many reads without
         * creating them again.
         */
        final Image2.ImageMapper imageMapper = new Image2.ImageMapper();

        final Author.AuthorMapper authorMapper = new Author.AuthorMapper();

        final Note.NoteMapper noteMapper = new Note.NoteMapper();

        final Definition.DefinitionMapper definitionMapper = new Definition.DefinitionMapper();

        final Sponsor.SponsorMapper sponsorMapper = new Sponsor.SponsorMapper();

        final Tag2.TagMapper tagMapper = new Tag2.TagMapper();

        final Section2.SectionMapper sectionMapper = new Section2.SectionMapper();

        final RelatedArticle2.RelatedArticleMapper relatedArticleMapper = new RelatedArticle2.RelatedArticleMapper();

        @Override
        public AudioFragment map(ResponseReader reader) {
            // Reads run from FIELDS[0] to FIELDS[24] in order; each local has the same name as the
            // constructor argument it feeds.
            final String typename = reader.readString(FIELDS[0]);
            // The cast assumes the ID adapter yields a String; any other type raises
            // ClassCastException here before construction.
            final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
            final String link = reader.readString(FIELDS[2]);
            final String title = reader.readString(FIELDS[3]);
            final String duration = reader.readString(FIELDS[4]);
            // The nested image reader goes to ImageMapper, which in turn reads the three aliased
            // size variants.
            final Image2 image = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<Image2>() {
                @Override
                public Image2 read(ResponseReader reader) {
                    return imageMapper.map(reader);
                }
            });
            final String paywallStatus = reader.readString(FIELDS[6]);
            final String kicker = reader.readString(FIELDS[7]);
            final String genre = reader.readString(FIELDS[8]);
            // Read as a boxed Boolean, so a missing value stays null.
            final Boolean isActiveLive = reader.readBoolean(FIELDS[9]);
            // The ListReader is called once per element; each element is read as an object and
            // mapped by the shared AuthorMapper into an Author.
            final List authors = reader.readList(FIELDS[10], new ResponseReader.ListReader() {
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
            // Plain optional string read between the authors list and the two dates.
            final String externalAuthor = reader.readString(FIELDS[11]);
            // Both dates go through readCustomType and are kept as returned, with no cast, unlike
            // id.
            final Object dateModification = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
            final Object datePublication = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[13]);
            // The five text fields at indexes 14 to 18 are plain optional strings, including
            // abstract into abstractText.
            final String lead = reader.readString(FIELDS[14]);
            final String summary = reader.readString(FIELDS[15]);
            final String abstractText = reader.readString(FIELDS[16]);
            final String transparency = reader.readString(FIELDS[17]);
            final String text = reader.readString(FIELDS[18]);
            // Same per-element pattern as authors, producing Note objects through the shared
            // NoteMapper.
            final List notes = reader.readList(FIELDS[19], new ResponseReader.ListReader() {
                @Override
                public Note read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Note>() {
                        @Override
                        public Note read(ResponseReader reader) {
                            return noteMapper.map(reader);
                        }
                    });
                }
            });
            // Same per-element pattern, producing Definition objects through the shared
            // DefinitionMapper.
            final List definitions = reader.readList(FIELDS[20], new ResponseReader.ListReader() {
                @Override
                public Definition read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Definition>() {
                        @Override
                        public Definition read(ResponseReader reader) {
                            return definitionMapper.map(reader);
                        }
                    });
                }
            });
            // A single nested object; SponsorMapper reads its __typename and then its fragment
            // wrapper from this nested reader.
            final Sponsor sponsor = reader.readObject(FIELDS[21], new ResponseReader.ObjectReader<Sponsor>() {
                @Override
                public Sponsor read(ResponseReader reader) {
                    return sponsorMapper.map(reader);
                }
            });
            // Same per-element pattern, producing Tag2 objects through the shared TagMapper.
            final List tags = reader.readList(FIELDS[22], new ResponseReader.ListReader() {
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
            // A single nested object mapped by SectionMapper into typename and title.
            final Section2 section = reader.readObject(FIELDS[23], new ResponseReader.ObjectReader<Section2>() {
                @Override
                public Section2 read(ResponseReader reader) {
                    return sectionMapper.map(reader);
                }
            });
            // Same per-element pattern, producing RelatedArticle2 objects through the shared
            // RelatedArticleMapper.
            final List relatedArticles = reader.readList(FIELDS[24], new ResponseReader.ListReader() {
                @Override
                public RelatedArticle2 read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<RelatedArticle2>() {
                        @Override
                        public RelatedArticle2 read(ResponseReader reader) {
                            return relatedArticleMapper.map(reader);
                        }
                    });
                }
            });
            // Arguments follow the FIELDS order; the constructor rejects a null typename or id,
            // and stores every other value unchecked.
            return new AudioFragment(typename, id, link, title, duration, image, paywallStatus, kicker, genre, isActiveLive, authors, externalAuthor, dateModification, datePublication, lead, summary, abstractText, transparency, text, notes, definitions, sponsor, tags, section, relatedArticles);
        }
    }
}
