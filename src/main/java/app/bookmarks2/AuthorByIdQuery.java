/*
 * Builds the authorById GraphQL request for one author id and turns its JSON response into an
 * immutable Data tree. A caller creates the query through the constructor or Builder. The library
 * then composes the request body from QUERY_DOCUMENT and the Variables marshaller, and parse hands
 * the response to Data.Mapper2. That mapper reads the optional authorById object:
 * AuthorById.Mapper2 reads its __typename, then Fragments.Mapper2 reads the author details from
 * that same JSON object through AuthorDetailFragment's mapper. The value classes cache hashCode
 * and toString on first use, which relies on their final fields never changing.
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
import type.CustomType;

import app.article.AuthorDetailFragment;



import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthorByIdQuery implements Query {
  /**
   * Minified once, when the class is initialised. The document must define every fragment it
   * spreads, so all five fragments reachable from AuthorDetailFragment appear here. The aliases
   * such as medium:derivative let one photo or image request several derivative styles under
   * distinct response keys.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query authorById($id: ID!) {\n"
      + "  authorById(id: $id) {\n"
      + "    __typename\n"
      + "    ...AuthorDetailFragment\n"
      + "  }\n"
      + "}\n"
      + "fragment AuthorDetailFragment on Author {\n"
      + "  __typename\n"
      + "  id\n"
      + "  articles {\n"
      + "    __typename\n"
      + "    ...RelatedArticlesFragment\n"
      + "  }\n"
      + "  biography\n"
      + "  displayName\n"
      + "  email\n"
      + "  origin\n"
      + "  photo {\n"
      + "    __typename\n"
      + "    description\n"
      + "    copyright\n"
      + "    medium:derivative(style: MEDIUM) {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "    large:derivative(style: LARGE) {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "  }\n"
      + "  title\n"
      + "  twitterHandle {\n"
      + "    __typename\n"
      + "    label\n"
      + "    link\n"
      + "  }\n"
      + "}\n"
      + "fragment RelatedArticlesFragment on Block {\n"
      + "  __typename\n"
      + "  title\n"
      + "  display\n"
      + "  content {\n"
      + "    __typename\n"
      + "    ...RelatedArticle\n"
      + "    ...RelatedContent\n"
      + "  }\n"
      + "}\n"
      + "fragment RelatedArticle on Article {\n"
      + "  __typename\n"
      + "  id\n"
      + "  title\n"
      + "  paywallStatus\n"
      + "  sponsor {\n"
      + "    __typename\n"
      + "    ...SponsorFragment\n"
      + "  }\n"
      + "}\n"
      + "fragment RelatedContent on ContentInterface {\n"
      + "  __typename\n"
      + "  id\n"
      + "  title\n"
      + "  kicker\n"
      + "  genre\n"
      + "  isActiveLive\n"
      + "  lead\n"
      + "  link\n"
      + "  image {\n"
      + "    __typename\n"
      + "    small:derivative(style: SMALL) {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "    medium:derivative(style: MEDIUM) {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "    big:derivative(style: TOWER) {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "  }\n"
      + "  datePublication\n"
      + "  dateModification\n"
      + "  ... on Audio {\n"
      + "    duration\n"
      + "  }\n"
      + "}\n"
      + "fragment SponsorFragment on Sponsor {\n"
      + "  __typename\n"
      + "  leadText\n"
      + "  link\n"
      + "  type\n"
      + "  logo {\n"
      + "    __typename\n"
      + "    original:derivative(style: ORIGINAL) {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "  }\n"
      + "  callToAction {\n"
      + "    __typename\n"
      + "    ...LinkFragment\n"
      + "  }\n"
      + "  internalType\n"
      + "  message\n"
      + "  messageTitle\n"
      + "  name\n"
      + "}\n"
      + "fragment LinkFragment on Link {\n"
      + "  __typename\n"
      + "  link\n"
      + "  label\n"
      + "}"
  );

  /**
   * Must match the operation name inside QUERY_DOCUMENT, since name() reports this value for the
   * request.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {

    @Override
    public String name() {
      return "authorById";
    }
  };

  /**
   * Set once in the constructor, so every request from this instance sends the same id.
   */
  private final Variables variables;

  /**
   * Rejects a null id at once, so the request body never carries a missing required ID! variable.
   */
  public AuthorByIdQuery(String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new Variables(id);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // A fresh mapper per call, whose nested mappers read Data, then AuthorById, then Fragments.
    return new Data.Mapper2();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ByteString composeRequestBody(
      boolean autoPersistQuery, boolean withQueryDocument, ScalarTypeAdapters scalarTypes) {
    // Both flags and the scalar adapters are passed straight through; the other composeRequestBody
    // overloads fix the flags instead.
    return OperationRequestBodyComposer.compose(this, autoPersistQuery, withQueryDocument, scalarTypes);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here. The library reads the JSON envelope and maps its data object
    // with responseFieldMapper().
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so that they take the same BufferedSource path as streamed
    // input.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response parse(BufferedSource source) throws IOException {
    // ScalarTypeAdapters.DEFAULT holds no custom adapters, so only built-in scalar handling
    // applies to the id.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // autoPersistQuery false and withQueryDocument true mean the full QUERY_DOCUMENT text is
    // always sent.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String operationId() {
    // A fixed identifier returned unchanged, which the library can send in place of the document
    // text.
    return "951033727595834df4cd78ee5120cd392cd5563612a62ed91d4455b6b87f0977";
  }

  @Override
  public Variables variables() {
    return variables;
  }

  public Data adaptData(Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // Casts without checking, so passing any Operation.Data other than this query's Data throws
    // ClassCastException.
    return adaptData((Data) data);
  }

  /**
   * Holds the one id variable in two forms: marshaller() writes it into the request JSON, and
   * valueMap() exposes it as a map.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps the insertion order, so "id" comes first; it is transient, so it is
     * left out of Java serialization.
     */
    private final transient Map valueMap = new LinkedHashMap<>();

    private final String id;

    Variables(String id) {
      this.id = id;
      valueMap.put("id", id);
    }

    static String getId(Variables variables) {
      return variables.id;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the id through the ID custom scalar, so any adapter registered for
          // CustomType.ID in the ScalarTypeAdapters decides its JSON form.
          writer.writeCustom("id", CustomType.ID, getId(Variables.this));
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view: callers cannot change the variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * The root of the parsed result, holding the single top-level field; authorById may be null when
   * the server finds no author.
   */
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
     * Declares authorById as a nullable object taking the argument id from the variable named id,
     * so the reader knows its response key and arguments.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("authorById", "authorById", new UnmodifiableMapBuilder(1)
        .put("id", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * Null is allowed here, unlike the non-null fields of AuthorById and Fragments.
     */
    final AuthorById authorById;

    /**
     * The cached string and hash are transient, so they are dropped by Java serialization, and
     * volatile, so other threads see them.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(AuthorById authorById) {
      this.authorById = authorById;
    }

    public AuthorById getAuthorById() {
      return this.authorById;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects with a null authorById count as equal.
        return ((this.authorById == null) ? (that.authorById == null) : this.authorById.equals(that.authorById));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two threads may race and compute the hash twice. That is harmless, because the result is
      // the same and the flag is written after the value it guards.
      if (!hashCodeComputed) {
        int h = 1;
        // With a null authorById the hash is 1 * 1000003 ^ 0 = 1000003; otherwise the child's hash
        // is XORed into 1000003.
        h *= 1000003;
        h ^= (this.authorById == null) ? 0 : this.authorById.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Concatenation calls authorById.toString, which builds and caches the whole nested string
      // once.
      if (cachedToString == null) {
        cachedToString = "Data{"
            + "authorById=" + authorById
            + "}";
      }
      return cachedToString;
    }

    public static final class Mapper2 implements ResponseFieldMapper {
      final AuthorById.Mapper2 authorByIdMapper = new AuthorById.Mapper2();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the object at the authorById key. Because FIELDS[0] is optional, a JSON null
        // yields null here, which the Data constructor accepts.
        final AuthorById authorById = (AuthorById) reader.readObject(FIELDS[0],
            new ResponseReader.ObjectReader() {
          @Override
          public AuthorById read(ResponseReader reader) {
            return authorByIdMapper.map(reader);
          }
        });
        return new Data(authorById);
      }
    }
  }

  /**
   * Lets the id be set after creation. build() still rejects null, so an unset id fails there
   * rather than in the request.
   */
  public static final class Builder {
    private String id;

    Builder() {
    }

    public AuthorByIdQuery build() {
      // Checked here with the same message as the constructor, so the failure points at the
      // Builder call.
      Utils.checkNotNull(id, "id == null");
      return new AuthorByIdQuery(id);
    }

    public AuthorByIdQuery.Builder setId(String id) {
      this.id = id;
      return this;
    }
  }

  /**
   * The author object as read from the response: its __typename plus the fields of
   * AuthorDetailFragment, grouped in Fragments.
   */
  public static class AuthorById {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    /**
     * Never null after construction, so equals and hashCode use it without null checks.
     */
    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AuthorById(String typename, Fragments fragments) {
      // Utils.checkNotNull throws NullPointerException, so a response lacking __typename or
      // fragment data fails mapping here instead of producing a partial object.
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
      }
      if (o instanceof AuthorById) {
        AuthorById that = (AuthorById) o;
        // typename is compared first, so objects of different GraphQL types are never equal even
        // if their fragment data match.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // The chained multiply and XOR run in int arithmetic and wrap on overflow: h = (1000003 ^
        // typename.hashCode()) * 1000003 ^ fragments.hashCode().
        int h = 1;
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
        cachedToString = "AuthorById{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return cachedToString;
    }

    public static final class Mapper2 implements ResponseFieldMapper {
      final Fragments.Mapper2 fragmentsMapper = new Fragments.Mapper2();

      @Override
      public AuthorById map(ResponseReader reader) {
        // The __typename must be read before the fragments because the AuthorById constructor
        // requires both.
        final String typename = reader.readString(FIELDS[0]);
        // The fragment mapper gets the same reader, not a nested one: the fragment's fields sit in
        // the same JSON object as __typename.
        final Fragments fragments = fragmentsMapper.map(reader);
        return new AuthorById(typename, fragments);
      }
    }

    /**
     * Wraps the one spread fragment so that callers reach the author fields through
     * getAuthorDetailFragment().
     */
    public static class Fragments {
      final AuthorDetailFragment authorDetailFragment;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(AuthorDetailFragment authorDetailFragment) {
        this.authorDetailFragment = Utils.checkNotNull(authorDetailFragment, "authorDetailFragment == null");
      }

      public AuthorDetailFragment getAuthorDetailFragment() {
        return this.authorDetailFragment;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.authorDetailFragment.equals(that.authorDetailFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= authorDetailFragment.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
              + "authorDetailFragment=" + authorDetailFragment
              + "}";
        }
        return cachedToString;
      }

      public static final class Mapper2 implements ResponseFieldMapper {
        /**
         * A fragment entry keyed on __typename, with an empty condition list, which readFragment
         * uses to decide how to read the fragment.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final AuthorDetailFragment.AuthorDetailFragmentMapper authorDetailFragmentMapper = new AuthorDetailFragment.AuthorDetailFragmentMapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The ObjectReader delegates to AuthorDetailFragment's own mapper, which reads id,
          // articles, photo and the other author fields.
          final AuthorDetailFragment authorDetailFragment = (AuthorDetailFragment) reader.readFragment(FIELDS[0],
              new ResponseReader.ObjectReader() {
            @Override
            public AuthorDetailFragment read(ResponseReader reader) {
              return authorDetailFragmentMapper.map(reader);
            }
          });
          return new Fragments(authorDetailFragment);
        }
      }
    }
  }
}
