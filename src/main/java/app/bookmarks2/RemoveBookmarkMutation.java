package app.bookmarks2;

import app.codec.FunctionDescriptor;
import app.codec.Operation;
import app.codec.OperationName;
import app.codec.ResponseField;
import app.codec.TypeMarker;

import app.codecutil.InputFieldWriter;
import app.codecutil.Marshaller;
import app.codecutil.MapBuilder;
import app.codecutil.QueryDocumentNormalizer;
import app.codecutil.RequestBodyComposer;
import app.codecutil.ResponseFieldMapper;
import app.codecutil.ResponseReader;
import app.codecutil.Utils;

import app.schema.RemoveBookmarkInput;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mutation that removes a bookmark. It implements TypeMarker rather than Query, while supplying
 * the same operation members.
 */
public final class RemoveBookmarkMutation implements TypeMarker {
  public static final String QUERY_DOCUMENT = QueryDocumentNormalizer.minify(
      "mutation removeBookmark($input: RemoveBookmarkInput!) {\n"
          + "  removeBookmark(input: $input) {\n"
          + "    __typename\n"
          + "    clientMutationId\n"
          + "    errors\n"
          + "  }\n"
          + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "removeBookmark";
    }
  };

  private final RemoveBookmarkMutation.Variables variables;

  public RemoveBookmarkMutation(RemoveBookmarkInput input) {
    // input is required. A null fails before Variables is built, so marshal can dereference it.
    Utils.checkNotNull(input, "input == null");
    variables = new Variables(input);
  }

  @Override
  public String operationId() {
    // This is a literal, not derived from QUERY_DOCUMENT, so editing the document leaves it
    // unchanged.
    return "e9eb55089199adb86fb175344cf0fd047f7fdeea3e14202c8faeef52c20ba3f8";
  }

  @Override
  public String queryString() {
    return QUERY_DOCUMENT;
  }

  // Response data is passed through unchanged.
  public RemoveBookmarkMutation.Data castData(RemoveBookmarkMutation.Data data) {
    return data;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // Throws ClassCastException for Data from a different operation.
    return castData((RemoveBookmarkMutation.Data) data);
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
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
  public okio.f composeRequestBody(boolean autoPersistQueries,
                                boolean withQueryDocument,
      FunctionDescriptor customScalarTypeAdapters) {
    return RequestBodyComposer
        .compose(this, autoPersistQueries, withQueryDocument, customScalarTypeAdapters);
  }

  public static final class Builder {
    private RemoveBookmarkInput input;

    Builder() {
    }

    public RemoveBookmarkMutation.Builder input(RemoveBookmarkInput input) {
      this.input = input;
      return this;
    }

    public RemoveBookmarkMutation build() {
      // The builder repeats the check, so a missing input fails in build with the constructor's
      // message.
      Utils.checkNotNull(input, "input == null");
      return new RemoveBookmarkMutation(input);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final RemoveBookmarkInput input;

    private final transient Map valueMap = new LinkedHashMap<>();

    Variables(RemoveBookmarkInput input) {
      this.input = input;
      // The map holds the input object itself, not its marshalled form.
      this.valueMap.put("input", input);
    }

    @Override
    public Marshaller marshaller() {
      return new Marshaller() {
        @Override
        public void marshal(InputFieldWriter writer) {
          // input is written as a nested object through its own marshaller. The key must match
          // $input in the document.
          writer.writeObject("input", RemoveBookmarkMutation.Variables.this.input.marshaller());
        }
      };
    }

    @Override
    public Map valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The removeBookmark field's input argument is bound to the $input variable.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forObject("removeBookmark", "removeBookmark", new MapBuilder(1)
            .put("input", new MapBuilder(2)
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
        return ((this.removeBookmark == null) ? (that.removeBookmark == null) : this.removeBookmark.equals(that.removeBookmark));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // With removeBookmark null the cached hash is 1 * 1000003 ^ 0 = 1000003.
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

  public static class RemoveBookmark {
    /**
     * RemoveBookmarkMapper reads these by position, so reorder both together.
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
      this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
      // clientMutationId may be null; only __typename and errors are checked.
      this.clientMutationId = clientMutationId;
      this.errors = (List) Utils.checkNotNull(errors, "errors == null");
    }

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
        // errors uses List.equals, so the same messages in another order are unequal.
        return this.typename.equals(that.typename)
          && ((this.clientMutationId == null) ? (that.clientMutationId == null) : this.clientMutationId.equals(that.clientMutationId))
          && this.errors.equals(that.errors);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag, not a zero check, marks the hash as cached. The volatile flag is set after the
      // value, so readers that see it also see the hash.
      if (!hashCodeComputed) {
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
        // errors must be present: its FIELDS entry has false and the constructor rejects null. A
        // missing list throws, while an empty list is accepted. Each element is read as a string.
        final List errors = reader.readList(FIELDS[2], new ResponseReader.ListReader() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        return new RemoveBookmarkMutation.RemoveBookmark(typename, clientMutationId, errors);
      }
    }
  }
}
