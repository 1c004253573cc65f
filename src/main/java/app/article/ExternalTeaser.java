/*
 * Holds one external teaser from a GraphQL response as immutable values, and builds it from a
 * ResponseReader. ExternalTeaserMapper reads the top-level fields in FIELDS order. It hands the
 * image object to Image2.ImageMapper, which reads three aliased renditions through SmallMapper,
 * MediumMapper and TowerMapper. It hands the sponsor object to SponsorMapper, which reads a
 * SponsorFragment through Fragments.FragmentsMapper. Every class here keeps its data in final
 * fields and caches its hash code and string form on first use, so a race that computes them twice
 * still produces the same result.
 */
package app.article;

import com.apollographql.apollo.api.ResponseField;
import type.CustomType;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;

public class ExternalTeaser {
    /**
     * Lists the response fields in the exact order the mapper reads them. Entries 0 and 1 are
     * non-optional (fourth argument false), and the other ten are optional. ExternalTeaserMapper
     * addresses entries by index, so inserting or reordering an entry changes which value reaches
     * which constructor parameter.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("link", "link", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forObject("image", "image", null, true, Collections.emptyList()), ResponseField.forString("kicker", "kicker", null, true, Collections.emptyList()), ResponseField.forString("genre", "genre", null, true, Collections.emptyList()), ResponseField.forBoolean("isActiveLive", "isActiveLive", null, true, Collections.emptyList()), ResponseField.forCustomType("datePublication", "datePublication", null, true, CustomType.ISO8601DATETIME, Collections.emptyList()), ResponseField.forString("lead", "lead", null, true, Collections.emptyList()), ResponseField.forString("paywallStatus", "paywallStatus", null, true, Collections.emptyList()), ResponseField.forObject("sponsor", "sponsor", null, true, Collections.emptyList())};
    final String __typename;
    /**
     * Read through the ISO8601DATETIME custom type and stored untyped. Its runtime class is
     * whatever the custom type adapter produces, so equals and hashCode rely on that class's own
     * equality.
     */
    final Object datePublication;
    final String genre;
    final String id;
    final Image2 image;
    final Boolean isActiveLive;
    final String kicker;
    final String lead;
    final String link;
    final String paywallStatus;
    final Sponsor sponsor;
    final String title;
    /**
     * Memo for hashCode. cachedHashCode is written before the volatile flag, so a thread that sees
     * the flag as true also sees the stored value. Transient keeps all three caches out of Java
     * serialization.
     */
    private transient volatile boolean hashCodeComputed;
    private transient volatile int cachedHashCode;
    private transient volatile String cachedToString;

    /**
     * Parameter order follows FIELDS, not the alphabetical field declarations. Only typename and
     * id are checked, and a null for either throws NullPointerException with the given message.
     * Every other argument may be null, matching the optional entries in FIELDS.
     */
    public ExternalTeaser(String typename, String id, String link, String title, Image2 image, String kicker, String genre, Boolean isActiveLive, Object datePublication, String lead, String paywallStatus, Sponsor sponsor) {
        this.__typename = Utils.checkNotNull(typename, "__typename == null");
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
        return this.__typename;
    }

    public Object getDatePublication() {
        return this.datePublication;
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
     * Value equality over all twelve fields, where a nullable field counts as equal when it is
     * null on both sides. Any object that is not an ExternalTeaser, including null, gives false.
     */
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExternalTeaser)) {
            return false;
        }
        ExternalTeaser that = (ExternalTeaser) o;
        // __typename and id are dereferenced without a null check because the constructor rejects
        // null for both. The nine checks after them are null-safe, and the first mismatch
        // short-circuits the rest.
        if (!this.__typename.equals(that.__typename) || !this.id.equals(that.id)
                || (this.link == null ? that.link != null : !this.link.equals(that.link))
                || (this.title == null ? that.title != null : !this.title.equals(that.title))
                || (this.image == null ? that.image != null : !this.image.equals(that.image))
                || (this.kicker == null ? that.kicker != null : !this.kicker.equals(that.kicker))
                || (this.genre == null ? that.genre != null : !this.genre.equals(that.genre))
                || (this.isActiveLive == null ? that.isActiveLive != null : !this.isActiveLive.equals(that.isActiveLive))
                || (this.datePublication == null ? that.datePublication != null : !this.datePublication.equals(that.datePublication))
                || (this.lead == null ? that.lead != null : !this.lead.equals(that.lead))
                || (this.paywallStatus == null ? that.paywallStatus != null : !this.paywallStatus.equals(that.paywallStatus))) {
            equal = false;
        } else if (this.sponsor != null) {
            equal = this.sponsor.equals(that.sponsor);
        } else if (that.sponsor != null) {
            equal = false;
        }
        return equal;
    }

    /**
     * Folds each field into h by xor and then multiplication by 1000003, in the same order that
     * equals compares them, so equal teasers get equal hashes. A null field contributes 0, and int
     * multiplication wraps on overflow.
     */
    public int hashCode() {
        int h;
        if (!this.hashCodeComputed) {
            // __typename and id are folded together before the first multiply, and neither needs a
            // null check because the constructor forbids null for both.
            h = ((this.__typename.hashCode() ^ 1000003) * 1000003 ^ this.id.hashCode()) * 1000003;
            h = (h ^ (this.link == null ? 0 : this.link.hashCode())) * 1000003;
            h = (h ^ (this.title == null ? 0 : this.title.hashCode())) * 1000003;
            h = (h ^ (this.image == null ? 0 : this.image.hashCode())) * 1000003;
            h = (h ^ (this.kicker == null ? 0 : this.kicker.hashCode())) * 1000003;
            h = (h ^ (this.genre == null ? 0 : this.genre.hashCode())) * 1000003;
            h = (h ^ (this.isActiveLive == null ? 0 : this.isActiveLive.hashCode())) * 1000003;
            h = (h ^ (this.datePublication == null ? 0 : this.datePublication.hashCode())) * 1000003;
            h = (h ^ (this.lead == null ? 0 : this.lead.hashCode())) * 1000003;
            h = (h ^ (this.paywallStatus == null ? 0 : this.paywallStatus.hashCode())) * 1000003;
            // The last field is xored in with no trailing multiply, which ends the chain.
            h ^= (this.sponsor != null ? this.sponsor.hashCode() : 0);
            this.cachedHashCode = h;
            this.hashCodeComputed = true;
        }
        h = this.cachedHashCode;
        return h;
    }

    /**
     * Built once, on the first call, from the final fields and then reused. The text starts with
     * the label ExternalTeaserFragment rather than the class name.
     */
    public String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "ExternalTeaserFragment{__typename=" + this.__typename + ", id=" + this.id + ", link=" + this.link + ", title=" + this.title + ", image=" + this.image + ", kicker=" + this.kicker + ", genre=" + this.genre + ", isActiveLive=" + this.isActiveLive + ", datePublication=" + this.datePublication + ", lead=" + this.lead + ", paywallStatus=" + this.paywallStatus + ", sponsor=" + this.sponsor + "}";
        }
        return this.cachedToString;
    }

    /**
     * Image made of up to three renditions of one picture, each of which may be missing.
     */
    public static class Image2 {
        /**
         * small, medium and tower are three aliases of the single derivative field, told apart by
         * the style argument (SMALL, MEDIUM or TOWER). Each alias is its own response key, so the
         * server returns three separate objects. The entry order must match the indices that
         * ImageMapper reads.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("small", "derivative", new UnmodifiableMapBuilder(1).put("style", "SMALL").build(), true, Collections.emptyList()), ResponseField.forObject("medium", "derivative", new UnmodifiableMapBuilder(1).put("style", "MEDIUM").build(), true, Collections.emptyList()), ResponseField.forObject("tower", "derivative", new UnmodifiableMapBuilder(1).put("style", "TOWER").build(), true, Collections.emptyList())};
        final String __typename;
        final Medium medium;
        final Small small;
        final Tower tower;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int cachedHashCode;
        private transient volatile String cachedToString;

        /**
         * Only typename is required. Any rendition may be null when the response lacks that
         * derivative.
         */
        public Image2(String typename, Small small, Medium medium, Tower tower) {
            this.__typename = Utils.checkNotNull(typename, "__typename == null");
            this.small = small;
            this.medium = medium;
            this.tower = tower;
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

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Image2)) {
                return false;
            }
            Image2 that = (Image2) o;
            // Compares typename first and then small, medium and tower, with null equal to null.
            // hashCode folds the fields in this same order.
            return this.__typename.equals(that.__typename) && ((this.small == null ? that.small == null : this.small.equals(that.small)) && ((this.medium == null ? that.medium == null : this.medium.equals(that.medium)) && (this.tower == null ? that.tower == null : this.tower.equals(that.tower))));
        }

        /**
         * Uses the same xor-multiply chain as the outer class: typename, small and medium each get
         * a trailing multiply, and tower is xored in last.
         */
        public int hashCode() {
            int h;
            if (!this.hashCodeComputed) {
                h = (this.__typename.hashCode() ^ 1000003) * 1000003;
                h = (h ^ (this.small == null ? 0 : this.small.hashCode())) * 1000003;
                h = (h ^ (this.medium == null ? 0 : this.medium.hashCode())) * 1000003;
                h ^= (this.tower != null ? this.tower.hashCode() : 0);
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            h = this.cachedHashCode;
            return h;
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Image{__typename=" + this.__typename + ", small=" + this.small + ", medium=" + this.medium + ", tower=" + this.tower + "}";
            }
            return this.cachedToString;
        }

        /**
         * Reads an Image2 from a reader positioned on the image object. It keeps one child mapper
         * per rendition and reuses them across calls, because those mappers have no fields of
         * their own.
         */
        public static final class ImageMapper implements ResponseFieldMapper<Image2> {
            final Small.SmallMapper smallMapper = new Small.SmallMapper();
            final Medium.MediumMapper mediumMapper = new Medium.MediumMapper();
            final Tower.TowerMapper towerMapper = new Tower.TowerMapper();

            public Image2 map(ResponseReader responseReader) {
                // Constructor arguments (typename, small, medium, tower) follow FIELDS indices 0
                // to 3. Each rendition is read through an ObjectReader callback that forwards to
                // its child mapper.
                return new Image2(responseReader.readString(Image2.FIELDS[0]), responseReader.readObject(Image2.FIELDS[1], new ResponseReader.ObjectReader<Small>() {
                    public Small read(ResponseReader responseReader) {
                        return ImageMapper.this.smallMapper.map(responseReader);
                    }
                }), responseReader.readObject(Image2.FIELDS[2], new ResponseReader.ObjectReader<Medium>() {
                    public Medium read(ResponseReader responseReader) {
                        return ImageMapper.this.mediumMapper.map(responseReader);
                    }
                }), responseReader.readObject(Image2.FIELDS[3], new ResponseReader.ObjectReader<Tower>() {
                    public Tower read(ResponseReader responseReader) {
                        return ImageMapper.this.towerMapper.map(responseReader);
                    }
                }));
            }
        }
    }

    /**
     * Sponsor whose content arrives only through a fragment. It has no getter for its typename.
     */
    public static class Sponsor {
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        /**
         * Never null after construction, so equals and hashCode use it directly.
         */
        private final Fragments fragments;
        final String __typename;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int cachedHashCode;
        private transient volatile String cachedToString;

        /**
         * Both arguments are required, and each is null-checked with its own message.
         */
        public Sponsor(String typename, Fragments fragments) {
            this.__typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        /**
         * Equal only when o is a Sponsor and both typename and fragments match. Null or any other
         * type falls through to false.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Sponsor) {
                Sponsor that = (Sponsor) o;
                if (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Uses the same xor-multiply scheme with fragments as the final term. No null checks are
         * needed because both fields are guaranteed non-null.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                this.cachedHashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Sponsor{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        /**
         * Holds a single FragmentsMapper and reuses it for every map call.
         */
        public static final class SponsorMapper implements ResponseFieldMapper<Sponsor> {
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

            public Sponsor map(ResponseReader responseReader) {
                // The fragments are read from the same object as the sponsor itself
                return new Sponsor(responseReader.readString(Sponsor.FIELDS[0]), this.fragmentsMapper.map(responseReader));
            }
        }

        /**
         * Wraps the one fragment a sponsor carries. That fragment must be non-null.
         */
        public static class Fragments {
            final SponsorFragment sponsorFragment;
            private transient volatile boolean hashCodeComputed;
            private transient volatile int cachedHashCode;
            private transient volatile String cachedToString;

            public Fragments(SponsorFragment sponsorFragment) {
                this.sponsorFragment = Utils.checkNotNull(sponsorFragment, "sponsorFragment == null");
            }

            public SponsorFragment getSponsorFragment() {
                return this.sponsorFragment;
            }

            /**
             * Delegates to SponsorFragment equality. A non-Fragments argument, including null,
             * returns false.
             */
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    if (this.sponsorFragment.equals(((Fragments) o).sponsorFragment)) {
                        return true;
                    }
                }
                return false;
            }

            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // The only field's hash is xored with 1000003 and not multiplied, since no
                    // field follows it.
                    this.cachedHashCode = this.sponsorFragment.hashCode() ^ 1000003;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{sponsorFragment=" + this.sponsorFragment + "}";
                }
                return this.cachedToString;
            }

            /**
             * Builds Fragments by reading a SponsorFragment through readFragment, keyed on the
             * marker entry in its own FIELDS.
             */
            public static final class FragmentsMapper implements ResponseFieldMapper<Fragments> {
                /**
                 * The single marker entry is keyed on __typename and carries no type conditions;
                 * the reader callback below receives it.
                 */
                static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                final SponsorFragment.SponsorFragmentMapper sponsorFragmentMapper = new SponsorFragment.SponsorFragmentMapper();

                public Fragments map(ResponseReader responseReader) {
                    return new Fragments(responseReader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<SponsorFragment>() {
                        public SponsorFragment read(ResponseReader responseReader) {
                            return FragmentsMapper.this.sponsorFragmentMapper.map(responseReader);
                        }
                    }));
                }
            }
        }
    }

    /**
     * Tower rendition made of a required typename and an optional url. Medium and Small below have
     * exactly the same structure.
     */
    public static class Tower {
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};
        final String __typename;
        final String url;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int cachedHashCode;
        private transient volatile String cachedToString;

        public Tower(String typename, String url) {
            this.__typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        /**
         * Compares typename and then url null-safely. Any non-Tower argument returns false.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Tower)) {
                return false;
            }
            Tower that = (Tower) o;
            if (this.__typename.equals(that.__typename)) {
                if (this.url == null ? that.url == null : this.url.equals(that.url)) {
                    return true;
                }
            }
            return false;
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Worked example: if __typename hashed to 0 and url were null, the result would be
                // (0 ^ 1000003) * 1000003 = 1000006000009, which wraps in int to -721379959.
                int hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ (this.url == null ? 0 : this.url.hashCode());
                this.cachedHashCode = hashCode;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Tower{__typename=" + this.__typename + ", url=" + this.url + "}";
            }
            return this.cachedToString;
        }

        /**
         * Reads typename and then url from a reader positioned on the tower derivative object, in
         * FIELDS order.
         */
        public static final class TowerMapper implements ResponseFieldMapper<Tower> {
            public Tower map(ResponseReader responseReader) {
                return new Tower(responseReader.readString(Tower.FIELDS[0]), responseReader.readString(Tower.FIELDS[1]));
            }
        }
    }

    /**
     * Medium rendition, whose fields, equality, hashing and mapping match Tower's. Only the type
     * and the toString label differ.
     */
    public static class Medium {
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};
        final String __typename;
        final String url;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int cachedHashCode;
        private transient volatile String cachedToString;

        public Medium(String typename, String url) {
            this.__typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Medium)) {
                return false;
            }
            Medium that = (Medium) o;
            if (this.__typename.equals(that.__typename)) {
                if (this.url == null ? that.url == null : this.url.equals(that.url)) {
                    return true;
                }
            }
            return false;
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ (this.url == null ? 0 : this.url.hashCode());
                this.cachedHashCode = hashCode;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Medium{__typename=" + this.__typename + ", url=" + this.url + "}";
            }
            return this.cachedToString;
        }

        public static final class MediumMapper implements ResponseFieldMapper<Medium> {
            public Medium map(ResponseReader responseReader) {
                return new Medium(responseReader.readString(Medium.FIELDS[0]), responseReader.readString(Medium.FIELDS[1]));
            }
        }
    }

    /**
     * Small rendition, which has the same structure as Tower and Medium.
     */
    public static class Small {
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};
        final String __typename;
        final String url;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int cachedHashCode;
        private transient volatile String cachedToString;

        public Small(String typename, String url) {
            this.__typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Small)) {
                return false;
            }
            Small that = (Small) o;
            if (this.__typename.equals(that.__typename)) {
                if (this.url == null ? that.url == null : this.url.equals(that.url)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Uses the same two-term hash as Tower: typename's hash is mixed with 1000003 and then
         * xored with url's hash, or with 0 when url is null.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ (this.url == null ? 0 : this.url.hashCode());
                this.cachedHashCode = hashCode;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Small{__typename=" + this.__typename + ", url=" + this.url + "}";
            }
            return this.cachedToString;
        }

        public static final class SmallMapper implements ResponseFieldMapper<Small> {
            public Small map(ResponseReader responseReader) {
                return new Small(responseReader.readString(Small.FIELDS[0]), responseReader.readString(Small.FIELDS[1]));
            }
        }
    }

    /**
     * Entry point that turns a teaser response object into an ExternalTeaser. Its two child
     * mappers are created once per instance and reused on every map call.
     */
    public static final class ExternalTeaserMapper implements ResponseFieldMapper<ExternalTeaser> {
        final Image2.ImageMapper imageMapper = new Image2.ImageMapper();
        final Sponsor.SponsorMapper sponsorMapper = new Sponsor.SponsorMapper();

        public ExternalTeaser map(ResponseReader responseReader) {
            // Reads all twelve FIELDS entries in index order, one per constructor argument. id is
            // cast to String, so an ID adapter that returns another type fails here with
            // ClassCastException. datePublication is passed on uncast. image and sponsor are read
            // through ObjectReader callbacks that forward to the reused child mappers.
            return new ExternalTeaser(responseReader.readString(ExternalTeaser.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) ExternalTeaser.FIELDS[1]), responseReader.readString(ExternalTeaser.FIELDS[2]), responseReader.readString(ExternalTeaser.FIELDS[3]), responseReader.readObject(ExternalTeaser.FIELDS[4], new ResponseReader.ObjectReader<Image2>() {
                public Image2 read(ResponseReader responseReader) {
                    return ExternalTeaserMapper.this.imageMapper.map(responseReader);
                }
            }), responseReader.readString(ExternalTeaser.FIELDS[5]), responseReader.readString(ExternalTeaser.FIELDS[6]), responseReader.readBoolean(ExternalTeaser.FIELDS[7]), responseReader.readCustomType((ResponseField.CustomTypeField) ExternalTeaser.FIELDS[8]), responseReader.readString(ExternalTeaser.FIELDS[9]), responseReader.readString(ExternalTeaser.FIELDS[10]), responseReader.readObject(ExternalTeaser.FIELDS[11], new ResponseReader.ObjectReader<Sponsor>() {
                public Sponsor read(ResponseReader responseReader) {
                    return ExternalTeaserMapper.this.sponsorMapper.map(responseReader);
                }
            }));
        }
    }
}
