/*
 * Holds one author record read from a GraphQL response as a tree of immutable value objects, and
 * holds the mappers that build that tree from a ResponseReader. AuthorDetailFragmentMapper.map
 * walks the outer FIELDS array in order, reading scalars directly and handing the articles list,
 * photo and twitter handle to nested mappers, each of which reads its own FIELDS array. Photo
 * passes its two image sizes on to MediumMapper and LargeMapper, and each article is built from
 * its type name plus a Fragments wrapper read from the same object. Every class keeps its data
 * fields final and lazily caches hashCode and toString in transient volatile fields that later
 * calls reuse. At construction __typename, id, each article's fragments and the related-articles
 * fragment must be non-null, and the other values may be null.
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
 * Immutable author value; equals and hashCode take in every data field, so two instances mapped
 * from separate responses match whenever all their values match.
 */
public class AuthorDetailFragment {
    /**
     * Descriptors are looked up by position: the mapper reads FIELDS[0] through FIELDS[9] in this
     * order, so inserting or moving an entry changes which descriptor each read uses. The fourth
     * argument gives nullability, and only __typename and id are marked non-null, the same two
     * values the constructor checks.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename","__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id","id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forList("articles","articles", null, true, Collections.emptyList()),
            ResponseField.forString("biography","biography", null, true, Collections.emptyList()),
            ResponseField.forString("displayName","displayName", null, true, Collections.emptyList()),
            ResponseField.forString("email","email", null, true, Collections.emptyList()),
            ResponseField.forString("origin","origin", null, true, Collections.emptyList()),
            ResponseField.forObject("photo","photo", null, true, Collections.emptyList()),
            ResponseField.forString("title","title", null, true, Collections.emptyList()),
            ResponseField.forObject("twitterHandle","twitterHandle", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    /**
     * Raw List, filled by the mapper's readList call with one Article2 per response item and
     * stored unchanged.
     */
    final List articles;

    final String biography;

    final String displayName;

    final String email;

    final String origin;

    final Photo photo;

    final String title;

    final TwitterHandle twitterHandle;

    /**
     * Null means the string has not been built yet; toString never stores null, so the null test
     * is a reliable marker.
     */
    private transient volatile String toStringCache;

    /**
     * Meaningful only once hashCodeComputed is true; a separate flag is needed because 0 is a
     * possible hash value and cannot itself mean "not computed".
     */
    private transient volatile int hashCodeCache;

    /**
     * Set only after hashCodeCache is written; since both are volatile, a thread that reads true
     * here also sees the stored hash.
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename and id go through Utils.checkNotNull. The other arguments are stored as given, and
     * equals, hashCode and toString all accept null for them.
     */
    public AuthorDetailFragment(String typename, String id, List articles, String biography, String displayName, String email, String origin, Photo photo, String title, TwitterHandle twitterHandle) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.articles = articles;
        this.biography = biography;
        this.displayName = displayName;
        this.email = email;
        this.origin = origin;
        this.photo = photo;
        this.title = title;
        this.twitterHandle = twitterHandle;
    }

    /**
     * Hands out the stored list itself, typed as List<Article2>; that unchecked view holds only
     * because the mapper puts nothing but Article2 items into it.
     */
    public List<Article2> getArticles() {
        return articles;
    }


    public String getBiography() {
        return biography;
    }


    public String getDisplayName() {
        return displayName;
    }


    public String getEmail() {
        return email;
    }


    public String getId() {
        return id;
    }


    /**
     * Each nullable field is compared null-safely: two nulls match, a null against a non-null does
     * not, and otherwise that field's own equals decides.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for a null argument, so equals(null) falls through to return false.
        if (o instanceof AuthorDetailFragment) {
            AuthorDetailFragment that = (AuthorDetailFragment) o;
            // Every field takes part, __typename included, so the same author data under a
            // different __typename is not equal. typename and id are read without a null test, and
            // the constructor passes both through Utils.checkNotNull with a "== null" message.
            return this.typename.equals(that.typename) && this.id.equals(that.id) && ((this.articles == null) ? (that.articles == null) : this.articles.equals(that.articles)) && ((this.biography == null) ? (that.biography == null) : this.biography.equals(that.biography)) && ((this.displayName == null) ? (that.displayName == null) : this.displayName.equals(that.displayName)) && ((this.email == null) ? (that.email == null) : this.email.equals(that.email)) && ((this.origin == null) ? (that.origin == null) : this.origin.equals(that.origin)) && ((this.photo == null) ? (that.photo == null) : this.photo.equals(that.photo)) && ((this.title == null) ? (that.title == null) : this.title.equals(that.title)) && ((this.twitterHandle == null) ? (that.twitterHandle == null) : this.twitterHandle.equals(that.twitterHandle));
        }
        return false;
    }

    public String getOrigin() {
        return origin;
    }

    public Photo getPhoto() {
        return photo;
    }


    public String getTitle() {
        return title;
    }

    public TwitterHandle getTwitterHandle() {
        return twitterHandle;
    }

    /**
     * Folds the fields in declaration order as h = (h * 1000003) ^ fieldHash, starting from 1 and
     * using 0 for a null field; int overflow wraps without error. The result is stored on the
     * first call and returned on later calls without reading the fields again.
     */
    public int hashCode() {
        if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            h ^= (articles == null) ? 0 : articles.hashCode();
            h *= 1000003;
            h ^= (biography == null) ? 0 : biography.hashCode();
            h *= 1000003;
            h ^= (displayName == null) ? 0 : displayName.hashCode();
            h *= 1000003;
            h ^= (email == null) ? 0 : email.hashCode();
            h *= 1000003;
            h ^= (origin == null) ? 0 : origin.hashCode();
            h *= 1000003;
            h ^= (photo == null) ? 0 : photo.hashCode();
            h *= 1000003;
            h ^= (title == null) ? 0 : title.hashCode();
            h *= 1000003;
            h ^= (twitterHandle == null) ? 0 : twitterHandle.hashCode();
            // The hash is stored before the flag is raised; with these two writes swapped, another
            // thread could see the flag and return the default 0.
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }

    public String toString() {
        // Concurrent first calls may each build the string; they produce equal text and the last
        // write stays. A null field is printed as the word null by string concatenation.
        if (toStringCache == null) {
            toStringCache = "AuthorDetailFragment{__typename=" + typename + ", id=" + id + ", articles=" + articles + ", biography=" + biography + ", displayName=" + displayName + ", email=" + email + ", origin=" + origin + ", photo=" + photo + ", title=" + title + ", twitterHandle=" + twitterHandle + "}";
        }
        return toStringCache;
    }

    public static class Photo {
        // medium and large both read the "derivative" field, each with its own style argument
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename","__typename", null, false, Collections.emptyList()),
                ResponseField.forString("description","description", null, true, Collections.emptyList()),
                ResponseField.forString("copyright","copyright", null, true, Collections.emptyList()),
                ResponseField.forObject("medium","derivative", new UnmodifiableMapBuilder(1)
                        .put("style", "MEDIUM")
                        .build(), true, Collections.emptyList()),
                ResponseField.forObject("large","derivative", new UnmodifiableMapBuilder(1)
                        .put("style", "LARGE")
                        .build(), true, Collections.emptyList())
        };

        final String typename;

        final String description;

        final String copyright;

        final Medium medium;

        final Large large;

        private transient volatile String toStringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        public Photo(String typename, String description, String copyright, Medium medium, Large large) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.description = description;
            this.copyright = copyright;
            this.medium = medium;
            this.large = large;
        }

        public Large getLarge() {
            return large;
        }

        public Medium getMedium() {
            return medium;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Photo) {
                Photo that = (Photo) o;
                return this.typename.equals(that.typename) && ((this.description == null) ? (that.description == null) : this.description.equals(that.description)) && ((this.copyright == null) ? (that.copyright == null) : this.copyright.equals(that.copyright)) && ((this.medium == null) ? (that.medium == null) : this.medium.equals(that.medium)) && ((this.large == null) ? (that.large == null) : this.large.equals(that.large));
            }
            return false;
        }

        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (description == null) ? 0 : description.hashCode();
                h *= 1000003;
                h ^= (copyright == null) ? 0 : copyright.hashCode();
                h *= 1000003;
                h ^= (medium == null) ? 0 : medium.hashCode();
                h *= 1000003;
                h ^= (large == null) ? 0 : large.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public String toString() {
            if (toStringCache == null) {
                toStringCache = "Photo{__typename=" + typename + ", description=" + description + ", copyright=" + copyright + ", medium=" + medium + ", large=" + large + "}";
            }
            return toStringCache;
        }

        /**
         * The two child mappers are created once per PhotoMapper and reused for every map call;
         * neither has fields of its own, so no state carries between calls.
         */
        public static final class PhotoMapper implements ResponseFieldMapper {
            final Medium.MediumMapper mediumFieldMapper = new Medium.MediumMapper();

            final Large.LargeMapper largeFieldMapper = new Large.LargeMapper();

            /**
             * Reads the five fields by FIELDS index in declaration order and passes them to the
             * Photo constructor, which rejects a null __typename.
             */
            public Photo map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String description = reader.readString(FIELDS[1]);
                final String copyright = reader.readString(FIELDS[2]);
                // readObject gives the callback a reader for the nested object; the anonymous
                // class only forwards to the shared MediumMapper, and the cast restores the type
                // the callback returned.
                final Medium medium = (Medium) reader.readObject(FIELDS[3], new ResponseReader.ObjectReader() {
                    public Medium read(ResponseReader reader) {
                        return mediumFieldMapper.map(reader);
                    }
                });
                // Same pattern for the large alias; FIELDS[4] carries its own arguments map with
                // style LARGE, so each alias keeps its own style argument.
                final Large large = (Large) reader.readObject(FIELDS[4], new ResponseReader.ObjectReader() {
                    public Large read(ResponseReader reader) {
                        return largeFieldMapper.map(reader);
                    }
                });
                return new Photo(typename, description, copyright, medium, large);
            }
        }

    }

    /**
     * Label and link pair for the author's Twitter handle; only __typename is required, and both
     * other values may be null.
     */
    public static class TwitterHandle {
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename","__typename", null, false, Collections.emptyList()),
                ResponseField.forString("label", "label",null, true, Collections.emptyList()),
                ResponseField.forString("link","link", null, true, Collections.emptyList())
        };

        final String typename;

        final String label;

        final String link;

        private transient volatile String toStringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        public TwitterHandle(String typename, String label, String link) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.label = label;
            this.link = link;
        }

        public String getLabel() {
            return label;
        }


        public String getLink() {
            return link;
        }


        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TwitterHandle) {
                TwitterHandle that = (TwitterHandle) o;
                return this.typename.equals(that.typename) && ((this.label == null) ? (that.label == null) : this.label.equals(that.label)) && ((this.link == null) ? (that.link == null) : this.link.equals(that.link));
            }
            return false;
        }

        /**
         * With label and link both null the steps are 1 to 1000003, XOR the type-name hash, then
         * two more rounds of multiply by 1000003 and XOR 0.
         */
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (label == null) ? 0 : label.hashCode();
                h *= 1000003;
                h ^= (link == null) ? 0 : link.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public String toString() {
            if (toStringCache == null) {
                toStringCache = "TwitterHandle{__typename=" + typename + ", label=" + label + ", link=" + link + "}";
            }
            return toStringCache;
        }

        public static final class TwitterHandleMapper implements ResponseFieldMapper {
            /**
             * Reads indices 0 to 2 in the order the FIELDS entries above are declared; a null
             * __typename in the response makes the constructor throw.
             */
            public TwitterHandle map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String label = reader.readString(FIELDS[1]);
                final String link = reader.readString(FIELDS[2]);
                return new TwitterHandle(typename, label, link);
            }
        }

    }

    /**
     * URL of the large image size; same shape as Medium, but the classes are distinct, so
     * instanceof keeps a Large from ever equalling a Medium with the same values.
     */
    public static class Large {
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename","__typename", null, false, Collections.emptyList()),
                ResponseField.forString("url","url", null, true, Collections.emptyList())
        };

        final String typename;

        final String url;

        private transient volatile String toStringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        public Large(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Large) {
                Large that = (Large) o;
                return this.typename.equals(that.typename) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
            }
            return false;
        }

        /**
         * Example: typename "A" and url null give 1 * 1000003 = 1000003, XOR 65 (the hash of "A")
         * = 999938, times 1000003 wraps to -786380154, and XOR 0 leaves -786380154.
         */
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : url.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public String toString() {
            if (toStringCache == null) {
                toStringCache = "Large{__typename=" + typename + ", url=" + url + "}";
            }
            return toStringCache;
        }

        public static final class LargeMapper implements ResponseFieldMapper {
            /**
             * A null url passes through unchanged; only a missing __typename is rejected, by the
             * constructor.
             */
            public Large map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String url = reader.readString(FIELDS[1]);
                return new Large(typename, url);
            }
        }

    }
    /**
     * URL of the medium image size, read through the medium alias in Photo.FIELDS.
     */
    public static class Medium {
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename","__typename", null, false, Collections.emptyList()),
                ResponseField.forString("url","url", null, true, Collections.emptyList())
        };

        final String typename;

        final String url;

        private transient volatile String toStringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        public Medium(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Medium) {
                Medium that = (Medium) o;
                return this.typename.equals(that.typename) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
            }
            return false;
        }

        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : url.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public String toString() {
            if (toStringCache == null) {
                toStringCache = "Medium{__typename=" + typename + ", url=" + url + "}";
            }
            return toStringCache;
        }

        public static final class MediumMapper implements ResponseFieldMapper {
            /**
             * Same two reads as LargeMapper against Medium's own FIELDS; a null url is kept and a
             * null __typename makes the constructor throw.
             */
            public Medium map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String url = reader.readString(FIELDS[1]);

                return new Medium(typename, url);
            }

        }

    }

    /**
     * One item of the author's articles list: its type name plus the fragment data read from the
     * same object.
     */
    public static class Article2 {
        /**
         * ArticleMapper reads only FIELDS[0] from this array.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename","__typename", null, false, Collections.emptyList()),
                ResponseField.forString("__typename","__typename", null, false, Collections.emptyList())
        };
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;
        final String typename;
        private final Fragments fragments;

        public Article2(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // Unlike most fields of the outer class, fragments is passed through Utils.checkNotNull, and
            // equals and hashCode use it without a null test.
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Never null, because the constructor rejects a null fragments argument.
         */
        public Fragments getFragments() {
            return fragments;
        }


        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Article2) {
                Article2 that = (Article2) o;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            return false;
        }

        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }


        public String toString() {
            if (toStringCache == null) {
                toStringCache = "Article{__typename=" + typename + ", fragments=" + fragments + "}";
            }
            return toStringCache;
        }

        /**
         * Holds the fragment objects read into an article, here a single required
         * RelatedArticlesFragment.
         */
        public static class Fragments {
            private transient volatile String toStringCache;
            private transient volatile int hashCodeCache;
            private transient volatile boolean hashCodeComputed;
            final RelatedArticlesFragment relatedArticlesFragment;

            public Fragments(RelatedArticlesFragment relatedArticlesFragment) {
                // Rejecting null here lets equals and hashCode call relatedArticlesFragment
                // directly with no null test.
                this.relatedArticlesFragment = Utils.checkNotNull(relatedArticlesFragment, "relatedArticlesFragment == null");
            }

            public RelatedArticlesFragment getRelatedArticlesFragment() {
                return relatedArticlesFragment;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.relatedArticlesFragment.equals(that.relatedArticlesFragment);
                }
                return false;
            }

            /**
             * With one field the result is just 1000003 XOR the fragment's hash; no further
             * multiply follows.
             */
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= relatedArticlesFragment.hashCode();
                    hashCodeCache = h;
                    hashCodeComputed = true;
                }
                return hashCodeCache;
            }


            public String toString() {
                if (toStringCache == null) {
                    toStringCache = "Fragments{relatedArticlesFragment=" + relatedArticlesFragment + "}";
                }
                return toStringCache;
            }

            /**
             * Reads at the same object level as the enclosing article rather than from a nested
             * object, because ArticleMapper passes in its own reader.
             */
            public static final class FragmentsMapper implements ResponseFieldMapper {
                static final ResponseField[] FIELDS = new ResponseField[]{
                        ResponseField.forFragment("__typename","__typename", Collections.emptyList())
                };

                final RelatedArticlesFragment.RelatedArticlesFragmentMapper relatedArticlesFragmentFieldMapper = new RelatedArticlesFragment.RelatedArticlesFragmentMapper();

                /**
                 * readFragment is given the fragment descriptor and this callback, which forwards
                 * to the shared RelatedArticlesFragmentMapper; the Fragments constructor then
                 * rejects a null result.
                 */
                public Fragments map(ResponseReader reader) {
                    final RelatedArticlesFragment relatedArticlesFragment = (RelatedArticlesFragment) reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader() {
                        public RelatedArticlesFragment read(ResponseReader reader) {
                            return relatedArticlesFragmentFieldMapper.map(reader);
                        }
                    });
                    return new Fragments(relatedArticlesFragment);
                }
            }
        }


        /**
         * One FragmentsMapper per ArticleMapper, reused for every item of the list.
         */
        public static final class ArticleMapper implements ResponseFieldMapper {
            final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

            public Article2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // No readObject here: the reader that produced __typename goes straight to
                // FragmentsMapper, so the fragment fields are read from this article's own object.
                final Fragments fragments = fragmentsFieldMapper.map(reader);
                return new Article2(typename, fragments);
            }

        }
    }

    /**
     * Entry point for the whole tree; each child mapper is created once as a field, so one
     * instance can be reused for many map calls.
     */
    public static final class AuthorDetailFragmentMapper implements ResponseFieldMapper {
        final Article2.ArticleMapper articleFieldMapper = new Article2.ArticleMapper();
        final Photo.PhotoMapper photoFieldMapper = new Photo.PhotoMapper();
        final TwitterHandle.TwitterHandleMapper twitterHandleFieldMapper = new TwitterHandle.TwitterHandleMapper();
        @Override
        public AuthorDetailFragment map(ResponseReader reader) {
            // Each read below uses the descriptor at its matching FIELDS index, 0 to 9 in order.
            final String __typename = reader.readString(FIELDS[0]);
            // The cast throws ClassCastException unless FIELDS[1] is a ResponseField.CustomTypeField, so the id entry
            // must stay at index 1 and keep its kind.
            final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
            // Each list element is read through listItemReader.readObject and then ArticleMapper;
            // the list comes back raw and is stored as the articles field without conversion.
            final List articles = reader.readList(FIELDS[2], new ResponseReader.ListReader() {
                @Override
                public Article2 read(ResponseReader.ListItemReader listItemReader) {
                    return (Article2) listItemReader.readObject(new ResponseReader.ObjectReader() {
                        @Override
                        public Article2 read(ResponseReader reader) {
                            return articleFieldMapper.map(reader);
                        }
                    });
                }
            });
            final String biography = reader.readString(FIELDS[3]);
            final String displayName = reader.readString(FIELDS[4]);
            final String email = reader.readString(FIELDS[5]);
            final String origin = reader.readString(FIELDS[6]);
            // Uses the shared PhotoMapper, which in turn reads medium and large through its own
            // child mappers.
            final Photo photo = (Photo) reader.readObject(FIELDS[7], new ResponseReader.ObjectReader() {
                @Override
                public Photo read(ResponseReader reader) {
                    return photoFieldMapper.map(reader);
                }
            });
            final String title = reader.readString(FIELDS[8]);
            // FIELDS[9] was built with forObject, so the handle is read as a nested object with
            // its own label and link.
            final TwitterHandle twitterHandle = (TwitterHandle) reader.readObject(FIELDS[9], new ResponseReader.ObjectReader() {
                @Override
                public TwitterHandle read(ResponseReader reader) {
                    return twitterHandleFieldMapper.map(reader);
                }
            });
            // The constructor rejects a null __typename or id; every other value, a null list or
            // object included, is stored as read.
            return new AuthorDetailFragment(__typename, id,articles, biography, displayName, email, origin, photo, title, twitterHandle);
        }
    }

}
