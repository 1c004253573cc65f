/*
 * Defines a GraphQL mutation that removes a bookmark and parses the server's reply into value
 * objects. A caller supplies a non-null RemoveBookmarkInput, either directly or through Builder.
 * Variables writes it as a nested JSON object through the input's own marshaller when
 * composeRequestBody builds the body with QUERY_DOCUMENT. On reply, parse hands the source to
 * SimpleOperationResponseParser; DataMapper then reads the removeBookmark object through
 * RemoveBookmarkMapper into a RemoveBookmark that holds the returned clientMutationId and a list
 * of error strings.
 */
package app.bookmarks2;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.Buffer;
import okio.BufferedSource;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
import type.RemoveBookmarkInput;




import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mutation that removes a bookmark. It implements Mutation rather than Query, while supplying
 * the same operation members.
 */
public final class RemoveBookmarkMutation implements Mutation {
  /**
   * Minified once when the class loads. The three selected fields must stay in step with
   * RemoveBookmark.FIELDS, which RemoveBookmarkMapper reads by index.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "mutation removeBookmark($input: RemoveBookmarkInput!) {\n"
          + "  removeBookmark(input: $input) {\n"
          + "    __typename\n"
          + "    clientMutationId\n"
          + "    errors\n"
          + "  }\n"
          + "}"
  );

  /**
   * A single shared instance returned by name() for every mutation object.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "removeBookmark";
    }
  };

  private final RemoveBookmarkMutation.Variables variables;

  public RemoveBookmarkMutation(RemoveBookmarkInput input) {
    // A null input throws here, before any request can be built without the required $input
    // variable.
    Utils.checkNotNull(input, "input == null");
    variables = new Variables(input);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The other three parse overloads end here; the parser builds Data through
    // responseFieldMapper.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The flags false and true mean: no automatic persisted query, and the full mutation text goes
    // into the body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String operationId() {
    // A fixed identifier for this operation; it is the same whatever input is passed.
    return "e9eb55089199adb86fb175344cf0fd047f7fdeea3e14202c8faeef52c20ba3f8";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Response data is passed through unchanged.
  public RemoveBookmarkMutation.Data castData(RemoveBookmarkMutation.Data data) {
    return data;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // The cast only succeeds for Data built by this mutation's DataMapper; any other Data type
    // throws ClassCastException.
    return castData((RemoveBookmarkMutation.Data) data);
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // A fresh mapper per call, so separate parses share no mapper objects.
    return new Data.DataMapper();
  }

  @Override
  public RemoveBookmarkMutation.Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static RemoveBookmarkMutation.Builder builder() {
    return new RemoveBookmarkMutation.Builder();
  }



  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries,
                                boolean withQueryDocument,
      ScalarTypeAdapters customScalarTypeAdapters) {
    // Lets the caller pick both flags; the shorter overloads fix them to false and true.
    return OperationRequestBodyComposer
        .compose(this, autoPersistQueries, withQueryDocument, customScalarTypeAdapters);
  }

  /**
   * A mutable holder for the input; null is allowed until build is called.
   */
  public static final class Builder {
    private RemoveBookmarkInput input;

    Builder() {
    }

    public RemoveBookmarkMutation.Builder input(RemoveBookmarkInput input) {
      this.input = input;
      return this;
    }

    public RemoveBookmarkMutation build() {
      // Checks at build time; the constructor repeats the same check.
      Utils.checkNotNull(input, "input == null");
      return new RemoveBookmarkMutation(input);
    }
  }

  /**
   * Keeps the input both as a field for the body marshaller and in valueMap for keyed lookup.
   */
  public static final class Variables extends Operation.Variables {
    private final RemoveBookmarkInput input;

    private final transient Map valueMap = new LinkedHashMap<>();

    Variables(RemoveBookmarkInput input) {
      this.input = input;
      // This key must match the $input variable declared in QUERY_DOCUMENT.
      this.valueMap.put("input", input);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Delegates to the input's own marshaller, so RemoveBookmarkInput decides which fields
          // appear inside the JSON object.
          writer.writeObject("input", RemoveBookmarkMutation.Variables.this.input.marshaller());
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view, so callers can't change the stored variable through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * The root of the reply. FIELDS declares removeBookmark nullable, so the getter may return null.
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
     * Its single entry is the nullable (true) removeBookmark object, whose input argument is bound
     * to the $input variable.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forObject("removeBookmark", "removeBookmark", new UnmodifiableMapBuilder(1)
            .put("input", new UnmodifiableMapBuilder(2)
                .put("kind", "Variable")
                .put("variableName", "input")
            .build())
        .build(), true, Collections.emptyList())
    };

    final RemoveBookmark removeBookmark;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(RemoveBookmark removeBookmark) {
      this.removeBookmark = removeBookmark;
    }

    public RemoveBookmark getRemoveBookmark() {
      return this.removeBookmark;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RemoveBookmarkMutation.Data) {
        RemoveBookmarkMutation.Data that = (RemoveBookmarkMutation.Data) o;
        // Null-safe: two Data objects that both hold a null removeBookmark are equal.
        return ((this.removeBookmark == null) ? (that.removeBookmark == null) : this.removeBookmark.equals(that.removeBookmark));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag, not a zero check, marks the hash as computed. With removeBookmark null, h = 1 *
      // 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= ((removeBookmark == null) ? 0 : removeBookmark.hashCode());
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
            + "removeBookmark=" + removeBookmark
            + "}";
      }
      return cachedToString;
    }

    public static final class DataMapper implements ResponseFieldMapper {
      /**
       * Created once per DataMapper and reused for every map call.
       */
      final RemoveBookmark.RemoveBookmarkMapper removeBookmarkMapper = new RemoveBookmark.RemoveBookmarkMapper();

      @Override
      public Data map(ResponseReader reader) {
        final RemoveBookmark removeBookmark = (RemoveBookmark) reader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {
          @Override
          public RemoveBookmark read(ResponseReader reader) {
            return removeBookmarkMapper.map(reader);
          }
        });
        return new RemoveBookmarkMutation.Data(removeBookmark);
      }
    }
  }

  /**
   * The reply payload: __typename and errors are required, while clientMutationId may be null.
   */
  public static class RemoveBookmark {
    /**
     * Read by index in RemoveBookmarkMapper: 0 is the non-null __typename, 1 is the nullable
     * clientMutationId, and 2 is the non-null (false) errors list.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("clientMutationId", "clientMutationId", null, true, Collections.emptyList()),
        ResponseField.forList("errors", "errors", null, false, Collections.emptyList())
    };

    final String typename;

    final String clientMutationId;

    final List errors;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public RemoveBookmark(String typename, String clientMutationId, List errors) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.clientMutationId = clientMutationId;
      // A null errors list throws here; an empty list is accepted.
      this.errors = Utils.checkNotNull(errors, "errors == null");
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List getErrors() {
      return this.errors;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RemoveBookmarkMutation.RemoveBookmark) {
        RemoveBookmarkMutation.RemoveBookmark that = (RemoveBookmarkMutation.RemoveBookmark) o;
        // typename and errors are compared directly because the constructor rejects null for both;
        // only clientMutationId needs the null-safe branch.
        return this.typename.equals(that.typename)
          && ((this.clientMutationId == null) ? (that.clientMutationId == null) : this.clientMutationId.equals(that.clientMutationId))
          && this.errors.equals(that.errors);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Three multiply-by-1000003-then-XOR steps in field order; a null clientMutationId
        // contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= ((clientMutationId == null) ? 0 : clientMutationId.hashCode());
        h *= 1000003;
        h ^= errors.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "RemoveBookmark{"
          + "__typename=" + typename + ", "
          + "clientMutationId=" + clientMutationId + ", "
          + "errors=" + errors
          + "}";
      }
      return cachedToString;
    }

    public static final class RemoveBookmarkMapper implements ResponseFieldMapper {


      @Override
      public RemoveBookmarkMutation.RemoveBookmark map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String clientMutationId = reader.readString(FIELDS[1]);
        // Each element is read as a plain string, so errors holds Strings in reply order.
        final List errors = reader.readList(FIELDS[2], new ResponseReader.ListReader() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        // The constructor rejects a null typename or errors list, so a reply missing either one
        // fails here.
        return new RemoveBookmarkMutation.RemoveBookmark(typename, clientMutationId, errors);
      }
    }
  }
}
