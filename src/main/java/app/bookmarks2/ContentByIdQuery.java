/*
 * Defines a GraphQL query that fetches one piece of content by its ID and turns the JSON reply
 * into typed objects. A caller creates it with an ID, either directly or through Builder.
 * Variables stores that ID and writes it as the "id" custom-scalar argument when a request body is
 * composed from the minified query text. On the reply path, parse hands the bytes to the library
 * parser, which calls Data.DataMapper. That mapper reads the nullable contentById object through
 * ContentByIdMapper, which reads __typename and then lets FragmentsMapper try five
 * type-conditioned fragments. Each value class fills its hash code and string form on first use
 * and reuses them after that.
 */
package app.bookmarks2;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.Buffer;
import okio.BufferedSource;

import com.apollographql.apollo.api.ResponseField;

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

import app.article.ArticleDetailFragment;
import app.article.AudioFragment;
import app.article.GalleryFragment2;
import app.article.PodcastFragment;
import app.article.VideoFragment;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.ByteString;

import type.CustomType;

/**
 * Raw data and wrapped data are the same Data type here, so wrapData needs no conversion.
 * Variables carries the single required ID.
 */
public final class ContentByIdQuery implements Query<ContentByIdQuery.Data, ContentByIdQuery.Data, ContentByIdQuery.Variables> {

  /**
   * Returned by operationId(). The request-body composer can send it with the query text or in its
   * place, depending on the flags given to composeRequestBody.
   */
  public static final String OPERATION_ID =
      "00bca3c7f25b4095564153ea157a5fa2a469a523bbd8336801eb698dd0c0b8aa";

  /**
   * Minified once, when the class loads. It declares $id as a non-null ID and spreads five
   * type-specific fragments onto contentById, along with the nested author, note, definition,
   * sponsor, link and related-block fragments those five use. The selections must stay in step
   * with the fragment classes whose mappers read them; note that GalleryFragment here is read into
   * the GalleryFragment2 class.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query detailById($id: ID!) {\n"
        + "  contentById(id: $id) {\n"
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
   * Shared by every instance. It returns "detailById", the operation name written in the query
   * text, not the class name.
   */
  public static final OperationName name =
      new OperationName() {

        @Override public String name() {
          return "detailById";
        }
      };

  /**
   * Set once in the constructor and handed out unchanged by variables().
   */
  private final Variables variables;

  /**
   * A null id is rejected here, before Variables is built, so the variable map never holds a null
   * ID.
   */
  public ContentByIdQuery(String id) {
    Utils.checkNotNull(id, "id == null");
    this.variables = new Variables(id);}

  /**
   * The library parser reads the reply's data object through responseFieldMapper() and gathers any
   * errors into the returned Response.
   */
  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Wraps the bytes in an okio Buffer so this path reaches the same BufferedSource parser as the
   * stream overloads.
   */
  @Override
  public Response parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Uses the library's default scalar adapters, so custom scalars such as ID get the default
   * mapping.
   */
  @Override
  public Response parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes the default adapters to the ByteString overload, which in turn wraps the bytes and
   * reaches the shared parser.
   */
  @Override
  public Response parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The flags false and true mean no auto-persisted query and include the full query text, so the
   * body carries QUERY_DOCUMENT together with the variables.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Same body shape as the overload above, but with the default scalar adapters.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity, because the wrapped type and the raw type are both Data.
   */
  @Override public Data wrapData(Data data) {
    return data;
  }

  /**
   * A fresh mapper is built on each call. It owns the chain of nested mappers used to read
   * contentById.
   */
  @Override public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override public Variables variables() {
    return variables;
  }

  /**
   * Lets the caller choose the flags. For example, autoPersistQueries true with withQueryDocument
   * false asks for a body that identifies the query by OPERATION_ID instead of its text.
   */
  @Override public ByteString composeRequestBody(boolean autoPersistQueries, boolean
      withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer
        .compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override public OperationName name() {
    return name;
  }

  /**
   * Lets callers set the ID step by step. The null check is put off until build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * A mutable holder. Calling setId again replaces the earlier value, and an ID that was never set
   * only fails when build() runs.
   */
  public static final class Builder {
    private String id;

    Builder() {
    }

    /**
     * Returns the same builder so calls can be chained. Null is accepted at this point.
     */
    public Builder setId(String id) {
      this.id = id;
      return this;
    }

    /**
     * Checks again before the constructor, so a missing ID shows up here with the "id == null"
     * message.
     */
    public ContentByIdQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new ContentByIdQuery(id);
    }
  }

  /**
   * Keeps the ID twice: as a field for the marshaller and as an entry in valueMap for valueMap().
   */
  public static final class Variables extends Operation.Variables {
    private final String id;

    /**
     * LinkedHashMap keeps insertion order for variable output. Being transient, it is left out of
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String id) {
      this.id = id;
      // The key "id" must match the $id variable in the query text, and the "variableName" used by
      // Data.FIELDS.
      this.valueMap.put("id", id);
    }

    /**
     * Callers get a read-only view, so they cannot change the variables this query sends.
     */
    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        // Written as CustomType.ID so the scalar adapters passed at compose time decide how the
        // value is encoded.
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }
  }

  /**
   * Root of the parsed reply. It holds only the contentById object, which may be null.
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
     * One field, contentById. The true flag marks it optional. Its "id" argument is a variable
     * reference, so the library resolves it from Variables when it reads the reply instead of
     * storing a fixed value.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("contentById", "contentById", new UnmodifiableMapBuilder<String, Object>(1)
          .put("id", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "id")
              .build())
          .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply has no object under contentById, for example when nothing exists for the
     * requested ID.
     */
    final ContentById contentById;

    /**
     * Built on the first toString call. Because contentById is final, the cached text does not go
     * stale.
     */
    private transient volatile String
        cachedString;

    /**
     * Filled on the first hashCode call and reused after that.
     */
    private transient volatile int cachedHashCode;

    /**
     * A separate flag is needed because 0 is a valid hash, so cachedHashCode alone cannot tell
     * whether the hash was already computed.
     */
    private transient volatile boolean hashCodeComputed;

    public Data(ContentById contentById) {
      this.contentById = contentById;
    }

    public ContentById contentById() {
      return this.contentById;
    }

    /**
     * Two Data objects are equal when both contentById values are null or both are equal. No cache
     * fields take part.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.contentById == null) ? (that.contentById == null) : this.contentById.equals(that.contentById));
      }
      return false;
    }

    /**
     * Example: with contentById null, h = 1 * 1000003 ^ 0 = 1000003. If two threads race here,
     * both compute the same value, so the result is unaffected.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (contentById == null) ? 0 : contentById.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * The text is built once. A concurrent first call may build it twice, but both strings are
     * identical.
     */
    @Override public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "contentById=" + contentById
          + "}";
      }
      return cachedString;
    }

    /**
     * Converts the top level of the reply into Data. One instance can be reused across reads.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Built once per DataMapper and reused for every contentById read.
       */
      final ContentById.ContentByIdMapper contentByIdMapper = new ContentById.ContentByIdMapper();

      @Override public Data map(ResponseReader reader) {
        // The library calls this reader only when the field holds an object. When it is null,
        // contentById stays null and Data is still returned.
        final ContentById contentById = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ContentById>() {
          @Override public ContentById read(ResponseReader reader) {
            return contentByIdMapper.map(reader);
          }
        });
        return new Data(contentById);
      }
    }
  }

  /**
   * The content object itself: its GraphQL type name plus whichever type-specific fragment matched
   * that name.
   */
  public static class ContentById {
    /**
     * The first entry is the required (false = not optional) __typename string, which
     * ContentByIdMapper reads.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Never null after construction. It decides which fragment in Fragments is filled.
     */
    final String typename;

    /**
     * Also never null. Its individual fragment fields, however, may all be null.
     */
    private final Fragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are checked here, which is why equals and hashCode can dereference them
     * without null tests.
     */
    public ContentById(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Compares the type name and then the fragments. No null guards are needed because the
     * constructor rejects nulls.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentById) {
        ContentById that = (ContentById) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Mixes typename and then fragments: h = ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^
     * fragments.hashCode(), with int overflow wrapping silently.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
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

    /**
     * Cached like Data.toString, which is valid because both fields are final.
     */
    @Override public String toString() {
      if (cachedString == null) {
        cachedString = "ContentById{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedString;
    }

    /**
     * Holds one slot per content type. Each type condition names a different type, and an object
     * has a single __typename, so at most one slot is filled. A type outside the five leaves all
     * slots null.
     */
    public static class Fragments {
      final ArticleDetailFragment articleDetailFragment;

      /**
       * Receives the GalleryFragment selection from the query text, which is read into the
       * GalleryFragment2 class.
       */
      final GalleryFragment2 galleryFragment;

      final VideoFragment videoFragment;

      final PodcastFragment podcastFragment;

      final AudioFragment audioFragment;

      private transient volatile String cachedString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      /**
       * Accepts nulls in any position, because FragmentsMapper passes null for every type that did
       * not match.
       */
      public Fragments(ArticleDetailFragment articleDetailFragment, GalleryFragment2 galleryFragment,
          VideoFragment videoFragment, PodcastFragment podcastFragment,
          AudioFragment audioFragment) {
        this.articleDetailFragment = articleDetailFragment;
        this.galleryFragment = galleryFragment;
        this.videoFragment = videoFragment;
        this.podcastFragment = podcastFragment;
        this.audioFragment = audioFragment;
      }

      public ArticleDetailFragment articleDetailFragment() {
        return this.articleDetailFragment;
      }

      public GalleryFragment2 galleryFragment() {
        return this.galleryFragment;
      }

      public VideoFragment videoFragment() {
        return this.videoFragment;
      }

      public PodcastFragment podcastFragment() {
        return this.podcastFragment;
      }

      public AudioFragment audioFragment() {
        return this.audioFragment;
      }

      /**
       * Compares all five slots one by one, treating two nulls as equal. Two objects whose filled
       * slots are the same type and equal are therefore equal.
       */
      @Override public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return ((this.articleDetailFragment == null) ? (that.articleDetailFragment == null) : this.articleDetailFragment.equals(that.articleDetailFragment))
           && ((this.galleryFragment == null) ? (that.galleryFragment == null) : this.galleryFragment.equals(that.galleryFragment))
           && ((this.videoFragment == null) ? (that.videoFragment == null) : this.videoFragment.equals(that.videoFragment))
           && ((this.podcastFragment == null) ? (that.podcastFragment == null) : this.podcastFragment.equals(that.podcastFragment))
           && ((this.audioFragment == null) ? (that.audioFragment == null) : this.audioFragment.equals(that.audioFragment));
        }
        return false;
      }

      /**
       * Folds the five slots in a fixed order, counting a null as 0. Example: if only the article
       * slot has hash a, then h = (1000003 ^ a), multiplied by 1000003 four more times, with each
       * XOR of 0 leaving it unchanged.
       */
      @Override public int hashCode() {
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
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      /**
       * Lists all five slots, so the non-matching ones print as null. Cached once, like the other
       * toString methods.
       */
      @Override public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
            + "articleDetailFragment=" + articleDetailFragment + ", "
            + "galleryFragment=" + galleryFragment + ", "
            + "videoFragment=" + videoFragment + ", "
            + "podcastFragment=" + podcastFragment + ", "
            + "audioFragment=" + audioFragment
            + "}";
        }
        return cachedString;
      }

      /**
       * Tries each of the five fragments on the same contentById object and collects the results
       * into Fragments.
       */
      public static final class FragmentsMapper implements ResponseFieldMapper<Fragments> {
        /**
         * Each nested mapper is created once per FragmentsMapper and reused on every map call.
         */
        final ArticleDetailFragment.ArticleDetailFragmentMapper
            articleDetailFragmentFieldMapper = new ArticleDetailFragment.ArticleDetailFragmentMapper();

        final GalleryFragment2.GalleryFragmentMapper galleryFragmentFieldMapper = new GalleryFragment2.GalleryFragmentMapper();

        final VideoFragment.VideoFragmentMapper videoFragmentFieldMapper = new VideoFragment.VideoFragmentMapper();

        final PodcastFragment.PodcastFragmentMapper podcastFragmentFieldMapper = new PodcastFragment.PodcastFragmentMapper();

        final AudioFragment.AudioFragmentMapper audioFragmentFieldMapper = new AudioFragment.AudioFragmentMapper();

        // One fragment field per content type, each guarded by a __typename condition.
        @SuppressWarnings("unchecked")
        static final ResponseField[] FIELDS = {
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"Article"})})), 
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"Gallery"})})), 
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"Video"})})), 
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"Podcast"})})), 
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"Audio"})}))
        };

        /**
         * Reads the five fragments in a fixed order on the same reader, because fragment fields
         * sit directly in the contentById object. For a fragment whose type condition does not
         * match __typename, readFragment returns null without calling its mapper. Example: a
         * "Video" object fills videoFragment and leaves the other four null.
         */
        @Override 
        public Fragments map(ResponseReader reader) {
          // Matches only when __typename is "Article".
          final ArticleDetailFragment articleDetailFragment = reader.readFragment(FIELDS[0],
            new ResponseReader.ObjectReader<ArticleDetailFragment>() {
              @Override 
              public ArticleDetailFragment read(ResponseReader reader) {
                return articleDetailFragmentFieldMapper.map(reader);
              }
            });
          // Matches only when __typename is "Gallery".
          final GalleryFragment2 galleryFragment = reader.readFragment(FIELDS[1],
            new ResponseReader.ObjectReader<GalleryFragment2>() {
              @Override 
              public GalleryFragment2 read(ResponseReader reader) {
                return galleryFragmentFieldMapper.map(reader);
              }
            });
          // Matches only when __typename is "Video".
          final VideoFragment videoFragment = reader.readFragment(FIELDS[2],
            new ResponseReader.ObjectReader<VideoFragment>() {
              @Override 
              public VideoFragment read(ResponseReader reader) {
                return videoFragmentFieldMapper.map(reader);
              }
            });
          // Matches only when __typename is "Podcast".
          final PodcastFragment podcastFragment = reader.readFragment(FIELDS[3],
            new ResponseReader.ObjectReader<PodcastFragment>() {
              @Override 
              public PodcastFragment read(ResponseReader reader) {
                return podcastFragmentFieldMapper.map(reader);
              }
            });
          // Matches only when __typename is "Audio".
          final AudioFragment audioFragment = reader.readFragment(FIELDS[4],
            new ResponseReader.ObjectReader<AudioFragment>() {
              @Override 
              public AudioFragment read(ResponseReader reader) {
                return audioFragmentFieldMapper.map(reader);
              }
            });
          return new Fragments(articleDetailFragment, galleryFragment, videoFragment, podcastFragment, audioFragment);
        }
      }
    }

    /**
     * Builds ContentById from one reply object. One instance is held by DataMapper and reused.
     */
    public static final class ContentByIdMapper implements ResponseFieldMapper<ContentById> {
      final ContentById.Fragments.FragmentsMapper fragmentsFieldMapper = new ContentById.Fragments.FragmentsMapper();

      @Override 
      public ContentById map(ResponseReader reader) {
        // Reads __typename first. The ContentById constructor then requires it to be non-null.
        final String typename = reader.readString(FIELDS[0]);
        // Passes the same reader on, not a nested one, because the fragments' fields live beside
        // __typename in the same JSON object.
        final ContentById.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new ContentById(typename, fragments);
      }
    }
  }
}
