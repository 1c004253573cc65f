/*
 * Turns one video object from an Apollo GraphQL response into a VideoFragment value, along with
 * nested Image, Author, Note, Definition, Sponsor and Section values. VideoFragmentMapper reads
 * the entries of the FIELDS array in index order from a ResponseReader. It hands each nested
 * object, and each list element, to the mapper of the matching nested class, and that mapper reads
 * its own FIELDS array from the reader it receives. Author, Definition, Note and Sponsor pair a
 * type name with a Fragments wrapper, whose mapper reads a separate fragment type from the same
 * object. Each value class null-checks its required values in the constructor, and builds its
 * hashCode and toString once, on first use, caching them in volatile fields.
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
 * The value built by VideoFragmentMapper. Its fields are all final, and only __typename and id
 * must be non-null; every other value may be null when the response leaves it out.
 */
public class VideoFragment {
    /**
     * Describes the response layout in the exact order that VideoFragmentMapper.map indexes it,
     * from fields[0] to fields[22]. The fourth argument of each entry marks it as optional. Only
     * __typename and id pass false, which matches the two constructor arguments that are
     * null-checked. Inserting or reordering entries here shifts every index used in map.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("link", "link", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forObject("image", "image", null, true, Collections.emptyList()), ResponseField.forString("kicker", "kicker", null, true, Collections.emptyList()), ResponseField.forString("genre", "genre", null, true, Collections.emptyList()), ResponseField.forBoolean("isActiveLive", "isActiveLive", null, true, Collections.emptyList()), ResponseField.forList("authors", "authors", null, true, Collections.emptyList()), ResponseField.forString("externalAuthor", "externalAuthor", null, true, Collections.emptyList()), ResponseField.forCustomType("datePublication", "datePublication", null, true, CustomType.ISO8601DATETIME, Collections.emptyList()), ResponseField.forString("videoFile", "videoFile", null, true, Collections.emptyList()), ResponseField.forString("videoDuration", "videoDuration", null, true, Collections.emptyList()), ResponseField.forString("lead", "lead", null, true, Collections.emptyList()), ResponseField.forString("summary", "summary", null, true, Collections.emptyList()), ResponseField.forString("abstract", "abstract", null, true, Collections.emptyList()), ResponseField.forString("transparency", "transparency", null, true, Collections.emptyList()), ResponseField.forString("paywallStatus", "paywallStatus", null, true, Collections.emptyList()), ResponseField.forList("notes", "notes", null, true, Collections.emptyList()), ResponseField.forList("definitions", "definitions", null, true, Collections.emptyList()), ResponseField.forString("text", "text", null, true, Collections.emptyList()), ResponseField.forObject("sponsor", "sponsor", null, true, Collections.emptyList()), ResponseField.forObject("section", "section", null, true, Collections.emptyList())};
    /**
     * Holds the string built by the first toString call. It stays null until then, so that call
     * checks for null before building.
     */
    private transient volatile String $toString;
    /**
     * Cached result of hashCode. It only counts once $hashCodeMemoized is true, because zero is
     * also a valid hash.
     */
    private transient volatile int $hashCode;
    /**
     * Set after $hashCode is written. Being volatile, a thread that sees true also sees the
     * finished hash. Swapping the two writes could let another thread return zero.
     */
    private transient volatile boolean $hashCodeMemoized;
    /**
     * Holds the response field named "abstract", which cannot be a Java identifier because it is a
     * keyword. The trailing underscore also appears in the accessor and in toString output.
     */
    final String abstract_;
    final List<Author> authors;
    /**
     * Typed as Object because the mapper reads it through the ISO8601DATETIME custom type. Its
     * runtime class, and so its equals and hashCode, come from whatever adapter the reader uses
     * for that type.
     */
    final Object datePublication;
    final List<Definition> definitions;
    final String externalAuthor;
    final String genre;
    /**
     * Read through the ID custom type and cast to String in map. It is required, so the
     * constructor rejects null.
     */
    final String id;
    final Image image;
    final Boolean isActiveLive;
    final String kicker;
    final String lead;
    final String link;
    final List<Note> notes;
    final String paywallStatus;
    final Section section;
    final Sponsor sponsor;
    final String summary;
    final String text;
    final String title;
    final String transparency;
    final String __typename;
    final String videoDuration;
    final String videoFile;

    /**
     * Stateless apart from its six nested mappers, which map reuses for every call and every list
     * element rather than creating one per object.
     */
    public static final class VideoFragmentMapper implements ResponseFieldMapper {
        /**
         * Created once per VideoFragmentMapper instance. The anonymous readers in map reach these
         * mappers through VideoFragmentMapper.this.
         */
        final Author.AuthorMapper authorFieldMapper = new Author.AuthorMapper();
        final Definition.DefinitionMapper definitionFieldMapper = new Definition.DefinitionMapper();
        final Image.ImageMapper imageFieldMapper = new Image.ImageMapper();
        final Note.NoteMapper noteFieldMapper = new Note.NoteMapper();
        final Section.SectionMapper sectionFieldMapper = new Section.SectionMapper();
        final Sponsor.SponsorMapper sponsorFieldMapper = new Sponsor.SponsorMapper();

        @Override
        public VideoFragment map(ResponseReader reader) {
            // A local alias for the shared static array. Each read below passes the entry whose
            // index matches its position in FIELDS.
            ResponseField[] fields = VideoFragment.FIELDS;
            // Read first and passed first to the constructor, which rejects a null type name.
            String __typename = reader.readString(fields[0]);
            // id and datePublication are the two entries built with a CustomType. They are cast to
            // ResponseField.CustomTypeField and read through reader.readCustomType, while plain text entries go through reader.readString.
            String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
            // link and title are optional plain strings, so a missing value simply stays null.
            String link = reader.readString(fields[2]);
            String title = reader.readString(fields[3]);
            // readObject calls this ObjectReader with a reader over the nested image object, and
            // ImageMapper builds the Image from it. The result is cast because the callback
            // returns a generic value.
            Image image = (Image) reader.readObject(fields[4], new ResponseReader.ObjectReader() {
                @Override
                public Image read(ResponseReader reader) {
                    return VideoFragmentMapper.this.imageFieldMapper.map(reader);
                }
            });
            String kicker = reader.readString(fields[5]);
            String genre = reader.readString(fields[6]);
            // Kept as a boxed Boolean rather than a boolean, so an absent flag stays null instead
            // of turning into false.
            Boolean isActiveLive = reader.readBoolean(fields[7]);
            // For each element of the authors list, the ListReader is called with a
            // ListItemReader. That reader then reads the element as an object through the shared
            // AuthorMapper.
            List<Author> authors = reader.readList(fields[8], new ResponseReader.ListReader() {
                @Override
                public Author read(ResponseReader.ListItemReader listItemReader) {
                    // Each list element is itself an object, so it takes two steps: first the
                    // ListItemReader, then an ObjectReader that hands a reader over that element
                    // to authorFieldMapper.
                    return (Author) listItemReader.readObject(new ResponseReader.ObjectReader() {
                        @Override
                        public Author read(ResponseReader reader) {
                            return VideoFragmentMapper.this.authorFieldMapper.map(reader);
                        }
                    });
                }
            });
            String externalAuthor = reader.readString(fields[9]);
            // The second custom-type entry in FIELDS. The value is kept exactly as the reader
            // returns it, with no cast, because the field is declared as Object.
            Object datePublication = reader.readCustomType((ResponseField.CustomTypeField) fields[10]);
            String videoFile = reader.readString(fields[11]);
            String videoDuration = reader.readString(fields[12]);
            String lead = reader.readString(fields[13]);
            String summary = reader.readString(fields[14]);
            // Reads the entry whose response name is "abstract" into the local abstract_.
            String abstract_ = reader.readString(fields[15]);
            String transparency = reader.readString(fields[16]);
            String paywallStatus = reader.readString(fields[17]);
            // Read the same way as authors, with the ListReader, ObjectReader and NoteMapper
            // nested in that order. Each element becomes one Note.
            List<Note> notes = reader.readList(fields[18], new ResponseReader.ListReader() {
                @Override
                public Note read(ResponseReader.ListItemReader listItemReader) {
                    return (Note) listItemReader.readObject(new ResponseReader.ObjectReader() {
                        @Override
                        public Note read(ResponseReader reader) {
                            return VideoFragmentMapper.this.noteFieldMapper.map(reader);
                        }
                    });
                }
            });
            // Uses the same list-of-objects pattern as authors and notes, with
            // definitionFieldMapper building one Definition per element.
            List<Definition> definitions = reader.readList(fields[19], new ResponseReader.ListReader() {
                @Override
                public Definition read(ResponseReader.ListItemReader listItemReader) {
                    return (Definition) listItemReader.readObject(new ResponseReader.ObjectReader() {
                        @Override
                        public Definition read(ResponseReader reader) {
                            return VideoFragmentMapper.this.definitionFieldMapper.map(reader);
                        }
                    });
                }
            });
            String text = reader.readString(fields[20]);
            // sponsor and section are the last two nested objects, at indices 21 and 22, and both
            // are optional in FIELDS.
            Sponsor sponsor = (Sponsor) reader.readObject(fields[21], new ResponseReader.ObjectReader() {
                @Override
                public Sponsor read(ResponseReader reader) {
                    return VideoFragmentMapper.this.sponsorFieldMapper.map(reader);
                }
            });
            // SectionMapper reads only the type name and the title from the nested object.
            Section section = (Section) reader.readObject(fields[22], new ResponseReader.ObjectReader() {
                @Override
                public Section read(ResponseReader reader) {
                    return VideoFragmentMapper.this.sectionFieldMapper.map(reader);
                }
            });
            // The arguments follow FIELDS order, not the alphabetical order in which the fields
            // are declared. Reordering them here would silently store values in the wrong fields
            // wherever two neighbouring parameters share a type.
            return new VideoFragment(__typename, id, link, title, image, kicker, genre, isActiveLive, authors, externalAuthor, datePublication, videoFile, videoDuration, lead, summary, abstract_, transparency, paywallStatus, notes, definitions, text, sponsor, section);
        }
    }

    /**
     * A list element of VideoFragment.authors. It carries only its type name and a Fragments
     * wrapper, which holds the author data read through AuthorsFragment.
     */
    public static class Author {
        /**
         * AuthorMapper reads only index 0 of this array.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        /**
         * Private, unlike __typename. It is reached through the fragments() accessor, and the
         * constructor guarantees it is non-null.
         */
        private final Fragments fragments;
        final String __typename;

        /**
         * Reads the type name and then maps the fragments from the same reader. Java evaluates
         * constructor arguments left to right, so the type name is always read first.
         */
        public static final class AuthorMapper implements ResponseFieldMapper {
            /**
             * Kept for the life of this mapper, so every Author in one list shares one fragments
             * mapper.
             */
            final Fragments.AuthorFragmentsMapper authorFragmentsFieldMapper = new Fragments.AuthorFragmentsMapper();

            @Override
            public Author map(ResponseReader reader) {
                // the fragments are read from the same object as the type name
                return new Author(reader.readString(Author.FIELDS[0]), this.authorFragmentsFieldMapper.map(reader));
            }
        }

        /**
         * Wraps the AuthorsFragment read from an author object. equals, hashCode and toString all
         * delegate to that single value.
         */
        public static class Fragments {
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            /**
             * Never null, because the constructor checks it.
             */
            final AuthorsFragment authorsFragment;

            public static final class AuthorFragmentsMapper implements ResponseFieldMapper {
                /**
                 * Holds a single __typename entry, which map below passes to reader.readFragment together
                 * with the callback that builds the AuthorsFragment.
                 */
                static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                /**
                 * Builds the AuthorsFragment inside the readFragment callback below.
                 */
                final AuthorsFragment.AuthorsFragmentMapper authorsFragmentFieldMapper = new AuthorsFragment.AuthorsFragmentMapper();

                @Override
                public Fragments map(ResponseReader reader) {
                    // Whatever readFragment returns goes straight into the Fragments constructor.
                    // That constructor rejects null, so a missing fragment makes the mapping throw
                    // rather than produce an empty wrapper.
                    return new Fragments((AuthorsFragment) reader.readFragment($responseFields[0], new ResponseReader.ObjectReader() {
                        @Override
                        public AuthorsFragment read(ResponseReader reader) {
                            return AuthorFragmentsMapper.this.authorsFragmentFieldMapper.map(reader);
                        }
                    }));
                }
            }

            /**
             * Rejects null with the given message, so every Fragments instance holds a fragment.
             */
            public Fragments(AuthorsFragment authorsFragment) {
                this.authorsFragment = Utils.checkNotNull(authorsFragment, "authorsFragment == null");
            }

            public AuthorsFragment authorsFragment() {
                return this.authorsFragment;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof Fragments)) {
                    return false;
                }
                // Two wrappers are equal exactly when their fragments are equal. Because the check
                // uses instanceof, it also accepts a subclass of Fragments.
                return this.authorsFragment.equals(((Fragments) obj).authorsFragment);
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // Mixes the inner hash with the constant 1000003. For example, an inner hash
                    // of 0 gives 1000003, and an inner hash of 1 gives 1000002.
                    this.$hashCode = this.authorsFragment.hashCode() ^ 1000003;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            @Override
            public String toString() {
                // Built only when no cached string exists yet. Two threads racing here build equal
                // strings, since every field read is final.
                if (this.$toString == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Fragments{authorsFragment=");
                    stringBuilder.append(this.authorsFragment);
                    stringBuilder.append("}");
                    this.$toString = stringBuilder.toString();
                }
                return this.$toString;
            }
        }

        /**
         * Both arguments are required, so an Author always has a type name and fragments, and
         * equals and hashCode can use them without null checks.
         */
        public Author(String __typename, Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return this.fragments;
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = false;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Author)) {
                return false;
            }
            Author that = (Author) obj;
            // Compares the type name first, and compares the fragments only when the type names
            // match.
            if (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments)) {
                equal = true;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Follows the same pattern as Medium.hashCode: the type name's hash is XORed with
                // 1000003, multiplied by 1000003, then XORed with the fragments' hash. The
                // multiplication may overflow int, and that wrap-around is part of the result.
                this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Author{__typename=");
                stringBuilder.append(this.__typename);
                stringBuilder.append(", fragments=");
                stringBuilder.append(this.fragments);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }
    }

    /**
     * A list element of VideoFragment.definitions, with the same layout as Author. Its fragment
     * data is a DefinitionFragment.
     */
    public static class Definition {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private final Fragments fragments;
        final String __typename;

        public static final class DefinitionMapper implements ResponseFieldMapper {
            final Fragments.DefinitionFragmentsMapper definitionFragmentsFieldMapper = new Fragments.DefinitionFragmentsMapper();

            @Override
            public Definition map(ResponseReader reader) {
                // Reads the type name at index 0, then hands the same reader to the fragments
                // mapper. Both values are read from one definition object.
                return new Definition(reader.readString(Definition.FIELDS[0]), this.definitionFragmentsFieldMapper.map(reader));
            }
        }

        /**
         * Wraps a single DefinitionFragment. Equality and hash depend only on that fragment.
         */
        public static class Fragments {
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            final DefinitionFragment definitionFragment;

            public static final class DefinitionFragmentsMapper implements ResponseFieldMapper {
                /**
                 * A single fragment entry keyed on __typename, passed to readFragment in map
                 * below.
                 */
                static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                final DefinitionFragment.DefinitionFragmentMapper definitionFragmentFieldMapper = new DefinitionFragment.DefinitionFragmentMapper();

                @Override
                public Fragments map(ResponseReader reader) {
                    // The result of readFragment goes to a constructor that rejects null, so
                    // mapping fails if no DefinitionFragment is produced.
                    return new Fragments((DefinitionFragment) reader.readFragment($responseFields[0], new ResponseReader.ObjectReader() {
                        @Override
                        public DefinitionFragment read(ResponseReader reader) {
                            return DefinitionFragmentsMapper.this.definitionFragmentFieldMapper.map(reader);
                        }
                    }));
                }
            }

            /**
             * Requires a non-null DefinitionFragment.
             */
            public Fragments(DefinitionFragment definitionFragment) {
                this.definitionFragment = Utils.checkNotNull(definitionFragment, "definitionFragment == null");
            }

            public DefinitionFragment definitionFragment() {
                return this.definitionFragment;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof Fragments)) {
                    return false;
                }
                // Delegates entirely to DefinitionFragment.equals once the other object is known
                // to be a Fragments.
                return this.definitionFragment.equals(((Fragments) obj).definitionFragment);
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // Works like Author.Fragments.hashCode, using the same constant 1000003.
                    this.$hashCode = this.definitionFragment.hashCode() ^ 1000003;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Fragments{definitionFragment=");
                    stringBuilder.append(this.definitionFragment);
                    stringBuilder.append("}");
                    this.$toString = stringBuilder.toString();
                }
                return this.$toString;
            }
        }

        /**
         * Both values are required and null-checked, with the same messages as in Author.
         */
        public Definition(String __typename, Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return this.fragments;
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = false;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Definition)) {
                return false;
            }
            Definition that = (Definition) obj;
            // Equal only when the type name and the wrapped DefinitionFragment both match.
            if (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments)) {
                equal = true;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // The type name hash is folded in first, so swapping the two terms would change
                // every stored hash value.
                this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Definition{__typename=");
                stringBuilder.append(this.__typename);
                stringBuilder.append(", fragments=");
                stringBuilder.append(this.fragments);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }
    }

    public static class Image {
        // each size is the same "derivative" field requested with another style argument
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("small", "derivative", new UnmodifiableMapBuilder(1).put("style", "SMALL").build(), true, Collections.emptyList()), ResponseField.forObject("medium", "derivative", new UnmodifiableMapBuilder(1).put("style", "MEDIUM").build(), true, Collections.emptyList()), ResponseField.forObject("tower", "derivative", new UnmodifiableMapBuilder(1).put("style", "TOWER").build(), true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forString("copyright", "copyright", null, true, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        /**
         * The only required field. It is null-checked in the constructor.
         */
        final String __typename;
        final String copyright;
        final String description;
        /**
         * medium, small and tower each come from the "derivative" field with a different style
         * argument, and each may be null on its own.
         */
        final Medium medium;
        final Small small;
        final Tower tower;

        /**
         * Holds one mapper per derivative class, reused for every Image it maps.
         */
        public static final class ImageMapper implements ResponseFieldMapper {
            final Medium.MediumMapper mediumFieldMapper = new Medium.MediumMapper();
            final Small.SmallMapper smallFieldMapper = new Small.SmallMapper();
            final Tower.TowerMapper towerFieldMapper = new Tower.TowerMapper();

            @Override
            public Image map(ResponseReader reader) {
                ResponseField[] fields = Image.FIELDS;
                String __typename = reader.readString(fields[0]);
                // The response name "small" tells this result apart from the other two derivative
                // reads, even though all three query the same "derivative" field.
                Small small = (Small) reader.readObject(fields[1], new ResponseReader.ObjectReader() {
                    @Override
                    public Small read(ResponseReader reader) {
                        return ImageMapper.this.smallFieldMapper.map(reader);
                    }
                });
                Medium medium = (Medium) reader.readObject(fields[2], new ResponseReader.ObjectReader() {
                    @Override
                    public Medium read(ResponseReader reader) {
                        return ImageMapper.this.mediumFieldMapper.map(reader);
                    }
                });
                Tower tower = (Tower) reader.readObject(fields[3], new ResponseReader.ObjectReader() {
                    @Override
                    public Tower read(ResponseReader reader) {
                        return ImageMapper.this.towerFieldMapper.map(reader);
                    }
                });
                return new Image(__typename, small, medium, tower, reader.readString(fields[4]), reader.readString(fields[5]));
            }
        }

        /**
         * Only the type name is checked. The three derivatives and both strings may be null.
         */
        public Image(String __typename, Small small, Medium medium, Tower tower, String description, String copyright) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.small = small;
            this.medium = medium;
            this.tower = tower;
            this.description = description;
            this.copyright = copyright;
        }

        public Small small() {
            return this.small;
        }

        public Medium medium() {
            return this.medium;
        }

        public Tower tower() {
            return this.tower;
        }

        public String description() {
            return this.description;
        }

        public String copyright() {
            return this.copyright;
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = false;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Image)) {
                return false;
            }
            Image that = (Image) obj;
            // Each nested check treats two nulls as equal and a null paired with a non-null as
            // different. The first mismatch falls through to the final return false.
            if (this.__typename.equals(that.__typename)) {
                Small small = this.small;
                if (small != null ? small.equals(that.small) : that.small == null) {
                    Medium medium = this.medium;
                    if (medium != null ? medium.equals(that.medium) : that.medium == null) {
                        Tower tower = this.tower;
                        if (tower != null ? tower.equals(that.tower) : that.tower == null) {
                            String description = this.description;
                            if (description != null ? description.equals(that.description) : that.description == null) {
                                String copyright = this.copyright;
                                String otherCopyright = that.copyright;
                                if (copyright != null) {
                                    equal = copyright.equals(otherCopyright);
                                } else if (otherCopyright == null) {
                                    equal = true;
                                }
                                if (equal) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Written as 1000003 ^ typeHash, which is the same value as typeHash ^ 1000003 in
                // the other classes, because XOR is commutative.
                int h = 1000003 ^ this.__typename.hashCode();
                int copyrightHash = 0;
                // Each nullable field contributes 0 when absent, and each partial result is
                // multiplied by 1000003 before the next field is XORed in. That makes the hash
                // depend on field order.
                int smallPart = ((h * 1000003) ^ (this.small == null ? 0 : this.small.hashCode())) * 1000003;
                Medium medium = this.medium;
                int mediumPart = (smallPart ^ (medium == null ? 0 : medium.hashCode())) * 1000003;
                Tower tower = this.tower;
                int towerPart = (mediumPart ^ (tower == null ? 0 : tower.hashCode())) * 1000003;
                String description = this.description;
                int descriptionPart = (towerPart ^ (description == null ? 0 : description.hashCode())) * 1000003;
                String copyright = this.copyright;
                if (copyright != null) {
                    copyrightHash = copyright.hashCode();
                }
                this.$hashCode = descriptionPart ^ copyrightHash;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Image{__typename=");
                stringBuilder.append(this.__typename);
                stringBuilder.append(", small=");
                stringBuilder.append(this.small);
                stringBuilder.append(", medium=");
                stringBuilder.append(this.medium);
                stringBuilder.append(", tower=");
                stringBuilder.append(this.tower);
                stringBuilder.append(", description=");
                stringBuilder.append(this.description);
                stringBuilder.append(", copyright=");
                stringBuilder.append(this.copyright);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }
    }

    /**
     * One image derivative. It holds a required type name and an optional URL.
     */
    public static class Medium {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final String __typename;
        final String url;

        public static final class MediumMapper implements ResponseFieldMapper {
            @Override
            public Medium map(ResponseReader reader) {
                // Reads index 0 and then index 1 from the derivative object's reader.
                return new Medium(reader.readString(Medium.FIELDS[0]), reader.readString(Medium.FIELDS[1]));
            }
        }

        /**
         * A null url is allowed; only the type name is required.
         */
        public Medium(String __typename, String url) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.url = url;
        }

        public String url() {
            return this.url;
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = false;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Medium)) {
                return false;
            }
            Medium that = (Medium) obj;
            if (this.__typename.equals(that.__typename)) {
                String url = this.url;
                String otherUrl = that.url;
                // Two null URLs are equal. A null URL paired with a non-null one is not.
                if (url != null ? url.equals(otherUrl) : otherUrl == null) {
                    equal = true;
                }
            }
            return equal;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Worked example: a type name "A" has hash 65. 65 ^ 1000003 gives 999938, and
                // 999938 × 1000003 wraps in int to -786380154. With a null url, XOR with 0 leaves
                // -786380154 as the hash.
                int h = (this.__typename.hashCode() ^ 1000003) * 1000003;
                String url = this.url;
                this.$hashCode = h ^ (url == null ? 0 : url.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Medium{__typename=");
                stringBuilder.append(this.__typename);
                stringBuilder.append(", url=");
                stringBuilder.append(this.url);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }
    }

    /**
     * A list element of VideoFragment.notes, built like Author. Its fragment data is a
     * NoteFragment.
     */
    public static class Note {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private final Fragments fragments;
        final String __typename;

        public static final class NoteMapper implements ResponseFieldMapper {
            final Fragments.NoteFragmentsMapper noteFragmentsFieldMapper = new Fragments.NoteFragmentsMapper();

            @Override
            public Note map(ResponseReader reader) {
                // The type name and the NoteFragment wrapper are both read from the same note
                // object's reader.
                return new Note(reader.readString(Note.FIELDS[0]), this.noteFragmentsFieldMapper.map(reader));
            }
        }

        public static class Fragments {
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            final NoteFragment noteFragment;

            public static final class NoteFragmentsMapper implements ResponseFieldMapper {
                /**
                 * Passed to readFragment so the NoteFragment callback runs on the note object
                 * being read.
                 */
                static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                final NoteFragment.NoteFragmentMapper noteFragmentFieldMapper = new NoteFragment.NoteFragmentMapper();

                @Override
                public Fragments map(ResponseReader reader) {
                    // The Fragments constructor rejects null, so this mapping fails when
                    // readFragment yields nothing.
                    return new Fragments((NoteFragment) reader.readFragment($responseFields[0], new ResponseReader.ObjectReader() {
                        @Override
                        public NoteFragment read(ResponseReader reader) {
                            return NoteFragmentsMapper.this.noteFragmentFieldMapper.map(reader);
                        }
                    }));
                }
            }

            /**
             * Requires a non-null NoteFragment.
             */
            public Fragments(NoteFragment noteFragment) {
                this.noteFragment = Utils.checkNotNull(noteFragment, "noteFragment == null");
            }

            public NoteFragment noteFragment() {
                return this.noteFragment;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof Fragments)) {
                    return false;
                }
                return this.noteFragment.equals(((Fragments) obj).noteFragment);
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // Same formula as the other Fragments classes: the NoteFragment hash XORed
                    // with 1000003.
                    this.$hashCode = this.noteFragment.hashCode() ^ 1000003;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Fragments{noteFragment=");
                    stringBuilder.append(this.noteFragment);
                    stringBuilder.append("}");
                    this.$toString = stringBuilder.toString();
                }
                return this.$toString;
            }
        }

        /**
         * Both the type name and the fragments must be non-null, which lets the methods below
         * dereference them directly.
         */
        public Note(String __typename, Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return this.fragments;
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = false;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Note)) {
                return false;
            }
            Note that = (Note) obj;
            // Two notes are equal only when the type name and the wrapped NoteFragment both match.
            if (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments)) {
                equal = true;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Note{__typename=");
                stringBuilder.append(this.__typename);
                stringBuilder.append(", fragments=");
                stringBuilder.append(this.fragments);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }
    }

    /**
     * The section of a VideoFragment. It holds a required type name and an optional title.
     */
    public static class Section {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final String __typename;
        final String title;

        public static final class SectionMapper implements ResponseFieldMapper {
            @Override
            public Section map(ResponseReader reader) {
                // Reads index 0 (the type name) and index 1 (the title) from the section object.
                return new Section(reader.readString(Section.FIELDS[0]), reader.readString(Section.FIELDS[1]));
            }
        }

        public Section(String __typename, String title) {
            // title is optional and stored as given, including null.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.title = title;
        }

        public String title() {
            return this.title;
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = false;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Section)) {
                return false;
            }
            Section that = (Section) obj;
            if (this.__typename.equals(that.__typename)) {
                String title = this.title;
                String otherTitle = that.title;
                // Null-tolerant comparison: two null titles are equal.
                if (title != null ? title.equals(otherTitle) : otherTitle == null) {
                    equal = true;
                }
            }
            return equal;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Same formula as Medium.hashCode, with title in place of url.
                int h = (this.__typename.hashCode() ^ 1000003) * 1000003;
                String title = this.title;
                this.$hashCode = h ^ (title == null ? 0 : title.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Section{__typename=");
                stringBuilder.append(this.__typename);
                stringBuilder.append(", title=");
                stringBuilder.append(this.title);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }
    }

    /**
     * The SMALL-style image derivative. Its layout is identical to Medium and Tower.
     */
    public static class Small {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final String __typename;
        final String url;

        public static final class SmallMapper implements ResponseFieldMapper {
            @Override
            public Small map(ResponseReader reader) {
                // SmallMapper is shared by every Image that one ImageMapper maps.
                return new Small(reader.readString(Small.FIELDS[0]), reader.readString(Small.FIELDS[1]));
            }
        }

        public Small(String __typename, String url) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.url = url;
        }

        public String url() {
            return this.url;
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = false;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Small)) {
                return false;
            }
            Small that = (Small) obj;
            if (this.__typename.equals(that.__typename)) {
                String url = this.url;
                String otherUrl = that.url;
                // A null URL matches only another null URL.
                if (url != null ? url.equals(otherUrl) : otherUrl == null) {
                    equal = true;
                }
            }
            return equal;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Follows the same two-field hash pattern as Medium and Tower.
                int h = (this.__typename.hashCode() ^ 1000003) * 1000003;
                String url = this.url;
                this.$hashCode = h ^ (url == null ? 0 : url.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Small{__typename=");
                stringBuilder.append(this.__typename);
                stringBuilder.append(", url=");
                stringBuilder.append(this.url);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }
    }

    /**
     * The sponsor of a VideoFragment. It pairs a type name with a Fragments wrapper that holds a
     * SponsorFragment.
     */
    public static class Sponsor {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private final Fragments fragments;
        final String __typename;

        public static final class SponsorMapper implements ResponseFieldMapper {
            final Fragments.SponsorFragmentsMapper sponsorFragmentsFieldMapper = new Fragments.SponsorFragmentsMapper();

            @Override
            public Sponsor map(ResponseReader reader) {
                // The fragments are read from the same sponsor object, after the type name.
                return new Sponsor(reader.readString(Sponsor.FIELDS[0]), this.sponsorFragmentsFieldMapper.map(reader));
            }
        }

        public static class Fragments {
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            final SponsorFragment sponsorFragment;

            public static final class SponsorFragmentsMapper implements ResponseFieldMapper {
                /**
                 * A fragment entry passed to readFragment below, so that SponsorFragmentMapper
                 * runs on the sponsor object's reader.
                 */
                static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                final SponsorFragment.SponsorFragmentMapper sponsorFragmentFieldMapper = new SponsorFragment.SponsorFragmentMapper();

                @Override
                public Fragments map(ResponseReader reader) {
                    // A null result from readFragment is rejected by the Fragments constructor, so
                    // this mapping throws in that case.
                    return new Fragments((SponsorFragment) reader.readFragment($responseFields[0], new ResponseReader.ObjectReader() {
                        @Override
                        public SponsorFragment read(ResponseReader reader) {
                            return SponsorFragmentsMapper.this.sponsorFragmentFieldMapper.map(reader);
                        }
                    }));
                }
            }

            /**
             * Requires a non-null SponsorFragment.
             */
            public Fragments(SponsorFragment sponsorFragment) {
                this.sponsorFragment = Utils.checkNotNull(sponsorFragment, "sponsorFragment == null");
            }

            public SponsorFragment sponsorFragment() {
                return this.sponsorFragment;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof Fragments)) {
                    return false;
                }
                return this.sponsorFragment.equals(((Fragments) obj).sponsorFragment);
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    this.$hashCode = this.sponsorFragment.hashCode() ^ 1000003;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Fragments{sponsorFragment=");
                    stringBuilder.append(this.sponsorFragment);
                    stringBuilder.append("}");
                    this.$toString = stringBuilder.toString();
                }
                return this.$toString;
            }
        }

        public Sponsor(String __typename, Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return this.fragments;
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = false;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Sponsor)) {
                return false;
            }
            Sponsor that = (Sponsor) obj;
            // The type name is compared first, then the wrapped SponsorFragment.
            if (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments)) {
                equal = true;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Combines the type name and fragments in that order, with the same constants as
                // Author.
                this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Sponsor{__typename=");
                stringBuilder.append(this.__typename);
                stringBuilder.append(", fragments=");
                stringBuilder.append(this.fragments);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }
    }

    /**
     * The TOWER-style image derivative, built and compared exactly like Small and Medium.
     */
    public static class Tower {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final String __typename;
        final String url;

        public static final class TowerMapper implements ResponseFieldMapper {
            @Override
            public Tower map(ResponseReader reader) {
                // Reads the type name and then the URL from the tower derivative object.
                return new Tower(reader.readString(Tower.FIELDS[0]), reader.readString(Tower.FIELDS[1]));
            }
        }

        public Tower(String __typename, String url) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.url = url;
        }

        public String url() {
            return this.url;
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = false;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Tower)) {
                return false;
            }
            Tower that = (Tower) obj;
            if (this.__typename.equals(that.__typename)) {
                String url = this.url;
                String otherUrl = that.url;
                // Null URLs compare equal only to null.
                if (url != null ? url.equals(otherUrl) : otherUrl == null) {
                    equal = true;
                }
            }
            return equal;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Uses the shared pattern: typeHash ^ 1000003, multiplied by 1000003, then XORed
                // with the URL hash or 0.
                int h = (this.__typename.hashCode() ^ 1000003) * 1000003;
                String url = this.url;
                this.$hashCode = h ^ (url == null ? 0 : url.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Tower{__typename=");
                stringBuilder.append(this.__typename);
                stringBuilder.append(", url=");
                stringBuilder.append(this.url);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }
    }

    /**
     * The parameters come in FIELDS order, which VideoFragmentMapper.map relies on.
     */
    public VideoFragment(String __typename, String id, String link, String title, Image image, String kicker, String genre, Boolean isActiveLive, List<Author> authors, String externalAuthor, Object datePublication, String videoFile, String videoDuration, String lead, String summary, String abstract_, String transparency, String paywallStatus, List<Note> notes, List<Definition> definitions, String text, Sponsor sponsor, Section section) {
        // These two null checks match the two non-optional FIELDS entries. Every later field is
        // stored without a check.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        // The optional values, lists included, are stored as received, with no defaulting of null
        // to an empty value.
        this.link = link;
        this.title = title;
        this.image = image;
        this.kicker = kicker;
        this.genre = genre;
        this.isActiveLive = isActiveLive;
        // The list reference passed in is the one stored, and authors() returns that same
        // reference.
        this.authors = authors;
        this.externalAuthor = externalAuthor;
        this.datePublication = datePublication;
        this.videoFile = videoFile;
        this.videoDuration = videoDuration;
        this.lead = lead;
        this.summary = summary;
        this.abstract_ = abstract_;
        this.transparency = transparency;
        this.paywallStatus = paywallStatus;
        this.notes = notes;
        this.definitions = definitions;
        this.text = text;
        this.sponsor = sponsor;
        this.section = section;
    }

    public String __typename() {
        return this.__typename;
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

    public Image image() {
        return this.image;
    }

    public String kicker() {
        return this.kicker;
    }

    public String genre() {
        return this.genre;
    }

    public Boolean isActiveLive() {
        return this.isActiveLive;
    }

    public List<Author> authors() {
        return this.authors;
    }

    public String externalAuthor() {
        return this.externalAuthor;
    }

    /**
     * Returns whatever object the custom-type read produced, so callers must cast it to the
     * adapter's type.
     */
    public Object datePublication() {
        return this.datePublication;
    }

    public String videoFile() {
        return this.videoFile;
    }

    public String videoDuration() {
        return this.videoDuration;
    }

    public String lead() {
        return this.lead;
    }

    public String summary() {
        return this.summary;
    }

    /**
     * Exposes the response field "abstract".
     */
    public String abstract_() {
        return this.abstract_;
    }

    public String transparency() {
        return this.transparency;
    }

    public String paywallStatus() {
        return this.paywallStatus;
    }

    public List<Note> notes() {
        return this.notes;
    }

    public List<Definition> definitions() {
        return this.definitions;
    }

    public String text() {
        return this.text;
    }

    public Sponsor sponsor() {
        return this.sponsor;
    }

    public Section section() {
        return this.section;
    }

    /**
     * Compares the fields in FIELDS order, starting with the two required ones. Each nested level
     * runs only when every earlier field matched.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Stays false unless the final section comparison succeeds. That section check is the only
        // path that returns true after the identity shortcut.
        boolean sectionEqual = false;
        // Rejects null and unrelated types. Since instanceof is used, a subclass instance can
        // still pass this check.
        if (!(obj instanceof VideoFragment)) {
            return false;
        }
        VideoFragment that = (VideoFragment) obj;
        // __typename and id are never null, so they are compared directly, without the
        // null-tolerant pattern used below.
        if (this.__typename.equals(that.__typename) && this.id.equals(that.id)) {
            String mine = this.link;
            String theirs = that.link;
            // mine and theirs are reused for each String field, so every String comparison uses
            // the same null rule: both null means equal.
            if (mine != null ? mine.equals(theirs) : theirs == null) {
                mine = this.title;
                theirs = that.title;
                if (mine != null ? mine.equals(theirs) : theirs == null) {
                    Image image = this.image;
                    Image otherImage = that.image;
                    if (image != null ? image.equals(otherImage) : otherImage == null) {
                        mine = this.kicker;
                        theirs = that.kicker;
                        if (mine != null ? mine.equals(theirs) : theirs == null) {
                            mine = this.genre;
                            theirs = that.genre;
                            if (mine != null ? mine.equals(theirs) : theirs == null) {
                                Boolean activeLive = this.isActiveLive;
                                Boolean otherActiveLive = that.isActiveLive;
                                // Compares boxed Booleans, so a null flag equals only another null
                                // flag, not false.
                                if (activeLive != null ? activeLive.equals(otherActiveLive) : otherActiveLive == null) {
                                    List<Author> authorList = this.authors;
                                    List<Author> otherAuthors = that.authors;
                                    // List equality depends on element order and on each element's
                                    // equals. Two author lists holding the same authors in a
                                    // different order are not equal.
                                    if (authorList != null ? authorList.equals(otherAuthors) : otherAuthors == null) {
                                        mine = this.externalAuthor;
                                        theirs = that.externalAuthor;
                                        if (mine != null ? mine.equals(theirs) : theirs == null) {
                                            Object date = this.datePublication;
                                            Object otherDate = that.datePublication;
                                            // Whether two dates are equal depends on the equals
                                            // method of the custom-type value's class.
                                            if (date != null ? date.equals(otherDate) : otherDate == null) {
                                                mine = this.videoFile;
                                                theirs = that.videoFile;
                                                if (mine != null ? mine.equals(theirs) : theirs == null) {
                                                    mine = this.videoDuration;
                                                    theirs = that.videoDuration;
                                                    if (mine != null ? mine.equals(theirs) : theirs == null) {
                                                        mine = this.lead;
                                                        theirs = that.lead;
                                                        if (mine != null ? mine.equals(theirs) : theirs == null) {
                                                            mine = this.summary;
                                                            theirs = that.summary;
                                                            if (mine != null ? mine.equals(theirs) : theirs == null) {
                                                                Object abstractValue = this.abstract_;
                                                                Object otherAbstractValue = that.abstract_;
                                                                // abstract_ is held in Object variables here, but
                                                                // equals dispatches to String.equals, so the result
                                                                // is the same.
                                                                if (abstractValue != null ? abstractValue.equals(otherAbstractValue) : otherAbstractValue == null) {
                                                                    mine = this.transparency;
                                                                    theirs = that.transparency;
                                                                    if (mine != null ? mine.equals(theirs) : theirs == null) {
                                                                        mine = this.paywallStatus;
                                                                        theirs = that.paywallStatus;
                                                                        if (mine != null ? mine.equals(theirs) : theirs == null) {
                                                                            List<Note> noteList = this.notes;
                                                                            List<Note> otherNotes = that.notes;
                                                                            if (noteList != null ? noteList.equals(otherNotes) : otherNotes == null) {
                                                                                List<Definition> definitionList = this.definitions;
                                                                                List<Definition> otherDefinitions = that.definitions;
                                                                                if (definitionList != null ? definitionList.equals(otherDefinitions) : otherDefinitions == null) {
                                                                                    mine = this.text;
                                                                                    theirs = that.text;
                                                                                    if (mine != null ? mine.equals(theirs) : theirs == null) {
                                                                                        Sponsor sponsor = this.sponsor;
                                                                                        Sponsor otherSponsor = that.sponsor;
                                                                                        if (sponsor != null ? sponsor.equals(otherSponsor) : otherSponsor == null) {
                                                                                            Section section = this.section;
                                                                                            Section otherSection = that.section;
                                                                                            // For example, two fragments that differ only in
                                                                                            // section reach this point with every other field
                                                                                            // matching. If one section is null and the other is
                                                                                            // not, sectionEqual stays false and the method
                                                                                            // returns false.
                                                                                            if (section != null) {
                                                                                                sectionEqual = section.equals(otherSection);
                                                                                            } else if (otherSection == null) {
                                                                                                sectionEqual = true;
                                                                                            }
                                                                                            if (sectionEqual) {
                                                                                                return true;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by any mismatch at any nesting level.
        return false;
    }

    /**
     * Computed once and cached, like the nested classes. For every pair of fragments that equals
     * accepts, this method gives the same hash.
     */
    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Starts from the type name hash, using the same 1000003 seed as every other class
            // here.
            int h = 1000003 ^ this.__typename.hashCode();
            int sectionHash = 0;
            // Folds in id, which is never null, and then link, which contributes 0 when null.
            h = (((h * 1000003) ^ this.id.hashCode()) * 1000003) ^ (this.link == null ? 0 : this.link.hashCode());
            // Continues the chain field by field in FIELDS order, from title through sponsor. Each
            // step multiplies by 1000003 and XORs in the field's hash, or 0 when the field is
            // null. The int arithmetic wraps on overflow. The trailing multiply prepares for the
            // section term below.
            int partial = ((((((((((((((((((((((((((((((((((((((h * 1000003) ^ (this.title == null ? 0 : this.title.hashCode())) * 1000003) ^ (this.image == null ? 0 : this.image.hashCode())) * 1000003) ^ (this.kicker == null ? 0 : this.kicker.hashCode())) * 1000003) ^ (this.genre == null ? 0 : this.genre.hashCode())) * 1000003) ^ (this.isActiveLive == null ? 0 : this.isActiveLive.hashCode())) * 1000003) ^ (this.authors == null ? 0 : this.authors.hashCode())) * 1000003) ^ (this.externalAuthor == null ? 0 : this.externalAuthor.hashCode())) * 1000003) ^ (this.datePublication == null ? 0 : this.datePublication.hashCode())) * 1000003) ^ (this.videoFile == null ? 0 : this.videoFile.hashCode())) * 1000003) ^ (this.videoDuration == null ? 0 : this.videoDuration.hashCode())) * 1000003) ^ (this.lead == null ? 0 : this.lead.hashCode())) * 1000003) ^ (this.summary == null ? 0 : this.summary.hashCode())) * 1000003) ^ (this.abstract_ == null ? 0 : this.abstract_.hashCode())) * 1000003) ^ (this.transparency == null ? 0 : this.transparency.hashCode())) * 1000003) ^ (this.paywallStatus == null ? 0 : this.paywallStatus.hashCode())) * 1000003) ^ (this.notes == null ? 0 : this.notes.hashCode())) * 1000003) ^ (this.definitions == null ? 0 : this.definitions.hashCode())) * 1000003) ^ (this.text == null ? 0 : this.text.hashCode())) * 1000003) ^ (this.sponsor == null ? 0 : this.sponsor.hashCode())) * 1000003;
            // sectionHash stays 0 for a missing section, so partial becomes the final hash
            // unchanged.
            if (this.section != null) {
                sectionHash = this.section.hashCode();
            }
            this.$hashCode = partial ^ sectionHash;
            // Written after $hashCode, for the volatile ordering that the cached read above
            // depends on.
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public String toString() {
        // The string is built once, on the first call. Nested values are rendered through their
        // own cached toString methods, and null fields print as "null".
        if (this.$toString == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("VideoFragment{__typename=");
            stringBuilder.append(this.__typename);
            stringBuilder.append(", id=");
            stringBuilder.append(this.id);
            stringBuilder.append(", link=");
            stringBuilder.append(this.link);
            stringBuilder.append(", title=");
            stringBuilder.append(this.title);
            stringBuilder.append(", image=");
            stringBuilder.append(this.image);
            stringBuilder.append(", kicker=");
            stringBuilder.append(this.kicker);
            stringBuilder.append(", genre=");
            stringBuilder.append(this.genre);
            stringBuilder.append(", isActiveLive=");
            stringBuilder.append(this.isActiveLive);
            stringBuilder.append(", authors=");
            stringBuilder.append(this.authors);
            stringBuilder.append(", externalAuthor=");
            stringBuilder.append(this.externalAuthor);
            stringBuilder.append(", datePublication=");
            stringBuilder.append(this.datePublication);
            stringBuilder.append(", videoFile=");
            stringBuilder.append(this.videoFile);
            stringBuilder.append(", videoDuration=");
            stringBuilder.append(this.videoDuration);
            stringBuilder.append(", lead=");
            stringBuilder.append(this.lead);
            stringBuilder.append(", summary=");
            stringBuilder.append(this.summary);
            stringBuilder.append(", abstract_=");
            stringBuilder.append(this.abstract_);
            stringBuilder.append(", transparency=");
            stringBuilder.append(this.transparency);
            stringBuilder.append(", paywallStatus=");
            stringBuilder.append(this.paywallStatus);
            stringBuilder.append(", notes=");
            stringBuilder.append(this.notes);
            stringBuilder.append(", definitions=");
            stringBuilder.append(this.definitions);
            stringBuilder.append(", text=");
            stringBuilder.append(this.text);
            stringBuilder.append(", sponsor=");
            stringBuilder.append(this.sponsor);
            stringBuilder.append(", section=");
            stringBuilder.append(this.section);
            stringBuilder.append("}");
            // Later calls return this cached string, so its content reflects the state at the time
            // of the first call.
            this.$toString = stringBuilder.toString();
        }
        return this.$toString;
    }
}
