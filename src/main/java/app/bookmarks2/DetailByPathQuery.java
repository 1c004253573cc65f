/*
 * Defines the detailByPath GraphQL query for the Apollo client: it sends one path variable and
 * turns the JSON reply into an immutable Data tree. A caller builds the query through the
 * constructor or Builder. The client reads queryDocument, variables and composeRequestBody to form
 * the request, then calls parse, which drives the mapper from responseFieldMapper. DataMapper
 * reads the nullable contentByPath object, ContentByPathMapper reads its __typename, and
 * FragmentsMapper fills up to five type-conditioned fragments using mappers from the article
 * package. Every value class computes hashCode and toString once and caches them in volatile
 * fields.
 */
package app.bookmarks2;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.Buffer;
import okio.BufferedSource;

import com.apollographql.apollo.api.ResponseField;

import app.article.ArticleDetailFragment;
import app.article.AudioFragment;
import app.article.GalleryFragment2;
import app.article.PodcastFragment;
import app.article.VideoFragment;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import okio.ByteString;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Data is both the raw and the wrapped result type, since wrapData passes the mapped Data through
 * unchanged; Variables carries the single path argument.
 */
public final class DetailByPathQuery implements Query<DetailByPathQuery.Data, DetailByPathQuery.Data, DetailByPathQuery.Variables> {
  /**
   * Fixed identifier returned by operationId() so the client can name this operation apart from
   * its document text.
   */
  public static final String OPERATION_ID = "98c2db8dca4d0b7e3eb51aeb51bc5c27a875a5f463c81ff6b5fc7df537239704";

  /**
   * Minified once when the class loads. The selection under contentByPath must keep the same five
   * fragment spreads that FragmentsMapper reads, and the variable name $path must match the key
   * written by Variables and referenced in Data.RESPONSE_FIELDS, or the server will reject the
   * request or the parsed fields will come back null.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query detailByPath($path: String!) {\n"
      + "  contentByPath(path: $path) {\n"
      + "    __typename\n"
      + "    ...ArticleDetailFragment\n"
      + "    ...GalleryFragment\n"
      + "    ...VideoFragment\n"
      + "    ...PodcastFragment\n"
      + "    ...AudioFragment\n"
      + "  }\n"
      + "}\n"
      + "fragment ArticleDetailFragment on Article {\n"
      + "  __typename\n"
      + "  id\n"
      + "  link\n"
      + "  title\n"
      + "  image {\n"
      + "    __typename\n"
      + "    medium:derivative(style: MEDIUM) {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "    description\n"
      + "    copyright\n"
      + "  }\n"
      + "  paywallStatus\n"
      + "  kicker\n"
      + "  genre\n"
      + "  isActiveLive\n"
      + "  authors {\n"
      + "    __typename\n"
      + "    ...AuthorsFragment\n"
      + "  }\n"
      + "  externalAuthor\n"
      + "  dateModification\n"
      + "  datePublication\n"
      + "  lead\n"
      + "  summary\n"
      + "  abstract\n"
      + "  transparency\n"
      + "  text\n"
      + "  notes {\n"
      + "    __typename\n"
      + "    ...NoteFragment\n"
      + "  }\n"
      + "  definitions {\n"
      + "    __typename\n"
      + "    ...DefinitionFragment\n"
      + "  }\n"
      + "  sponsor {\n"
      + "    __typename\n"
      + "    ...SponsorFragment\n"
      + "  }\n"
      + "  tags {\n"
      + "    __typename\n"
      + "    title\n"
      + "  }\n"
      + "  section {\n"
      + "    __typename\n"
      + "    title\n"
      + "  }\n"
      + "  relatedArticles {\n"
      + "    __typename\n"
      + "    ...RelatedArticlesFragment\n"
      + "  }\n"
      + "}\n"
      + "fragment GalleryFragment on Gallery {\n"
      + "  __typename\n"
      + "  id\n"
      + "  link\n"
      + "  title\n"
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
      + "    tower:derivative(style: TOWER) {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "    description\n"
      + "    copyright\n"
      + "  }\n"
      + "  kicker\n"
      + "  genre\n"
      + "  isActiveLive\n"
      + "  authors {\n"
      + "    __typename\n"
      + "    ...AuthorsFragment\n"
      + "  }\n"
      + "  externalAuthor\n"
      + "  datePublication\n"
      + "  lead\n"
      + "  paywallStatus\n"
      + "  photos {\n"
      + "    __typename\n"
      + "    description\n"
      + "    copyright\n"
      + "    original:derivative(style: ORIGINAL) {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "  }\n"
      + "  sponsor {\n"
      + "    __typename\n"
      + "    ...SponsorFragment\n"
      + "  }\n"
      + "  section {\n"
      + "    __typename\n"
      + "    title\n"
      + "  }\n"
      + "  definitions {\n"
      + "    __typename\n"
      + "    ...DefinitionFragment\n"
      + "  }\n"
      + "}\n"
      + "fragment VideoFragment on Video {\n"
      + "  __typename\n"
      + "  id\n"
      + "  link\n"
      + "  title\n"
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
      + "    tower:derivative(style: TOWER) {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "    description\n"
      + "    copyright\n"
      + "  }\n"
      + "  kicker\n"
      + "  genre\n"
      + "  isActiveLive\n"
      + "  authors {\n"
      + "    __typename\n"
      + "    ...AuthorsFragment\n"
      + "  }\n"
      + "  externalAuthor\n"
      + "  datePublication\n"
      + "  videoFile\n"
      + "  videoDuration\n"
      + "  lead\n"
      + "  summary\n"
      + "  abstract\n"
      + "  transparency\n"
      + "  paywallStatus\n"
      + "  notes {\n"
      + "    __typename\n"
      + "    ...NoteFragment\n"
      + "  }\n"
      + "  definitions {\n"
      + "    __typename\n"
      + "    ...DefinitionFragment\n"
      + "  }\n"
      + "  text\n"
      + "  sponsor {\n"
      + "    __typename\n"
      + "    ...SponsorFragment\n"
      + "  }\n"
      + "  section {\n"
      + "    __typename\n"
      + "    title\n"
      + "  }\n"
      + "}\n"
      + "fragment PodcastFragment on Podcast {\n"
      + "  __typename\n"
      + "  id\n"
      + "  link\n"
      + "  title\n"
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
      + "    tower:derivative(style: TOWER) {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "    description\n"
      + "    copyright\n"
      + "  }\n"
      + "  kicker\n"
      + "  genre\n"
      + "  isActiveLive\n"
      + "  authors {\n"
      + "    __typename\n"
      + "    ...AuthorsFragment\n"
      + "  }\n"
      + "  externalAuthor\n"
      + "  datePublication\n"
      + "  episodeTitle\n"
      + "  fileLink\n"
      + "  lead\n"
      + "  summary\n"
      + "  text\n"
      + "  abstract\n"
      + "  transparency\n"
      + "  notes {\n"
      + "    __typename\n"
      + "    ...NoteFragment\n"
      + "  }\n"
      + "  definitions {\n"
      + "    __typename\n"
      + "    ...DefinitionFragment\n"
      + "  }\n"
      + "  sponsor {\n"
      + "    __typename\n"
      + "    ...SponsorFragment\n"
      + "  }\n"
      + "  paywallStatus\n"
      + "}\n"
      + "fragment AudioFragment on Audio {\n"
      + "  __typename\n"
      + "  id\n"
      + "  link\n"
      + "  title\n"
      + "  duration\n"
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
      + "    tower:derivative(style: TOWER) {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "    description\n"
      + "    copyright\n"
      + "  }\n"
      + "  paywallStatus\n"
      + "  kicker\n"
      + "  genre\n"
      + "  isActiveLive\n"
      + "  authors {\n"
      + "    __typename\n"
      + "    ...AuthorsFragment\n"
      + "  }\n"
      + "  externalAuthor\n"
      + "  dateModification\n"
      + "  datePublication\n"
      + "  lead\n"
      + "  summary\n"
      + "  abstract\n"
      + "  transparency\n"
      + "  text\n"
      + "  notes {\n"
      + "    __typename\n"
      + "    ...NoteFragment\n"
      + "  }\n"
      + "  definitions {\n"
      + "    __typename\n"
      + "    ...DefinitionFragment\n"
      + "  }\n"
      + "  sponsor {\n"
      + "    __typename\n"
      + "    ...SponsorFragment\n"
      + "  }\n"
      + "  tags {\n"
      + "    __typename\n"
      + "    title\n"
      + "  }\n"
      + "  section {\n"
      + "    __typename\n"
      + "    title\n"
      + "  }\n"
      + "  relatedArticles {\n"
      + "    __typename\n"
      + "    ...RelatedArticlesFragment\n"
      + "  }\n"
      + "}\n"
      + "fragment AuthorsFragment on Author {\n"
      + "  __typename\n"
      + "  id\n"
      + "  displayName\n"
      + "  origin\n"
      + "  photo {\n"
      + "    __typename\n"
      + "    description\n"
      + "    copyright\n"
      + "    derivative(style: SMALL) {\n"
      + "      __typename\n"
      + "      url\n"
      + "      width\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment NoteFragment on Note {\n"
      + "  __typename\n"
      + "  id\n"
      + "  numericId\n"
      + "  title\n"
      + "  surtitle {\n"
      + "    __typename\n"
      + "    label\n"
      + "  }\n"
      + "  dateModification\n"
      + "  datePublication\n"
      + "  text\n"
      + "  link\n"
      + "}\n"
      + "fragment DefinitionFragment on Definition {\n"
      + "  __typename\n"
      + "  id\n"
      + "  title\n"
      + "  text\n"
      + "  source\n"
      + "  image {\n"
      + "    __typename\n"
      + "    medium: derivative(style: MEDIUM) {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "    description\n"
      + "    copyright\n"
      + "  }\n"
      + "  terms\n"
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
      + "}"
      );

  /**
   * Shared anonymous constant, so name() returns the same instance for every query object.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "detailByPath";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() returns the same object for the
   * life of the query.
   */
  private final Variables queryVariables;

  /**
   * Fails fast on a null path, so both this constructor and Builder.build refuse a query without a
   * path before any request is composed.
   */
  public DetailByPathQuery(String path) {
    Utils.checkNotNull(path, "path == null");
    queryVariables = new Variables(path);
  }

  /**
   * The returned Builder starts with a null path, so build() throws unless setPath was called
   * first.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Main parse entry; the other three parse overloads all end here. The library reads the JSON
   * from the source and maps the data object with the mapper from responseFieldMapper().
   */
  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the ByteString form can reuse the BufferedSource
    // path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response parse(BufferedSource source) throws IOException {
    // Uses the library's default scalar adapters. The query has only String inputs and plain
    // scalar outputs at this level, so no custom adapter is required here.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes false and true as the two flags, which in Apollo's composer turn off automatic
   * persisted queries and include the full query document in the body.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same fixed flags as the overload above, with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Returns the shared Variables instance rather than a copy, which is fine since that object
   * cannot be changed after construction.
   */
  @Override public Variables variables() {
    return queryVariables;
  }

  /**
   * Unlike the two overloads above, this one forwards the caller's two flags unchanged, so the
   * caller controls what goes into the request body.
   */
  @Override
  public ByteString composeRequestBody(boolean withoutLeadFields, boolean withoutWrappers, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, withoutLeadFields, withoutWrappers, scalarTypeAdapters);
  }

  /**
   * Identity mapping: the parsed Data is already the type handed to callers, so nothing is wrapped
   * or converted.
   */
  public Data asData(Data data) {
    return data;
  }

  @Override public Data wrapData(Data data) {
    return asData(data);
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * A new DataMapper is built on each call. Each one builds its own chain of nested mappers, so no
   * mapper state is shared between parses.
   */
  @Override public ResponseFieldMapper responseFieldMapper() {
    return new Data.DataMapper();
  }

  /**
   * Mutable helper for callers that prefer setters. setPath may be called repeatedly, and only the
   * last value reaches build().
   */
  public static final class Builder {
    private String path;

    Builder() {
    }

    public Builder setPath(String path) {
      this.path = path;
      return this;
    }

    public DetailByPathQuery build() {
      // Checks the path here as well as in the constructor, so the failure message is the same for
      // both ways of building the query.
      Utils.checkNotNull(path, "path == null");
      return new DetailByPathQuery(path);
    }
  }

  /**
   * Holds the one query argument in two forms: the path field feeds the request marshaller, and
   * valueMap exposes the same value by name.
   */
  public static final class Variables extends Operation.Variables {
    private final String path;

    /**
     * Insertion-ordered map filled once in the constructor. It is transient, so it is not part of
     * the serialized form of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String path) {
      this.path = path;

      // The key "path" must match the $path variable in QUERY_DOCUMENT and the variableName in
      // Data.RESPONSE_FIELDS.
      this.valueMap.put("path", path);
    }

    @Override public Map<String, Object> valueMap() {
      // Read-only view over the internal map: callers cannot add or remove entries through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the argument under the same "path" key. A null path never gets this far,
          // because both the constructor and Builder.build reject it.
          writer.writeString("path", path);
        }
      };
    }
  }

  /**
   * Root of the parsed reply. It holds only contentByPath, which is null when the server returns
   * no content for the path.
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
     * The single root field, called with a path argument bound to the query variable; the true
     * flag marks it optional, so a JSON null here yields a Data whose contentByPath is null.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("contentByPath", "contentByPath", new UnmodifiableMapBuilder(1)
          .put("path", new UnmodifiableMapBuilder(2)
              .put("kind", "Variable")
              .put("variableName", "path")
              .build())
          .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final ContentByPath contentByPath;

    /**
     * Lazily built by toString. Since every field is final, a race between threads can at worst
     * build the same string twice.
     */
    private transient volatile String stringCache;

    /**
     * Pairs with hashCodeComputed below. Both are written after h is final, so a reader that sees
     * the flag as true also gets the finished value.
     */
    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Data(ContentByPath contentByPath) {
      this.contentByPath = contentByPath;
    }

    public ContentByPath getContentByPath() {
      return contentByPath;
    }

    /**
     * Two Data objects are equal when both have null contentByPath, or when their contentByPath
     * objects are equal.
     */
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.contentByPath == null) ? (that.contentByPath == null) : this.contentByPath.equals(that.contentByPath));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once. With contentByPath null the result is 1 * 1000003 ^ 0 = 1000003; otherwise
      // the content hash is XORed into 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (contentByPath == null) ? 0 : contentByPath.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      // The string is fixed once built, relying on contentByPath never changing after
      // construction.
      if (stringCache == null) {
        stringCache = "Data{"
          + "contentByPath=" + contentByPath
          + "}";
      }
      return stringCache;
    }

    /**
     * Turns the reader positioned at the data object into Data by delegating the contentByPath
     * object to a nested mapper.
     */
    public static final class DataMapper implements ResponseFieldMapper {
      /**
       * Created once per DataMapper and reused for the one object read by each map call.
       */
      final ContentByPath.ContentByPathMapper contentByPathMapper = new ContentByPath.ContentByPathMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls the inner reader only when the field holds an object; for a JSON null
        // it returns null without calling contentByPathMapper.
        final ContentByPath contentByPath = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<ContentByPath>() {
          @Override
          public ContentByPath read(ResponseReader reader) {
            return contentByPathMapper.map(reader);
          }
        });
        // contentByPath may be null here; the Data constructor accepts that without a check.
        return new Data(contentByPath);
      }
    }
  }

  /**
   * The polymorphic content at the requested path: a required __typename plus whichever fragment
   * matched that type.
   */
  public static class ContentByPath {
    /**
     * Field descriptors read by ContentByPathMapper; only the first entry is passed to readString
     * there.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Concrete GraphQL type name sent by the server, for example "Article" or "Video". It takes
     * part in equals and hashCode but has no getter.
     */
    final String typename;

    final Fragments fragments;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required: a null __typename or Fragments object throws at once, so
     * equals, hashCode and toString can use both fields without null checks.
     */
    public ContentByPath(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    /**
     * Compares both type name and fragments, so the same fragment data under a different
     * __typename is not equal.
     */
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentByPath) {
        ContentByPath that = (ContentByPath) o;
        return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two rounds of the multiply-then-XOR scheme: h = ((1 * 1000003) ^ typename.hashCode()) *
      // 1000003 ^ fragments.hashCode(), computed once and cached.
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

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "ContentByPath{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return stringCache;
    }

    public static final class ContentByPathMapper implements ResponseFieldMapper {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      /**
       * Reads __typename before the fragments, because the fragment type conditions are checked
       * against that type name.
       */
      @Override public ContentByPath map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // The same reader is handed to the fragments mapper, so the fragment fields are read from
        // this same JSON object and not from a nested one.
        final Fragments fragments = fragmentsMapper.map(reader);
        return new ContentByPath(__typename, fragments);
      }
    }

    /**
     * Holds one slot per possible content type. At most one slot is filled for a given reply, the
     * one whose type condition matches __typename, and every other slot is null.
     */
    public static class Fragments {
       final ArticleDetailFragment articleDetailFragment;

       /**
        * Filled by the GalleryFragment spread in the query document, which maps to the Java class
        * GalleryFragment2.
        */
       final GalleryFragment2 galleryFragment;

       final VideoFragment videoFragment;

       final PodcastFragment podcastFragment;

       final AudioFragment audioFragment;

      private transient volatile String stringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      /**
       * Any argument may be null, since a reply matches at most one type condition; every
       * null-aware check below depends on this.
       */
      public Fragments(ArticleDetailFragment articleDetailFragment, GalleryFragment2 galleryFragment, VideoFragment videoFragment, PodcastFragment podcastFragment, AudioFragment audioFragment) {
        this.articleDetailFragment = articleDetailFragment;
        this.galleryFragment = galleryFragment;
        this.videoFragment = videoFragment;
        this.podcastFragment = podcastFragment;
        this.audioFragment = audioFragment;
      }

      /**
       * Null unless __typename was "Article"; each getter below behaves the same way for its own
       * type.
       */
      public ArticleDetailFragment getArticleDetailFragment() {
        return articleDetailFragment;
      }

      public AudioFragment getAudioFragment() {
        return audioFragment;
      }

      public GalleryFragment2 getGalleryFragment() {
        return galleryFragment;
      }

      public PodcastFragment getPodcastFragment() {
        return podcastFragment;
      }

      public VideoFragment getVideoFragment() {
        return videoFragment;
      }

      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Each of the five slots is compared null-aware, so two Fragments with the same filled
          // slot and the other four slots null are equal.
          return ((this.articleDetailFragment == null) ? (that.articleDetailFragment == null) : this.articleDetailFragment.equals(that.articleDetailFragment))
           && ((this.galleryFragment == null) ? (that.galleryFragment == null) : this.galleryFragment.equals(that.galleryFragment))
           && ((this.videoFragment == null) ? (that.videoFragment == null) : this.videoFragment.equals(that.videoFragment))
           && ((this.podcastFragment == null) ? (that.podcastFragment == null) : this.podcastFragment.equals(that.podcastFragment))
           && ((this.audioFragment == null) ? (that.audioFragment == null) : this.audioFragment.equals(that.audioFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Five multiply-then-XOR rounds, with a null slot adding 0. Example: with only
        // videoFragment set, h ends as ((1000003^3 ^ v) * 1000003) * 1000003, where v is the video
        // fragment's hash and the powers wrap in int arithmetic.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= (articleDetailFragment == null) ? 0 : articleDetailFragment.hashCode();
          h *= 1000003;
          h ^= (galleryFragment == null) ? 0 : galleryFragment.hashCode();
          h *= 1000003;
          h ^= (videoFragment == null) ? 0 : videoFragment.hashCode();
          h *= 1000003;
          h ^= (podcastFragment == null) ? 0 : podcastFragment.hashCode();
          h *= 1000003;
          h ^= (audioFragment == null) ? 0 : audioFragment.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      @Override
      public String toString() {
        // The string lists all five slots, null ones included, so the text shows which type was
        // matched.
        if (stringCache == null) {
          stringCache = "Fragments{"
            + "articleDetailFragment=" + articleDetailFragment + ", "
            + "galleryFragment=" + galleryFragment + ", "
            + "videoFragment=" + videoFragment + ", "
            + "podcastFragment=" + podcastFragment + ", "
            + "audioFragment=" + audioFragment
            + "}";
        }
        return stringCache;
      }

      /**
       * Reads all five fragments from the current object. The library skips any fragment whose
       * type condition does not match __typename and returns null for it.
       */
      public static final class FragmentsMapper implements ResponseFieldMapper {
        // One entry per fragment, each read only when __typename matches its type condition
        static final ResponseField[] RESPONSE_FIELDS = {
            ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[] {"Article"}))),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[] {"Gallery"}))),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[] {"Video"}))),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[] {"Podcast"}))),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[] {"Audio"})))
        };

        /**
         * One mapper per fragment type, created with this FragmentsMapper and reused on every call
         * to map.
         */
        final ArticleDetailFragment.ArticleDetailFragmentMapper articleDetailFragmentMapper = new ArticleDetailFragment.ArticleDetailFragmentMapper();

        final GalleryFragment2.GalleryFragmentMapper galleryFragmentMapper = new GalleryFragment2.GalleryFragmentMapper();

        final VideoFragment.VideoFragmentMapper videoFragmentMapper = new VideoFragment.VideoFragmentMapper();

        final PodcastFragment.PodcastFragmentMapper podcastFragmentMapper = new PodcastFragment.PodcastFragmentMapper();

        final AudioFragment.AudioFragmentMapper audioFragmentMapper = new AudioFragment.AudioFragmentMapper();

        /**
         * Order of reads follows RESPONSE_FIELDS: index 0 is Article, then Gallery, Video, Podcast
         * and Audio. Moving an entry there without moving its matching reader here would send a
         * fragment to the wrong mapper.
         */
        @Override public Fragments map(ResponseReader reader) {
          // For a reply with __typename "Video", this read and the Gallery, Podcast and Audio
          // reads return null, and only the index 2 read calls its mapper.
          final ArticleDetailFragment articleDetailFragment = reader.readFragment(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<ArticleDetailFragment>() {
              public ArticleDetailFragment read(ResponseReader reader) {
                return articleDetailFragmentMapper.map(reader);
              }
            });
          final GalleryFragment2 galleryFragment = reader.readFragment(RESPONSE_FIELDS[1], new ResponseReader.ObjectReader<GalleryFragment2>() {
              public GalleryFragment2 read(ResponseReader reader) {
                return galleryFragmentMapper.map(reader);
              }
            });
          final VideoFragment videoFragment = reader.readFragment(RESPONSE_FIELDS[2], new ResponseReader.ObjectReader<VideoFragment>() {
              public VideoFragment read(ResponseReader reader) {
                return videoFragmentMapper.map(reader);
              }
            });
          final PodcastFragment podcastFragment = reader.readFragment(RESPONSE_FIELDS[3], new ResponseReader.ObjectReader<PodcastFragment>() {
              public PodcastFragment read(ResponseReader reader) {
                return podcastFragmentMapper.map(reader);
              }
            });
          final AudioFragment audioFragment = reader.readFragment(RESPONSE_FIELDS[4], new ResponseReader.ObjectReader<AudioFragment>() {
              public AudioFragment read(ResponseReader reader) {
                return audioFragmentMapper.map(reader);
              }
            });
          // For a __typename matching none of the five conditions, all five arguments are null,
          // and the result is a Fragments with every slot empty rather than an error.
          return new Fragments(articleDetailFragment, galleryFragment, videoFragment, podcastFragment, audioFragment);
        }
      }
    }
  }
}
