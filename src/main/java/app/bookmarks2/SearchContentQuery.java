/*
 * Defines a GraphQL query with one required string variable, and maps the reply's searchContent
 * list into Data, a list of SearchContent items that each hold a __typename and a SearchFragment2.
 * Apollo's OperationRequestBodyComposer and SimpleOperationResponseParser call back into
 * queryDocument, variables, operationId and responseFieldMapper on this object to build requests
 * and read replies. Parsing runs DataMapper, then SearchContentMapper for each list item, then
 * FragmentsMapper, then SearchFragment2.Mapper2, all on the same reader. Each value class builds
 * its hash code and string on first use and then reuses them.
 */
package app.bookmarks2;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.Buffer;
import okio.BufferedSource;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import okio.ByteString;

import app.article.SearchFragment2;



import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SearchContentQuery implements Query {
    /**
     * The query and its three fragments are minified once when the class loads; this text is what
     * goes into the request body whenever the query document is included.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query searchContent($query: String!) {\n  searchContent(query: $query) {\n    __typename\n    ...SearchFragment\n  }\n}\nfragment SearchFragment on ContentInterface {\n  __typename\n  id\n  link\n  title\n  lead\n  image {\n    __typename\n    small:derivative(style: SMALL) {\n      __typename\n      url\n      height\n      width\n    }\n  }\n  kicker\n  datePublication\n  paywallStatus\n  sponsor {\n    __typename\n    ...SponsorFragment\n  }\n}\nfragment SponsorFragment on Sponsor {\n  __typename\n  leadText\n  link\n  type\n  logo {\n    __typename\n    original:derivative(style: ORIGINAL) {\n      __typename\n      url\n    }\n  }\n  callToAction {\n    __typename\n    ...LinkFragment\n  }\n  internalType\n  message\n  messageTitle\n  name\n}\nfragment LinkFragment on Link {\n  __typename\n  link\n  label\n}");
    /**
     * Reported name of the operation, matching the operation name declared in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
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
     * Rejects a null query before Variables is built, so every instance carries a non-null query
     * variable whether it is made here or through Builder.
     */
    public SearchContentQuery(String query) {
        Utils.checkNotNull(query, "query == null");
        variableValues = new Variables(query);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ResponseFieldMapper responseFieldMapper() {
        // Returns a new DataMapper on each call, and each mapper creates its own child mappers, so
        // no mapper state is shared between parses.
        return new Data.DataMapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Delegates to OperationRequestBodyComposer with this operation and the two flags unchanged.
     */
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so the BufferedSource overload does the parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response parse(BufferedSource source) throws IOException {
    // The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT and then delegate to
    // the two-argument versions.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Passing false and true means no automatic persisted query and the full query text included
    // in the body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

    @Override
    public String operationId() {
        return "a9c8bf669d0b170cadf215630be7f88944c8a1b12a325ac2a667948f1523b3df";
    }

    @Override
    public Variables variables() {
        return variableValues;
    }

    /**
     * Identity hook, so wrapData hands the parsed Data back unchanged.
     */
    public Data adaptData(Data data) {
        return data;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object wrapData(Operation.Data data) {
        // The cast assumes the data came from DataMapper; any other Operation.Data type would
        // throw ClassCastException.
        return adaptData((Data) data);
    }

    /**
     * Builds {@link SearchContentQuery} instances.
     */
    public static final class Builder {
        /**
         * Stays null until setQuery is called, so calling build first fails the null check.
         */
        private String query;

        Builder() {
        }

        public SearchContentQuery build() {
            Utils.checkNotNull(query, "query == null");
            return new SearchContentQuery(query);
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered map kept in step with the single query field; transient keeps it out
         * of Java serialization of the variables.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String query;

        Variables(String query) {
            this.query = query;
            // The key "query" matches the $query variable of QUERY_DOCUMENT and the name the
            // marshaller writes.
            valueMap.put("query", query);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the value into the request's variables object under the same name the
                    // document declares as $query.
                    writer.writeString("query", query);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Each call wraps the same map in a read-only view, so callers cannot add or change
            // variables.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class Data implements Operation.Data {
    /**
     * The app keeps no normalized cache (NetworkModule sets none), so no response is written back
     * and Data has no marshalling.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      throw new UnsupportedOperationException("Data is not written back: no normalized cache");
    }

        /**
         * The single list field passes its query argument as a Variable reference to $query,
         * filled from the operation's variables; the true flag marks the field optional, so the
         * list may be null.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forList("searchContent", "searchContent", new UnmodifiableMapBuilder(1)
                        .put("query", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "query")
                                .build())
                        .build(), true, Collections.emptyList())
        };

        /**
         * Raw list of SearchContent items as built by DataMapper; it is null when the reply
         * carries no list.
         */
        final List searchContent;

        /**
         * This cache and the two hash fields are volatile, so a value one thread computes is
         * visible to others; a race at worst computes the same value twice.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        /**
         * A separate flag is needed because a hash code of 0 is valid and could not otherwise be
         * told apart from not yet computed.
         */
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
                // Null-safe comparison: two Data objects that both have a null list are equal.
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
            // Example: h starts at 1, times 1000003 gives 1000003, then it is XORed with the
            // list's hash; a null list leaves 1000003.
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
            // Built on first call and then reused; the list reference is final, so the cached text
            // keeps naming the same list.
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "searchContent=" + searchContent + "}";
            }
            return cachedToString;
        }

        public static final class DataMapper implements ResponseFieldMapper {
            final SearchContent.SearchContentMapper searchContentMapper = new SearchContent.SearchContentMapper();

            @Override
            public Data map(ResponseReader reader) {
                // readList calls this ListReader once per element; each element is read as a
                // nested object and mapped by the one shared searchContentMapper.
                List searchContent = reader.readList(RESPONSE_FIELDS[0], new ResponseReader.ListReader() {
                    @Override
                    public SearchContent read(ResponseReader.ListItemReader reader) {
                        return (SearchContent) reader.readObject(new ResponseReader.ObjectReader() {
                            @Override
                            public SearchContent read(ResponseReader reader) {
                                return searchContentMapper.map(reader);
                            }
                        });
                    }
                });

                // The list is passed on as read, which includes null when the optional field is
                // absent.
                return new Data(searchContent);
            }
        }
    }

    public static class SearchContent {
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };

        final String typename;

        private final Fragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public SearchContent(String typename, Fragments fragments) {
            // Both checks throw on null, which is why equals and hashCode below use these fields
            // without null guards.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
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
                // Equal only if both the type name and the fragments match; no null handling is
                // needed because the constructor forbids nulls.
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
                // Mixes two fields in turn: ((1000003 ^ typename hash) * 1000003) ^ fragments
                // hash, with int overflow wrapping silently.
                h *= 1000003;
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
             * May be null, since FragmentsMapper passes on whatever readFragment returns; equals
             * and hashCode handle that case explicitly.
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
                    // Null-safe comparison matching hashCode, where a null fragment contributes 0.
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

            public static final class FragmentsMapper implements ResponseFieldMapper {
                /**
                 * The fragment applies only when the item's __typename is one of the nine listed
                 * content types named in the condition.
                 */
                static final ResponseField[] RESPONSE_FIELDS = {
                        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                                ResponseField.Condition.typeCondition(new String[] {"Article", "Audio", "Chappatte", "Dossier", "ExternalTeaser", "Gallery", "Note", "Podcast", "Video"})
                        }))
                };

                final SearchFragment2.Mapper2 searchFragmentMapper = new SearchFragment2.Mapper2();

                @Override
                public Fragments map(ResponseReader reader) {
                    // Reads from the same reader SearchContentMapper was given, so the fragment's
                    // fields come from the same JSON object as __typename.
                    SearchFragment2 searchFragment = (SearchFragment2) reader.readFragment(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader() {
                        @Override
                        public SearchFragment2 read(ResponseReader reader) {
                            return searchFragmentMapper.map(reader);
                        }
                    });

                    return new Fragments(searchFragment);
                }
            }
        }

        public static final class SearchContentMapper implements ResponseFieldMapper {
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

            @Override
            public SearchContent map(ResponseReader reader) {
                // Reads __typename first and then the fragments from the same object; the
                // constructor then throws if either is null.
                String typename = reader.readString(RESPONSE_FIELDS[0]);
                Fragments fragments = fragmentsMapper.map(reader);
                return new SearchContent(typename, fragments);
            }
        }
    }
}
