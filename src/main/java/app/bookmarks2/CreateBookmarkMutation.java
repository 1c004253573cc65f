/*
 * Defines the GraphQL mutation that creates a bookmark from one CreateBookmarkInput and maps the
 * server's reply into immutable value objects. Callers make the operation with the constructor or
 * the Builder. The Apollo runtime then takes the document, variables and request body from it, and
 * on a reply calls parse, which hands the JSON to Data.Mapper2. That mapper reads createBookmark
 * with CreateBookmark.Mapper2. Its content field goes to Content2.Mapper2, which yields AsArticle
 * when the Article fragment matches and AsContent otherwise. The value classes compute their hash
 * code and string once, and Data cannot be marshalled back.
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

import type.CreateBookmarkInput;
import type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CreateBookmarkMutation implements Mutation {
	/**
	 * The document is minified once when the class loads. The field list must match the FIELDS
	 * arrays below, because the mappers read only the fields declared there.
	 */
	public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
			"mutation createBookmark($input: CreateBookmarkInput!) {\n" + "  createBookmark(input: $input) {\n"
					+ "    __typename\n" + "    clientMutationId\n" + "    content {\n" + "      __typename\n"
					+ "      ... on Article {\n" + "        id\n" + "      }\n" + "    }\n" + "    errors\n" + "  }\n"
					+ "}");

	/**
	 * An anonymous constant, so name() returns the same instance on every call.
	 */
	public static final OperationName OPERATION_NAME = new OperationName() {
		@Override
		public String name() {
			return "createBookmark";
		}
	};

	/**
	 * Fixed at construction, and the operation has no setter, so each instance always sends the
	 * same input.
	 */
	private final CreateBookmarkMutation.Variables variables;

	/**
	 * A null input fails here at once, not later when the request body is marshalled.
	 */
	public CreateBookmarkMutation(CreateBookmarkInput input) {
		Utils.checkNotNull(input, "input == null");
		variables = new CreateBookmarkMutation.Variables(input);
	}

	@Override
	public OperationName name() {
		return OPERATION_NAME;
	}

  /**
   * The other three parse overloads funnel into this one. They turn a ByteString into a Buffer and
   * fill in ScalarTypeAdapters.DEFAULT when none is given.
   */
  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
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

  /**
   * With false and true, the body carries the full query document and no persisted-query hash
   * only.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

	/**
	 * A fixed string returned unchanged; the body composer can use it to identify the operation
	 * when persisted queries are enabled.
	 */
	@Override
	public String operationId() {
		return "819255f9f1a1e10f408c3e0071fd5d703d5af2bbbb74af957c165462162dd4ae";
	}

	@Override
	public String queryDocument() {
		return OPERATION_DOCUMENT;
	}

	@Override
	public CreateBookmarkMutation.Variables variables() {
		return variables;
	}

	@Override
	public ResponseFieldMapper responseFieldMapper() {
		// A new mapper per call; parsing starts at the root Data object.
		return new CreateBookmarkMutation.Data.Mapper2();
	}

	public Data wrapTypedData(Data data) {
		return data;
	}

	@Override
	public Object wrapData(Operation.Data data) {
		return wrapTypedData((Data) data);
	}

	public static CreateBookmarkMutation.Builder builder() {
		return new CreateBookmarkMutation.Builder();
	}

	@Override
	public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
		return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
	}

	/**
	 * Holds the single operation variable both as a typed field for marshalling and as a
	 * name-to-value map.
	 */
	public static final class Variables extends Operation.Variables {
		private final CreateBookmarkInput input;

		/**
		 * A LinkedHashMap keeps the keys in insertion order, and transient keeps the map out of
		 * Java serialization.
		 */
		private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

		Variables(CreateBookmarkInput input) {
			this.input = input;
			this.valueMap.put("input", input);
		}

		@Override
		public Map<String, Object> valueMap() {
			return Collections.unmodifiableMap(valueMap);
		}

		@Override
		public InputFieldMarshaller marshaller() {
			// Writes the variable under the name "input", which must match $input in
			// OPERATION_DOCUMENT. It delegates the nested fields to the input's own marshaller.
			return new InputFieldMarshaller() {
				@Override
				public void marshal(InputFieldWriter writer) throws IOException {
					writer.writeObject("input", input.marshaller());
				}
			};
		}
	}

	/**
	 * Common type of the two shapes that content can take; Mapper2 decides which one to build.
	 */
	public interface Content2 {

		final class Mapper2 implements ResponseFieldMapper {

			final CreateBookmarkMutation.AsArticle.Mapper2 asArticleMapper = new CreateBookmarkMutation.AsArticle.Mapper2();

			final CreateBookmarkMutation.AsContent.Mapper2 asContentMapper = new CreateBookmarkMutation.AsContent.Mapper2();

			/**
			 * One fragment field whose type condition is Article; it drives the choice made in
			 * map.
			 */
			static final ResponseField[] FIELDS = {
					ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
							ResponseField.Condition.typeCondition(new String[] {"Article"})})) };

			@Override
			public CreateBookmarkMutation.Content2 map(ResponseReader reader) {

				// The reader returns null when the object's __typename does not meet the Article
				// condition, so the callback only runs for articles.
				CreateBookmarkMutation.AsArticle asArticle = reader.readFragment(FIELDS[0],
						new ResponseReader.ObjectReader<CreateBookmarkMutation.AsArticle>() {
							@Override
							public CreateBookmarkMutation.AsArticle read(ResponseReader reader) {
								return asArticleMapper.map(reader);
							}
						});
				// Example: a reply with __typename "Article" and an id yields AsArticle. Any other
				// type name falls through.
				if (asArticle != null) {
					return asArticle;
				}

				// The fallback keeps only __typename, so content that is not an article is still
				// represented rather than dropped.
				return asContentMapper.map(reader);
			}
		}
	}

	/**
	 * setInput accepts null; the check is deferred to build.
	 */
	public static final class Builder {
		private CreateBookmarkInput input;

		Builder() {
		}

		public CreateBookmarkMutation.Builder setInput(CreateBookmarkInput input) {
			this.input = input;
			return this;
		}

		/**
		 * Throws NullPointerException with "input == null" when setInput was never called or was
		 * given null.
		 */
		public CreateBookmarkMutation build() {
			Utils.checkNotNull(input, "input == null");
			return new CreateBookmarkMutation(input);
		}
	}

	public static class Data implements Operation.Data {
    /**
     * The app keeps no normalized cache (NetworkModule sets none), so no response is written back
     * and Data has no marshalling.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      // Any caller that tries to write this Data back gets an exception rather than an empty
      // write.
      throw new UnsupportedOperationException("Data is not written back: no normalized cache");
    }


		/**
		 * Built on the first toString call and reused afterwards; the fields are final, so the
		 * text cannot go stale.
		 */
		private transient volatile String toStringCache;

		private transient volatile int hashCodeCache;

		/**
		 * A separate flag is needed because a computed hash of 0 could not be told apart from "not
		 * yet computed".
		 */
		private transient volatile boolean hashCodeCacheInitialized;

		final CreateBookmarkMutation.CreateBookmark createBookmark;

		/**
		 * The createBookmark argument input is bound to the variable named input, not to a
		 * literal. The true flag allows a null createBookmark object in the reply.
		 */
		static final ResponseField[] FIELDS = { ResponseField.forObject("createBookmark", "createBookmark",
				new UnmodifiableMapBuilder(1).put("input", new UnmodifiableMapBuilder(2).put("kind", "Variable")
						.put("variableName", "input").build()).build(),
				true, Collections.<ResponseField.Condition>emptyList()) };

		public Data(CreateBookmarkMutation.CreateBookmark createBookmark) {
			this.createBookmark = createBookmark;
		}

		public CreateBookmarkMutation.CreateBookmark getCreateBookmark() {
			return this.createBookmark;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			// Two Data objects are equal when both payloads are null or the payloads are equal.
			if (o instanceof Data) {
				Data that = (Data) o;
				return ((this.createBookmark == null) ? (that.createBookmark == null)
						: this.createBookmark.equals(that.createBookmark));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Example: with a null createBookmark, h = 1 × 1000003 = 1000003, then XOR 0 leaves
			// 1000003.
			if (!this.hashCodeCacheInitialized) {
				int h = 1;
				h *= 1000003;
				h ^= ((this.createBookmark == null) ? 0 : this.createBookmark.hashCode());
				this.hashCodeCache = h;
				this.hashCodeCacheInitialized = true;
			}
			return this.hashCodeCache;
		}

		@Override
		public String toString() {
			if (this.toStringCache == null) {
				this.toStringCache = "Data{" + "createBookmark=" + this.createBookmark + "}";
			}
			return this.toStringCache;
		}

		public static final class Mapper2 implements ResponseFieldMapper {
			final CreateBookmarkMutation.CreateBookmark.Mapper2 createBookmarkMapper = new CreateBookmarkMutation.CreateBookmark.Mapper2();

			@Override
			public CreateBookmarkMutation.Data map(ResponseReader reader) {

				// createBookmark may be null, since its field is optional, and Data accepts that.
				CreateBookmarkMutation.CreateBookmark createBookmark = reader.readObject(FIELDS[0],
						new ResponseReader.ObjectReader<CreateBookmarkMutation.CreateBookmark>() {
							@Override
							public CreateBookmarkMutation.CreateBookmark read(ResponseReader reader) {
								return createBookmarkMapper.map(reader);
							}
						});

				return new CreateBookmarkMutation.Data(createBookmark);
			}
		}
	}

	/**
	 * Used for any content object that did not match the Article fragment.
	 */
	public static class AsContent implements CreateBookmarkMutation.Content2 {

		private transient volatile String toStringCache;

		private transient volatile int hashCodeCache;

		private transient volatile boolean hashCodeCacheInitialized;

		final String typename;

		/**
		 * The false flag marks __typename as non-null in the reply.
		 */
		static final ResponseField[] FIELDS = { ResponseField.forString("__typename", "__typename", null, false,
				Collections.<ResponseField.Condition>emptyList()) };

		/**
		 * A null type name throws NullPointerException with "__typename == null".
		 */
		public AsContent(String typename) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof AsContent) {
				AsContent that = (AsContent) o;
				return this.typename.equals(that.typename);
			}
			return false;
		}

		@Override
		public int hashCode() {
			if (!this.hashCodeCacheInitialized) {
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				this.hashCodeCache = h;
				this.hashCodeCacheInitialized = true;
			}
			return this.hashCodeCache;
		}

		@Override
		public String toString() {
			if (this.toStringCache == null) {
				this.toStringCache = "AsContent{" + "__typename=" + this.typename + "}";
			}
			return this.toStringCache;
		}

		public static final class Mapper2 implements ResponseFieldMapper {

			@Override
			public CreateBookmarkMutation.AsContent map(ResponseReader reader) {
				// Reads only __typename; other fields of the content object are ignored.
				String typename = reader.readString(FIELDS[0]);
				return new CreateBookmarkMutation.AsContent(typename);
			}
		}
	}

	/**
	 * Content of type Article, carrying its type name and id.
	 */
	public static class AsArticle implements CreateBookmarkMutation.Content2 {

		private transient volatile String toStringCache;

		private transient volatile int hashCodeCache;

		private transient volatile boolean hashCodeCacheInitialized;

		final String typename;

		final String articleId;

		static final ResponseField[] FIELDS = {
				ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
				};

		/**
		 * Both values are required; either one being null throws with the matching field name.
		 */
		public AsArticle(String typename, String articleId) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.articleId = Utils.checkNotNull(articleId, "id == null");
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof AsArticle) {
				AsArticle that = (AsArticle) o;
				return this.typename.equals(that.typename) && this.articleId.equals(that.articleId);
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash, so the
			// order typename then id affects the result.
			if (!this.hashCodeCacheInitialized) {
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				h ^= this.articleId.hashCode();
				this.hashCodeCache = h;
				this.hashCodeCacheInitialized = true;
			}
			return this.hashCodeCache;
		}

		@Override
		public String toString() {
			if (this.toStringCache == null) {
				this.toStringCache = "AsArticle{" + "__typename=" + this.typename + ", " + "id=" + this.articleId
						+ "}";
			}
			return this.toStringCache;
		}

		public static final class Mapper2 implements ResponseFieldMapper {
			@Override
			public CreateBookmarkMutation.AsArticle map(ResponseReader reader) {
				// Reads __typename first, matching the order of FIELDS.
				String typename = reader.readString(FIELDS[0]);
				// FIELDS[1] is built with ResponseField.forCustomType and CustomType.ID. This cast depends on that
				// index, so reordering FIELDS breaks it.
				String articleId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
				return new CreateBookmarkMutation.AsArticle(typename, articleId);
			}
		}
	}

	/**
	 * The mutation's payload: type name, optional client mutation id, optional content and a list
	 * of error strings.
	 */
	public static class CreateBookmark {

		private transient volatile String toStringCache;

		private transient volatile int hashCodeCache;

		private transient volatile boolean hashCodeCacheInitialized;

		final String typename;

		final String clientMutationId;

		final CreateBookmarkMutation.Content2 content;

		final List<String> errors;

		/**
		 * The mapper reads these by index 0 to 3, so reordering this array changes what each read
		 * returns.
		 */
		static final ResponseField[] FIELDS = {
				ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("clientMutationId", "clientMutationId", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forObject("content", "content", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forList("errors", "errors", null, false, Collections.<ResponseField.Condition>emptyList())
			};

		/**
		 * clientMutationId and content may be null; typename and errors may not, and a null list
		 * throws.
		 */
		public CreateBookmark(String typename, String clientMutationId, CreateBookmarkMutation.Content2 content,
				List<String> errors) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.clientMutationId = clientMutationId;
			this.content = content;
			this.errors = Utils.checkNotNull(errors, "errors == null");
		}

		public List<String> getErrors() {
			return this.errors;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof CreateBookmark) {
				CreateBookmark that = (CreateBookmark) o;
				// Nullable fields compare as equal when both are null. errors uses List.equals, so
				// element order matters.
				return this.typename.equals(that.typename)
						&& ((this.clientMutationId == null) ? (that.clientMutationId == null)
								: this.clientMutationId.equals(that.clientMutationId))
						&& ((this.content == null) ? (that.content == null) : this.content.equals(that.content))
						&& this.errors.equals(that.errors);
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Null clientMutationId or content contributes 0 before the next multiply by 1000003.
			if (!this.hashCodeCacheInitialized) {
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				h ^= ((this.clientMutationId == null) ? 0 : this.clientMutationId.hashCode());
				h *= 1000003;
				h ^= ((this.content == null) ? 0 : this.content.hashCode());
				h *= 1000003;
				h ^= this.errors.hashCode();
				this.hashCodeCache = h;
				this.hashCodeCacheInitialized = true;
			}
			return this.hashCodeCache;
		}

		@Override
		public String toString() {
			if (this.toStringCache == null) {
				this.toStringCache = "CreateBookmark{" + "__typename=" + this.typename + ", " + "clientMutationId="
						+ this.clientMutationId + ", " + "content=" + this.content + ", " + "errors=" + this.errors
						+ "}";
			}
			return this.toStringCache;
		}

		public static final class Mapper2 implements ResponseFieldMapper {

			final CreateBookmarkMutation.Content2.Mapper2 contentMapper = new CreateBookmarkMutation.Content2.Mapper2();

			@Override
			public CreateBookmarkMutation.CreateBookmark map(ResponseReader reader) {
				String typename = reader.readString(FIELDS[0]);
				String clientMutationId = reader.readString(FIELDS[1]);
				// A null content object leaves content null; otherwise Content2.Mapper2 chooses
				// AsArticle or AsContent.
				CreateBookmarkMutation.Content2 content = reader.readObject(FIELDS[2],
						new ResponseReader.ObjectReader<CreateBookmarkMutation.Content2>() {
							@Override
							public CreateBookmarkMutation.Content2 read(ResponseReader reader) {
								return contentMapper.map(reader);
							}
						});
				// Each list item is read as a string, and the list object itself is passed to the
				// constructor, which rejects null.
				List<String> errors = reader.readList(FIELDS[3], new ResponseReader.ListReader<String>() {
					@Override
					public String read(ResponseReader.ListItemReader listItemReader) {
						return listItemReader.readString();
					}
				});
				return new CreateBookmarkMutation.CreateBookmark(typename, clientMutationId, content, errors);
			}
		}
	}
}
