/*
 * Builds a definition entry from a GraphQL response and holds it as a value object with a nested
 * image and that image's medium-sized derivative. DefinitionFragmentMapper reads the top-level
 * FIELDS by index. It hands the "image" object to ImageMapper, which hands its "medium" object to
 * MediumMapper, so data flows down through three mappers into three nested value classes. Each
 * value class requires a non-null __typename (the top level also requires id) and lets every other
 * field be null. Each builds its hashCode and toString once, on first call, and keeps them in
 * transient volatile fields.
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

public class DefinitionFragment {
    // Response fields in the order the mapper reads them
    static final ResponseField[] FIELDS = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("text", "text", null, true, Collections.emptyList()), ResponseField.forString("source", "source", null, true, Collections.emptyList()), ResponseField.forObject("image", "image", null, true, Collections.emptyList()), ResponseField.forList("terms", "terms", null, true, Collections.emptyList()) };
    /**
     * Set to true only after hashCodeCache is written. Because both are volatile, a thread that
     * sees true also sees the finished hash. Being transient keeps the caches out of serialized
     * form.
     */
    private transient volatile boolean hashCodeComputed;
    private transient volatile int hashCodeCache;
    final String id;
    final Image2 image;
    final String source;
    /**
     * A raw List that the mapper fills with one String per element of the "terms" array. It stays
     * null when the response omits the list.
     */
    final List terms;
    private transient volatile String toStringCache;

    final String text;
    final String typename;

    final String title;

    /**
     * Utils.checkNotNull rejects a null typename or id with the given message. Title, text,
     * source, image and terms are stored as passed, null included.
     */
    public DefinitionFragment(String typename, String id, String title, String text, String source, Image2 image, List terms) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.title = title;
        this.text = text;
        this.source = source;
        this.image = image;
        this.terms = terms;
    }

    public String id() {
        return id;
    }

    public Image2 image() {
        return image;
    }

    public String source() {
        return source;
    }

    public List terms() {
        return terms;
    }

    public String text() {
        return text;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof DefinitionFragment)) {
            DefinitionFragment dFragment = (DefinitionFragment)obj;
            // Typename and id can be compared directly because the constructor guarantees they are
            // non-null. The five optional fields use null-aware checks, so two nulls count as
            // equal. The same seven fields feed hashCode, which keeps equal objects hashing alike.
            return (typename.equals(dFragment.typename)) && (id.equals(dFragment.id)) && (title == null ? dFragment.title == null : title.equals(dFragment.title)) && (text == null ? dFragment.text == null : text.equals(dFragment.text)) && (source == null ? dFragment.source == null : source.equals(dFragment.source)) && (image == null ? dFragment.image == null : image.equals(dFragment.image)) && (terms == null ? dFragment.terms == null : terms.equals(dFragment.terms));
        }
        return false;
    }

    public String title() {
        return title;
    }

    // Computed once and cached
    public int hashCode() {
        // Two threads may both enter here before the flag is set. Each computes the same value
        // from the same fields, so whichever store wins gives the same result.
        if (!hashCodeComputed) {
            int h = 1;
            // Each field is mixed in by multiplying the running value by 1000003 and then XOR-ing
            // in the field's hash, with null counting as 0. For example, after the first two steps
            // h equals 1000003 XOR the typename's hash. Int multiplication wraps on overflow,
            // which only scrambles the bits.
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            h ^= (title == null ? 0 : title.hashCode());
            h *= 1000003;
            h ^= (text == null ? 0 : text.hashCode());
            h *= 1000003;
            h ^= (source == null ? 0 : source.hashCode());
            h *= 1000003;
            h ^= (image == null ? 0 : image.hashCode());
            h *= 1000003;
            h ^= (terms == null ? 0 : terms.hashCode());
            // The cache must be stored before the flag. Reversing the order would let another
            // thread see the flag set and return a stale zero.
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }

    public String toString() {
        // The string is built on first use and then reused. Concurrent first calls may each build
        // it, but every build yields identical text.
        if (toStringCache == null) {
            toStringCache = ("DefinitionFragment{__typename=" + typename + ", id=" + id + ", title=" + title + ", text=" + text + ", source=" + source + ", image=" + image + ", terms=" + terms + "}");
        }
        return toStringCache;
    }

    /**
     * Value object for the "image" object inside a definition. Its medium is itself optional.
     */
    public static class Image2 {
        /**
         * The "medium" entry is an alias. The server field is "derivative", called with argument
         * style = MEDIUM, and the reader looks it up under the response name "medium".
         */
        static final ResponseField[] FIELDS = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("medium", "derivative", new UnmodifiableMapBuilder(1).put("style", "MEDIUM").build(), true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forString("copyright", "copyright", null, true, Collections.emptyList()) };
        final String description;
        final String copyright;
        final Medium medium;
        final String typename;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int hashCodeCache;
        private transient volatile String toStringCache;

        public Image2(String typename, Medium medium, String description, String copyright) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.medium = medium;
            this.description = description;
            this.copyright = copyright;
        }

        public String copyright() {
            return copyright;
        }

        public String description() {
            return description;
        }

        public Medium medium() {
            return medium;
        }

        /**
         * Only typename is compared without a null check, since the constructor rejects a null
         * typename.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if ((obj instanceof Image2)) {
                Image2 that = (Image2)obj;
                return (typename.equals(that.typename)) && (medium == null ? that.medium == null : medium.equals(that.medium)) && (description == null ? that.description == null : description.equals(that.description)) && (copyright == null ? that.copyright == null : copyright.equals(that.copyright));
            }
            return false;
        }

        /**
         * Uses the same multiply-then-XOR scheme as the top-level class, applied to four fields in
         * declaration order.
         */
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (medium == null ? 0 : medium.hashCode());
                h *= 1000003;
                h ^= (description == null ? 0 : description.hashCode());
                h *= 1000003;
                h ^= (copyright == null ? 0 : copyright.hashCode());
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public String toString() {
            if (toStringCache == null) {
                toStringCache = ("Image{__typename=" + typename + ", medium=" + medium + ", description=" + description + ", copyright=" + copyright + "}");
            }
            return toStringCache;
        }

        /**
         * Holds a single MediumMapper, which is reused for every image this mapper reads.
         */
        public static final class ImageMapper implements ResponseFieldMapper {
            final Medium.MediumMapper mediumMapper = new Medium.MediumMapper();

            public DefinitionFragment.Image2 map(ResponseReader reader) {
                // The four constructor arguments are read from FIELDS indexes 0 to 3, in order.
                // The nested medium object is parsed by passing its reader to the shared
                // mediumMapper. The cast is needed because the anonymous ObjectReader is untyped
                // here.
                return new DefinitionFragment.Image2(reader.readString(DefinitionFragment.Image2.FIELDS[0]), (DefinitionFragment.Medium)reader.readObject(DefinitionFragment.Image2.FIELDS[1], new ResponseReader.ObjectReader()
                {
                    public DefinitionFragment.Medium read(ResponseReader reader) {
                        return mediumMapper.map(reader);
                    }
                }), reader.readString(DefinitionFragment.Image2.FIELDS[2]), reader.readString(DefinitionFragment.Image2.FIELDS[3]));
            }
        }
    }

    public static class Medium {
        /**
         * Both fields are read under the same names they have on the server. Url is allowed to be
         * null.
         */
        static final ResponseField[] FIELDS = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList()) };
        final String typename;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int hashCodeCache;
        private transient volatile String toStringCache;
        final String url;
        /**
         * Only typename is checked, so a Medium with a null url is valid.
         */
        public Medium(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String url() {
            return url;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if ((obj instanceof Medium)) {
                Medium that = (Medium)obj;
                // Two Mediums are equal when their typenames match and their urls are both null or
                // equal.
                return (typename.equals(that.typename)) && (url == null ? that.url == null : url.equals(that.url));
            }
            return false;
        }

        /**
         * Two fields go through the multiply-then-XOR scheme. For example, a null url leaves h
         * equal to (1000003 XOR the typename's hash) times 1000003.
         */
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (url == null ? 0 : url.hashCode());
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public String toString() {
            if (toStringCache == null) {
                toStringCache = ("Medium{__typename=" + typename + ", url=" + url + "}");
            }
            return toStringCache;
        }

        public static final class MediumMapper implements ResponseFieldMapper {
            public DefinitionFragment.Medium map(ResponseReader reader) {
                return new DefinitionFragment.Medium(reader.readString(DefinitionFragment.Medium.FIELDS[0]), reader.readString(DefinitionFragment.Medium.FIELDS[1]));
            }
        }
    }

    /**
     * Entry point for the whole fragment. Its one ImageMapper, and through that a MediumMapper,
     * are reused on every map call.
     */
    public static final class DefinitionFragmentMapper implements ResponseFieldMapper {
        final DefinitionFragment.Image2.ImageMapper imageMapper = new DefinitionFragment.Image2.ImageMapper();

        public DefinitionFragment map(ResponseReader reader) {
            // The constructor arguments are read in FIELDS index order 0 to 6. The id at index 1
            // is read through readCustomType as the ID scalar and cast to String. FIELDS[1] must
            // stay a CustomTypeField for that cast to hold.
            return new DefinitionFragment(reader.readString(DefinitionFragment.FIELDS[0]), (String)reader.readCustomType((ResponseField.CustomTypeField)DefinitionFragment.FIELDS[1]), reader.readString(DefinitionFragment.FIELDS[2]), reader.readString(DefinitionFragment.FIELDS[3]), reader.readString(DefinitionFragment.FIELDS[4]), (DefinitionFragment.Image2)reader.readObject(DefinitionFragment.FIELDS[5], new ResponseReader.ObjectReader()
            {
                public DefinitionFragment.Image2 read(ResponseReader reader) {
                    return imageMapper.map(reader);
                }
            }), reader.readList(DefinitionFragment.FIELDS[6], new ResponseReader.ListReader()
            {
                // Each element of "terms" is read as a plain string, which is what makes terms a
                // list of Strings.
                public String read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readString();
                }
            }));
        }
    }
}
