/*
 * Builds immutable value objects for one dossier record from a GraphQL response reader.
 * DossierFragmentMapper reads the top-level fields array in index order and hands the nested image
 * and sponsor objects to ImageMapper and SponsorMapper. Those delegate in turn to the Small,
 * Medium, Tower and Fragments mappers. Each mapper reads by position in its own class's fields
 * array, so array order and read order must stay in step. Every value class checks its required
 * values in the constructor, keeps all values in final fields, and lazily caches its hash code and
 * string form in volatile fields.
 */
package app.article;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import type.CustomType;

import java.util.Collections;

/**
 * Has no setters and all data fields are final, so the cached hash code and string, once built,
 * stay valid for the object's whole life.
 */
public class DossierFragment {

    /**
     * Filled by the static initializer below when the class is initialized, which happens before
     * any mapper can index into it.
     */
    static final ResponseField[] fields;

    /**
     * A null value means the string has not been built yet. Volatile makes a value written by one
     * thread visible to others; concurrent first calls may each build it, but they produce equal
     * strings because every input is final.
     */
    private transient volatile String cachedToString;
    /**
     * Meaningful only once hashCodeComputed is true. A separate flag is needed because a computed
     * hash can legitimately be 0, which is also the int default, so 0 cannot serve as the "not yet
     * computed" marker.
     */
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Required: the constructor rejects null, which is why equals and hashCode call methods on id
     * without a null check.
     */
    final String id;
    final String link;
    final String title;
    final Image image;
    final String kicker;
    final String genre;
    final Boolean isActiveLive;
    /**
     * Holds whatever readCustomType returned for the ISO8601DATETIME custom type; it is compared
     * and hashed through that object's own equals and hashCode.
     */
    final Object datePublication;
    final String lead;
    final String paywallStatus;
    final Sponsor sponsor;

    static {
        // Entry order defines the indexes DossierFragmentMapper reads. Only __typename and id pass
        // false as the fourth argument, and those are the two values the constructor hands to
        // Utils.checkNotNull with an "== null" message.
        fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forString("link", "link", null, true, Collections.emptyList()),
                ResponseField.forString("title", "title", null, true, Collections.emptyList()),
                ResponseField.forObject("image", "image", null, true, Collections.emptyList()),
                ResponseField.forString("kicker", "kicker", null, true, Collections.emptyList()),
                ResponseField.forString("genre", "genre", null, true, Collections.emptyList()),
                ResponseField.forBoolean("isActiveLive", "isActiveLive", null, true, Collections.emptyList()),
                ResponseField.forCustomType("datePublication", "datePublication", null, true, CustomType.ISO8601DATETIME, Collections.emptyList()),
                ResponseField.forString("lead", "lead", null, true, Collections.emptyList()),
                ResponseField.forString("paywallStatus", "paywallStatus", null, true, Collections.emptyList()),
                ResponseField.forObject("sponsor", "sponsor", null, true, Collections.emptyList())
        };
    }

    /**
     * Required like id; set only by the constructor, which rejects null.
     */
    final String typename;

    /**
     * Only typename and id are checked, in that order; a null in either makes Utils.checkNotNull
     * throw with the given message and no object is produced. All other arguments, including image
     * and sponsor, may be null and are stored as given.
     */
    public DossierFragment(String typename, String id, String link, String title, Image image, String kicker, String genre, Boolean isActiveLive, Object datePublication, String lead, String paywallStatus, Sponsor sponsor) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.link = link;
        this.title = title;
        this.image = image;
        this.kicker = kicker;
        this.genre = genre;
        this.isActiveLive = isActiveLive;
        this.datePublication = datePublication;
        this.lead = lead;
        this.paywallStatus = paywallStatus;
        this.sponsor = sponsor;
    }

    public String getTypename() {
        return this.typename;
    }

    /**
     * Returned untouched as Object; a caller that needs a concrete date type must cast to whatever
     * the registered custom type produces.
     */
    public Object getDatePublication() {
        return this.datePublication;
    }

    public String getGenre() {
        return this.genre;
    }

    public String getId() {
        return this.id;
    }

    public Image getImage() {
        return this.image;
    }

    /**
     * Boxed so that a missing or null response value stays null and distinct from false.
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

    public Sponsor getSponsor() {
        return this.sponsor;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Compares all twelve values in declaration order and stops at the first mismatch. typename
     * and id use equals directly because the constructor guarantees them non-null; every other
     * value matches when both are null or when this side's equals returns true. Image and Sponsor
     * compare through their own equals, so equality is deep.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof DossierFragment) {
            DossierFragment that = (DossierFragment) o;
            return (this.typename.equals(that.typename)) && (this.id.equals(that.id)) && ((this.link == null) ? (that.link == null) : this.link.equals(that.link)) && ((this.title == null) ? (that.title == null) : this.title.equals(that.title)) && ((this.image == null) ? (that.image == null) : this.image.equals(that.image)) && ((this.kicker == null) ? (that.kicker == null) : this.kicker.equals(that.kicker)) && ((this.genre == null) ? (that.genre == null) : this.genre.equals(that.genre)) && ((this.isActiveLive == null) ? (that.isActiveLive == null) : this.isActiveLive.equals(that.isActiveLive)) && ((this.datePublication == null) ? (that.datePublication == null) : this.datePublication.equals(that.datePublication)) && ((this.lead == null) ? (that.lead == null) : this.lead.equals(that.lead)) && ((this.paywallStatus == null) ? (that.paywallStatus == null) : this.paywallStatus.equals(that.paywallStatus)) && ((this.sponsor == null) ? (that.sponsor == null) : this.sponsor.equals(that.sponsor));
        }
        // Also reached when o is null, since instanceof is false for null.
        return false;
    }

    /**
     * Folds each value into h by multiplying by 1000003 and XORing in that value's hash, with 0
     * standing for null. It uses the same values equals compares, so equal objects hash equally.
     * Int overflow simply wraps, which is expected in this scheme.
     */
    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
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
            h ^= (this.image == null) ? 0 : this.image.hashCode();
            h *= 1000003;
            h ^= (this.kicker == null) ? 0 : this.kicker.hashCode();
            h *= 1000003;
            h ^= (this.genre == null) ? 0 : this.genre.hashCode();
            h *= 1000003;
            h ^= (this.isActiveLive == null) ? 0 : this.isActiveLive.hashCode();
            h *= 1000003;
            h ^= (this.datePublication == null) ? 0 : this.datePublication.hashCode();
            h *= 1000003;
            h ^= (this.lead == null) ? 0 : this.lead.hashCode();
            h *= 1000003;
            h ^= (this.paywallStatus == null) ? 0 : this.paywallStatus.hashCode();
            h *= 1000003;
            h ^= (this.sponsor == null) ? 0 : this.sponsor.hashCode();
            // The hash is stored before the flag is set. With both fields volatile, a thread that
            // reads hashCodeComputed as true also sees the stored hash; in the reverse order a
            // reader could see the flag and return the default 0.
            this.cachedHashCode = h;
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        // Null values print as "null" through string concatenation. The string is built once and
        // reused, which is correct only because no field changes after construction.
        if (this.cachedToString == null) {
            this.cachedToString = "DossierFragment{" +
                    "__typename=" + this.typename + ", " +
                    "id=" + this.id + ", " +
                    "link=" + this.link + ", " +
                    "title=" + this.title + ", " +
                    "image=" + this.image + ", " +
                    "kicker=" + this.kicker + ", " +
                    "genre=" + this.genre + ", " +
                    "isActiveLive=" + this.isActiveLive + ", " +
                    "datePublication=" + this.datePublication + ", " +
                    "lead=" + this.lead + ", " +
                    "paywallStatus=" + this.paywallStatus + ", " +
                    "sponsor=" + this.sponsor +
                    "}";
        }
        return this.cachedToString;
    }

    public static class Image {

        /**
         * Read by ImageMapper by index. Entries 1 to 3 share the response name "derivative", so
         * only their position and style argument tell them apart.
         */
        static final ResponseField[] fields;

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        final Small small;
        final Medium medium;
        final Tower tower;
        final String copyright;
        final String description;
        /**
         * Required; the other five values may be null.
         */
        final String typename;

        // small, medium and tower all read the "derivative" field, each with its own style argument
        static {
            fields = new ResponseField[]{
                    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                    ResponseField.forObject("small", "derivative", new UnmodifiableMapBuilder(1)
                            .put("style", "SMALL")
                            .build(), true, Collections.emptyList()),
                    ResponseField.forObject("medium", "derivative", new UnmodifiableMapBuilder(1)
                            .put("style", "MEDIUM")
                            .build(), true, Collections.emptyList()),
                    ResponseField.forObject("tower", "derivative", new UnmodifiableMapBuilder(1)
                            .put("style", "TOWER")
                            .build(), true, Collections.emptyList()),
                    ResponseField.forString("copyright", "copyright", null, true, Collections.emptyList()),
                    ResponseField.forString("description", "description", null, true, Collections.emptyList())
            };
        }

        public Image(String typename, Small small, Medium medium, Tower tower, String copyright, String description) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.small = small;
            this.medium = medium;
            this.tower = tower;
            this.copyright = copyright;
            this.description = description;
        }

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
            if (o == this) {
                return true;
            } else if (o instanceof Image) {
                Image that = (Image) o;
                // Follows the same null-aware pattern as DossierFragment.equals; the nested Small,
                // Medium and Tower compare by typename and url.
                return (this.typename.equals(that.typename)) && ((this.small == null) ? (that.small == null) : this.small.equals(that.small)) && ((this.medium == null) ? (that.medium == null) : this.medium.equals(that.medium)) && ((this.tower == null) ? (that.tower == null) : this.tower.equals(that.tower)) && ((this.copyright == null) ? (that.copyright == null) : this.copyright.equals(that.copyright)) && ((this.description == null) ? (that.description == null) : this.description.equals(that.description));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same multiply-then-XOR fold and flag ordering as DossierFragment.hashCode,
            // over typename followed by the five optional values.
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
                h ^= (this.copyright == null) ? 0 : this.copyright.hashCode();
                h *= 1000003;
                h ^= (this.description == null) ? 0 : this.description.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Image{" +
                        "__typename=" + this.typename + ", " +
                        "small=" + this.small + ", " +
                        "medium=" + this.medium + ", " +
                        "tower=" + this.tower + ", " +
                        "copyright=" + this.copyright + ", " +
                        "description=" + this.description +
                        "}";
            }
            return this.cachedToString;
        }

        /**
         * The three child mappers are created once per ImageMapper and reused on every map call;
         * in the shown code they keep no state between calls.
         */
        public static final class ImageMapper implements ResponseFieldMapper {
            final Small.SmallMapper smallMapper = new Small.SmallMapper();
            final Medium.MediumMapper mediumMapper = new Medium.MediumMapper();
            final Tower.TowerMapper towerMapper = new Tower.TowerMapper();

            public ImageMapper() {
            }

            /**
             * Reads the six entries in array order. Each nested object goes through readObject
             * with an ObjectReader callback, so the child mapper gets a reader positioned on that
             * nested object rather than on the image. Because entries 1 to 3 differ only in alias
             * and style, reordering them in the array without changing this code would silently
             * swap small, medium and tower.
             */
            @Override
            public Image map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final Small small = reader.readObject(fields[1], new ResponseReader.ObjectReader<Small>() {
                    @Override
                    public Small read(ResponseReader reader) {
                        return smallMapper.map(reader);
                    }
                });
                final Medium medium = reader.readObject(fields[2], new ResponseReader.ObjectReader<Medium>() {
                    @Override
                    public Medium read(ResponseReader reader) {
                        return mediumMapper.map(reader);
                    }
                });
                final Tower tower = reader.readObject(fields[3], new ResponseReader.ObjectReader<Tower>() {
                    @Override
                    public Tower read(ResponseReader reader) {
                        return towerMapper.map(reader);
                    }
                });
                final String copyright = reader.readString(fields[4]);
                final String description = reader.readString(fields[5]);
                // A null typename from the response makes the Image constructor throw here.
                return new Image(typename, small, medium, tower, copyright, description);
            }
        }
    }

    /**
     * Carries no content fields of its own: its data comes through Fragments, which wraps a
     * SponsorFragment read from the same response object.
     */
    public static class Sponsor {

        /**
         * SponsorMapper reads only index 0 of this array.
         */
        static final ResponseField[] fields;

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Required by the constructor, so equals and hashCode use it without null checks.
         */
        private final Fragments fragments;

        static {
            fields = new ResponseField[]{
                    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
            };
        }

        final String typename;

        /**
         * Both arguments are checked, typename first; a null in either throws before the object is
         * built.
         */
        public Sponsor(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof Sponsor) {
                Sponsor that = (Sponsor) o;
                // Deep equality: typename, then the Fragments holder, which in turn compares its
                // SponsorFragment.
                return (this.typename.equals(that.typename)) && (this.fragments.equals(that.fragments));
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
                h ^= this.fragments.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Sponsor{" +
                        "__typename=" + this.typename + ", " +
                        "fragments=" + this.fragments +
                        "}";
            }
            return this.cachedToString;
        }

        /**
         * Holds one FragmentsMapper, created with the SponsorMapper and reused across map calls.
         */
        public static final class SponsorMapper implements ResponseFieldMapper {
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

            public SponsorMapper() {
            }

            /**
             * Reads typename first and then builds the fragment holder. fragmentsMapper.map
             * receives this same reader rather than a nested one, so the fragment is read from the
             * sponsor object's own fields.
             */
            @Override
            public Sponsor map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final Fragments fragments = fragmentsMapper.map(reader);
                return new Sponsor(typename, fragments);
            }
        }

        /**
         * Holder for the sponsor's fragment data; its only value is a required SponsorFragment.
         */
        public static class Fragments {

            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            final SponsorFragment sponsorFragment;

            /**
             * A null sponsorFragment throws here, which also stops the enclosing Sponsor from
             * being built.
             */
            public Fragments(SponsorFragment sponsorFragment) {
                this.sponsorFragment = Utils.checkNotNull(sponsorFragment, "sponsorFragment == null");
            }

            public SponsorFragment getSponsorFragment() {
                return this.sponsorFragment;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return (this.sponsorFragment.equals(that.sponsorFragment));
                }
                return false;
            }

            @Override
            public int hashCode() {
                // With a single value, h is 1000003 XOR the fragment's hash; for a hypothetical
                // fragment hash of 5 that is 1000006.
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
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{" +
                            "sponsorFragment=" + this.sponsorFragment +
                            "}";
                }
                return this.cachedToString;
            }

            /**
             * Uses its own one-entry fields array, separate from Sponsor.fields, that describes
             * the fragment spread keyed on __typename.
             */
            public static final class FragmentsMapper implements ResponseFieldMapper {

                static final ResponseField[] fields;

                final SponsorFragment.SponsorFragmentMapper sponsorFragmentMapper = new SponsorFragment.SponsorFragmentMapper();

                public FragmentsMapper() {
                }

                /**
                 * readFragment passes a reader to the callback, which lets SponsorFragmentMapper
                 * build the fragment. If no fragment comes back, the Fragments constructor throws.
                 */
                @Override
                public Fragments map(ResponseReader reader) {
                    final SponsorFragment sponsorFragment = reader.readFragment(fields[0], new ResponseReader.ObjectReader<SponsorFragment>() {
                        @Override
                        public SponsorFragment read(ResponseReader reader) {
                            return sponsorFragmentMapper.map(reader);
                        }
                    });
                    return new Fragments(sponsorFragment);
                }

                static {
                    // Declared after map, but a static initializer runs when the class is
                    // initialized, before any instance exists, so map always sees the array
                    // filled.
                    fields = new ResponseField[]{
                            ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
                    };
                }
            }
        }
    }

    /**
     * Small, Medium and Tower share one shape: a required typename and an optional url, each
     * filled from one "derivative" result selected by its style argument.
     */
    public static class Small {

        /**
         * Read by SmallMapper: index 0 is typename and index 1 is url.
         */
        static final ResponseField[] fields;

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        final String url;

        static {
            fields = new ResponseField[]{
                    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                    ResponseField.forString("url", "url", null, true, Collections.emptyList())
            };
        }

        final String typename;

        /**
         * Rejects a null typename; url may be null.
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
            } else if (o instanceof Small) {
                Small that = (Small) o;
                // Because the check uses instanceof Small, a Small never equals a Medium or Tower,
                // even when typename and url match.
                return (this.typename.equals(that.typename)) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example with a hypothetical typename hash of 5 and a null url: h = 1 * 1000003 =
            // 1000003; 1000003 ^ 5 = 1000006; 1000006 * 1000003 = 1000009000018, which wraps to
            // -718379950 as an int; XOR with 0 for the null url leaves -718379950.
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
            if (this.cachedToString == null) {
                this.cachedToString = "Small{" +
                        "__typename=" + this.typename + ", " +
                        "url=" + this.url +
                        "}";
            }
            return this.cachedToString;
        }

        /**
         * Has no fields of its own, so one instance can serve any number of map calls.
         */
        public static final class SmallMapper implements ResponseFieldMapper {
            public SmallMapper() {
            }

            @Override
            public Small map(ResponseReader reader) {
                // Receives the reader positioned on one "derivative" object through ImageMapper's
                // readObject callback.
                final String typename = reader.readString(fields[0]);
                final String url = reader.readString(fields[1]);
                return new Small(typename, url);
            }
        }
    }

    /**
     * Same structure as Small, but a distinct type, so equals keeps the two apart even though
     * their hash codes can match.
     */
    public static class Medium {

        static final ResponseField[] fields;

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        final String url;

        static {
            fields = new ResponseField[]{
                    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                    ResponseField.forString("url", "url", null, true, Collections.emptyList())
            };
        }

        final String typename;

        /**
         * Rejects a null typename; url may be null.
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
            } else if (o instanceof Medium) {
                Medium that = (Medium) o;
                return (this.typename.equals(that.typename)) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same fold as Small.hashCode: typename first, then url, or 0 when url is null.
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
            if (this.cachedToString == null) {
                this.cachedToString = "Medium{" +
                        "__typename=" + this.typename + ", " +
                        "url=" + this.url +
                        "}";
            }
            return this.cachedToString;
        }

        public static final class MediumMapper implements ResponseFieldMapper {
            public MediumMapper() {
            }

            /**
             * Reads index 0 and then index 1 from the reader positioned on the MEDIUM derivative
             * object.
             */
            @Override
            public Medium map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String url = reader.readString(fields[1]);
                return new Medium(typename, url);
            }
        }
    }

    /**
     * Same structure as Small and Medium, filled from the TOWER derivative result.
     */
    public static class Tower {

        static final ResponseField[] fields;

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        final String url;

        static {
            fields = new ResponseField[]{
                    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                    ResponseField.forString("url", "url", null, true, Collections.emptyList())
            };
        }

        final String typename;

        /**
         * Rejects a null typename; url may be null.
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
            } else if (o instanceof Tower) {
                Tower that = (Tower) o;
                return (this.typename.equals(that.typename)) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same fold as Small.hashCode, giving equal values for equal typename and url.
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
            if (this.cachedToString == null) {
                this.cachedToString = "Tower{" +
                        "__typename=" + this.typename + ", " +
                        "url=" + this.url +
                        "}";
            }
            return this.cachedToString;
        }

        public static final class TowerMapper implements ResponseFieldMapper {
            public TowerMapper() {
            }

            /**
             * Reads index 0 and then index 1 from the reader positioned on the TOWER derivative
             * object.
             */
            @Override
            public Tower map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String url = reader.readString(fields[1]);
                return new Tower(typename, url);
            }
        }
    }

    /**
     * Entry point that turns a response reader into a DossierFragment. Its two child mappers are
     * created once and reused on every call.
     */
    public static final class DossierFragmentMapper implements ResponseFieldMapper {
        final Image.ImageMapper imageMapper = new Image.ImageMapper();
        final Sponsor.SponsorMapper sponsorMapper = new Sponsor.SponsorMapper();

        public DossierFragmentMapper() {
        }

        /**
         * Reads indexes 0 to 11 in order and passes the values to the constructor in the same
         * order. A null typename or id from the response fails in the constructor rather than
         * here.
         */
        @Override
        public DossierFragment map(ResponseReader reader) {
            final String typename = reader.readString(fields[0]);
            // The cast relies on fields[1] being built with ResponseField.forCustomType and a CustomType. Only the
            // entries at indexes 1 and 8 are built that way, and the same cast applied to any
            // other entry would throw ClassCastException.
            final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
            // Indexes 2 to 11 are all nullable, so any of these reads may yield null without
            // failing.
            final String link = reader.readString(fields[2]);
            final String title = reader.readString(fields[3]);
            final Image image = reader.readObject(fields[4], new ResponseReader.ObjectReader<Image>() {
                @Override
                public Image read(ResponseReader reader) {
                    return imageMapper.map(reader);
                }
            });
            final String kicker = reader.readString(fields[5]);
            final String genre = reader.readString(fields[6]);
            final Boolean isActiveLive = reader.readBoolean(fields[7]);
            // Index 8 is the other CustomTypeField entry. Its result is kept as a plain Object, so
            // no conversion to a concrete date type happens here.
            final Object datePublication = reader.readCustomType((ResponseField.CustomTypeField) fields[8]);
            final String lead = reader.readString(fields[9]);
            final String paywallStatus = reader.readString(fields[10]);
            // The callback runs SponsorMapper on a reader for the nested sponsor object, whose
            // fragment must be present or the Sponsor constructor throws.
            final Sponsor sponsor = reader.readObject(fields[11], new ResponseReader.ObjectReader<Sponsor>() {
                @Override
                public Sponsor read(ResponseReader reader) {
                    return sponsorMapper.map(reader);
                }
            });
            // The argument order must match the constructor's parameter order; several parameters
            // are Strings, so a swap would still compile.
            return new DossierFragment(typename, id, link, title, image, kicker, genre, isActiveLive, datePublication, lead, paywallStatus, sponsor);
        }
    }
}
