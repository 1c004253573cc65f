package app.bookmarks2;

import app.article.SearchFragment2;

import app.codec.l_2;
import app.codec.m_2;
import app.codec.n_2;
import app.codec.r_2;

import d3.f;
import d3.g;
import d3.h_2;
import d3.k_2;
import d3.o_2;
import d3.p_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GraphQL query for content search. Its fixed identifier, operation name, variables and response
 * mapper are returned by the methods below.
 */
public final class SearchContentQuery implements n_2 {
    /**
     * Operation, variable and field names in this text must match Variables and the
     * RESPONSE_FIELDS arrays below: "query" is both the variable and the argument name.
     */
    public static final String QUERY_DOCUMENT = k_2.a("query searchContent($query: String!) {\n  searchContent(query: $query) {\n    __typename\n    ...SearchFragment\n  }\n}\nfragment SearchFragment on ContentInterface {\n  __typename\n  id\n  link\n  title\n  lead\n  image {\n    __typename\n    small:derivative(style: SMALL) {\n      __typename\n      url\n      height\n      width\n    }\n  }\n  kicker\n  datePublication\n  paywallStatus\n  sponsor {\n    __typename\n    ...SponsorFragment\n  }\n}\nfragment SponsorFragment on Sponsor {\n  __typename\n  leadText\n  link\n  type\n  logo {\n    __typename\n    original:derivative(style: ORIGINAL) {\n      __typename\n      url\n    }\n  }\n  callToAction {\n    __typename\n    ...LinkFragment\n  }\n  internalType\n  message\n  messageTitle\n  name\n}\nfragment LinkFragment on Link {\n  __typename\n  link\n  label\n}");
    public static final m_2 OPERATION_NAME = new m_2() {
        /**
         * {@inheritDoc}
         */
        @Override
        public String name() {
            return "searchContent";
        }
    };

    private final Variables variableValues;

    /**
     * The query text is required; the same null check runs again in Builder.build().
     */
    public SearchContentQuery(String query) {
        p_2.b(query, "query == null");
        variableValues = new Variables(query);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public d3.m_2 a() {
        return new Data.DataMapper();
    }

    @Override
    public String b() {
        return QUERY_DOCUMENT;
    }

    /**
     * Delegates to h_2 with this operation and the two flags unchanged.
     */
    @Override
    public okio.f c(boolean b, boolean b1, r_2 functionDescriptor) {
        return h_2.a(this, b, b1, functionDescriptor);
    }

    @Override
    public String d() {
        // Fixed 64-character hex identifier for this operation. It is a literal, so it does not
        // follow edits to QUERY_DOCUMENT.
        return "a9c8bf669d0b170cadf215630be7f88944c8a1b12a325ac2a667948f1523b3df";
    }

    @Override
    public Variables variables() {
        return variableValues;
    }

    public Data adaptData(Data data) {
        return data;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public m_2 name() {
        return OPERATION_NAME;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object wrapData(l_2.b_2 data) {
        // Casts without checking, so any response data that is not a Data throws
        // ClassCastException.
        return adaptData((Data) data);
    }

    /**
     * Builds {@link SearchContentQuery} instances.
     */
    public static final class Builder {
        private String query;

        Builder() {
        }

        /**
         * Checks the query before constructing, using the same message as the constructor.
         */
        public SearchContentQuery build() {
            p_2.b(query, "query == null");
            return new SearchContentQuery(query);
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }
    }

    /**
     * Holds the single "query" variable both as a writer callback and as a read-only map.
     */
    public static final class Variables extends l_2.c_2 {
        /**
         * Insertion ordered; transient, so it is not kept when the object is serialized.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String query;

        Variables(String query) {
            this.query = query;
            valueMap.put("query", query);
        }

        @Override
        public f b() {
            return new f() {
                @Override
                public void a(g writer) {
                    // Writes under the key "query", which must match $query in the query document.
                    writer.writeString("query", query);
                }
            };
        }

        @Override
        public Map<String, Object> c() {
            // Read-only view, so callers cannot add or change variables.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class Data implements l_2.b_2 {
        /**
         * Binds the searchContent field's "query" argument to the variable named "query". The
         * trailing true marks the field as optional.
         */
        static final b3.p_2[] RESPONSE_FIELDS = {
                b3.p_2.e("searchContent", "searchContent", new o_2(1)
                        .b("query", new o_2(2)
                                .b("kind", "Variable")
                                .b("variableName", "query")
                                .a())
                        .a(), true, Collections.emptyList())
        };

        /**
         * May be null; equals, hashCode and toString all handle that.
         */
        final List searchContent;

        /**
         * Hash and string are cached once. The list must not change after construction, or the
         * cached values go stale.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public Data(List searchContent) {
            this.searchContent = searchContent;
        }

        public List getSearchContent() {
            return this.searchContent;
        }

        /**
         * {@inheritDoc}
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                Data that = (Data) obj;
                return (this.searchContent == null) ? (that.searchContent == null)
                        : this.searchContent.equals(that.searchContent);
            }
            return false;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int hashCode() {
            // Races only repeat the same computation, so the volatile flag suffices. Example: an
            // empty list hashes to 1, giving 1000003 ^ 1 = 1000002; a null list gives 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (searchContent == null) ? 0 : searchContent.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "searchContent=" + searchContent + "}";
            }
            return cachedToString;
        }

        public static final class DataMapper implements d3.m_2 {
            final SearchContent.SearchContentMapper searchContentMapper = new SearchContent.SearchContentMapper();

            @Override
            public Data map(d3.n_2 reader) {
                // Reads the list field; each element is an object mapped by SearchContentMapper.
                List searchContent = reader.c(RESPONSE_FIELDS[0], new d3.n_2.b_2() {
                    @Override
                    public SearchContent read(d3.n_2.a_2 reader) {
                        return (SearchContent) reader.a(new d3.n_2.c_2() {
                            @Override
                            public SearchContent read(d3.n_2 reader) {
                                return searchContentMapper.map(reader);
                            }
                        });
                    }
                });

                return new Data(searchContent);
            }
        }
    }

    public static class SearchContent {
        static final b3.p_2[] RESPONSE_FIELDS = {
                b3.p_2.g("__typename", "__typename", null, false, Collections.emptyList()),
                b3.p_2.g("__typename", "__typename", null, false, Collections.emptyList())
        };

        final String typename;

        /**
         * Both fields are checked for null in the constructor, so equals and hashCode use them
         * directly.
         */
        private final Fragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public SearchContent(String typename, Fragments fragments) {
            this.typename = (String) p_2.b(typename, "__typename == null");
            this.fragments = (Fragments) p_2.b(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof SearchContent) {
                SearchContent that = (SearchContent) obj;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Mixes each field in by multiply then XOR, so the field order changes the result.
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "SearchContent{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        public static class Fragments {
            /**
             * May be null; equals and hashCode treat two nulls as equal.
             */
            final SearchFragment2 searchFragment;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public Fragments(SearchFragment2 searchFragment) {
                this.searchFragment = searchFragment;
            }

            public SearchFragment2 getSearchFragment() {
                return this.searchFragment;
            }

            /**
             * {@inheritDoc}
             */
            @SuppressWarnings("unchecked")
            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (obj instanceof Fragments) {
                    Fragments that = (Fragments) obj;
                    return (this.searchFragment == null) ? (that.searchFragment == null)
                            : this.searchFragment.equals(that.searchFragment);
                }
                return false;
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (searchFragment == null) ? 0 : searchFragment.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{"
                            + "searchFragment=" + searchFragment
                            + "}";
                }
                return cachedToString;
            }

            public static final class FragmentsMapper implements d3.m_2 {
                /**
                 * The __typename field is paired with this fixed list of type names for reading
                 * the search fragment.
                 */
                static final b3.p_2[] RESPONSE_FIELDS = {
                        b3.p_2.c("__typename", "__typename", Arrays.asList(new b3.p_2.b_2[] {
                                b3.p_2.b_2.a(new String[] {"Article", "Audio", "Chappatte", "Dossier", "ExternalTeaser", "Gallery", "Note", "Podcast", "Video"})
                        }))
                };

                final SearchFragment2.Mapper2 searchFragmentMapper = new SearchFragment2.Mapper2();

                @Override
                public Fragments map(d3.n_2 reader) {
                    // The result can be null, and Fragments accepts that.
                    SearchFragment2 searchFragment = (SearchFragment2) reader.f(RESPONSE_FIELDS[0], new d3.n_2.c_2() {
                        @Override
                        public SearchFragment2 read(d3.n_2 reader) {
                            return searchFragmentMapper.map(reader);
                        }
                    });

                    return new Fragments(searchFragment);
                }
            }
        }

        public static final class SearchContentMapper implements d3.m_2 {
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

            @Override
            public SearchContent map(d3.n_2 reader) {
                // The typename is read first, then the fragments from the same reader.
                String typename = reader.e(RESPONSE_FIELDS[0]);
                Fragments fragments = fragmentsMapper.map(reader);
                return new SearchContent(typename, fragments);
            }
        }
    }
}
