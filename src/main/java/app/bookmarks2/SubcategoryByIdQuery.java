/*
 * Defines one GraphQL query that looks up a content item by an id and, when that item is a
 * Dossier, reads its list of articles. Each article is captured through up to eight typed
 * fragments. A caller builds the query with an id, either through the constructor or through
 * Builder, and the id is held in Variables. composeRequestBody sends QUERY_DOCUMENT together with
 * those variables. The response bytes return through parse, which asks responseFieldMapper for a
 * DataMapper. That mapper descends through ContentMapper into either DossierContent or
 * OtherContent, then into Article2 and its Fragments. Every result object is an immutable value
 * with lazily cached hashCode and toString, and Data cannot be marshalled back into a response.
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

import app.article.ArticleListFragment;
import app.article.AudioFragment;
import app.article.ChappatteFragment;
import app.article.DossierFragment;
import app.article.ExternalTeaser;
import app.article.GalleryFragment2;
import app.article.PodcastFragment;
import app.article.VideoFragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An instance is immutable once constructed: its only state is the final Variables object, and
 * everything else is static or is built fresh by each call.
 */
public final class SubcategoryByIdQuery implements Query {
  /**
   * The query text is minified once, when the class initialises. Each fragment spread under
   * articles has a matching type condition in FragmentsMapper.RESPONSE_FIELDS, and __typename is
   * selected at every level because the mappers read it before anything else. If you add or remove
   * a spread here, the Fragments fields, the mappers and the conditions must change with it, or
   * the parser will look for data that the server was never asked for.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query subcategoryById($id: ID!) {\n"
        + "  contentById(id: $id) {\n"
        + "    __typename\n"
        + "    ... on Dossier {\n"
        + "      articles {\n"
        + "        __typename\n"
        + "        ...ArticleListFragment\n"
        + "        ...GalleryFragment\n"
        + "        ...VideoFragment\n"
        + "        ...PodcastFragment\n"
        + "        ...ExternalTeaserFragment\n"
        + "        ...DossierFragment\n"
        + "        ...ChappatteFragment\n"
        + "        ...AudioFragment\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment ArticleListFragment on Article {\n"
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
        + "fragment ExternalTeaserFragment on ExternalTeaser {\n"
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
        + "  }\n"
        + "  kicker\n"
        + "  genre\n"
        + "  isActiveLive\n"
        + "  datePublication\n"
        + "  lead\n"
        + "  paywallStatus\n"
        + "  sponsor {\n"
        + "    __typename\n"
        + "    ...SponsorFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment DossierFragment on Dossier {\n"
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
        + "    copyright\n"
        + "    description\n"
        + "  }\n"
        + "  kicker\n"
        + "  genre\n"
        + "  isActiveLive\n"
        + "  datePublication\n"
        + "  lead\n"
        + "  paywallStatus\n"
        + "  sponsor {\n"
        + "    __typename\n"
        + "    ...SponsorFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment ChappatteFragment on Chappatte {\n"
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
        + "  }\n"
        + "  kicker\n"
        + "  genre\n"
        + "  isActiveLive\n"
        + "  datePublication\n"
        + "  lead\n"
        + "  description\n"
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
   * The operationId() method returns this value unchanged. It is an opaque identifier for the
   * operation and is not derived from anything else in this class.
   */
  public static final String OPERATION_ID = "6d859d9b46bbeb1fad44c5cfb7ea0a176fc256dd8e3275e9d615f860dab4f632";

  /**
   * The name returned here matches the operation name declared in the first line of
   * QUERY_DOCUMENT, "query subcategoryById".
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "subcategoryById";
    }
  };

  /**
   * This field is set once in the constructor and is returned by variables(). It is the only
   * per-instance state the query holds.
   */
  private final SubcategoryByIdQuery.Variables variables;

  /**
   * A null id fails here immediately, before any request is built, so every instance is guaranteed
   * to carry a non-null id.
   */
  public SubcategoryByIdQuery(String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new SubcategoryByIdQuery.Variables(id);
  }

  /**
   * Every parse overload ends here. SimpleOperationResponseParser reads the JSON from the source
   * and uses this query's responseFieldMapper to build Data, so parsing is only as correct as the
   * mapper tree below.
   */
  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * The ByteString is copied into a fresh okio Buffer, which can serve as a BufferedSource, and is
   * then parsed with the adapters the caller supplied.
   */
  @Override
  public Response parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * This overload uses ScalarTypeAdapters.DEFAULT, so any custom scalar that needs a registered
   * adapter will not be converted specially.
   */
  @Override
  public Response parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * This overload chains through the ByteString-and-adapters version, which in turn reaches the
   * BufferedSource version. All four parse methods therefore share one code path.
   */
  @Override
  public Response parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The flags passed are autoPersistQueries=false and withQueryDocument=true. The body always
    // carries the full query text and never relies on persisted-query lookup alone.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // This is the same body as the overload above, but with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * This is an unchecked cast. Passing Data from a different operation throws ClassCastException
   * instead of converting it.
   */
  @Override public SubcategoryByIdQuery.Data wrapData(Operation.Data data) {
    return (SubcategoryByIdQuery.Data) data;
  }

  @Override
  public SubcategoryByIdQuery.Variables variables() {
    return variables;
  }

  /**
   * A new DataMapper is created on every call, and it builds its own ContentMapper,
   * DossierContentMapper, ArticleMapper and FragmentsMapper chain. No mapper state is shared
   * between parses.
   */
  @Override
  public ResponseFieldMapper responseFieldMapper() {
    return new Data.DataMapper();
  }

  /**
   * The data is returned unchanged; this query applies no normalization step.
   */
  public SubcategoryByIdQuery.Data normalizeData(SubcategoryByIdQuery.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // This overload lets the caller choose both flags. For example, passing (true, false,
    // adapters) yields a body without the query text, which differs from the fixed (false, true)
    // used by the other two overloads.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * The Builder starts with a null id; build() rejects it unless id(...) has been called with a
   * non-null value.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Variables holds the single id argument in two forms. One is the field that the marshaller
   * writes, and the other is the map that valueMap() exposes. Both are filled only in the
   * constructor, so they stay equal.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps keys in insertion order. The field is transient, so it is not
     * serialized along with the object.
     */
    private final transient Map valueMap = new LinkedHashMap();

    private final String id;

    Variables(String id) {
      this.id = id;
      // The key "id" must match the variableName in Data.RESPONSE_FIELDS, which is how the
      // contentById argument is resolved.
      this.valueMap.put("id", id);
    }

    /**
     * The caller gets a read-only view, and any attempt to put into it throws
     * UnsupportedOperationException. The map is not copied on each call.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // A new marshaller is created on each call, and each writes the same single field.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The id is written as the custom scalar CustomType.ID. Its serialization therefore
          // follows whichever adapter the ScalarTypeAdapters in use maps to that type.
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }
  }

  /**
   * Content2 is the common type for the contentById result. The mapper only ever produces one of
   * two implementations: DossierContent when the type condition matches, and OtherContent
   * otherwise.
   */
  public interface Content2 {
    final class ContentMapper implements ResponseFieldMapper {
      /**
       * This single fragment field is gated on the Dossier type, so the reader only invokes the
       * nested ObjectReader when the object's __typename satisfies that condition.
       */
      static final ResponseField[] RESPONSE_FIELDS = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"Dossier"})}))
      };

      /**
       * Both sub-mappers are created once per ContentMapper and reused for every object that this
       * mapper reads.
       */
      final DossierContent.DossierContentMapper dossierContentMapper = new DossierContent.DossierContentMapper();

      final OtherContent.OtherContentMapper otherContentMapper = new OtherContent.OtherContentMapper();

      @Override
      public SubcategoryByIdQuery.Content2 map(ResponseReader reader) {
        // readFragment does not step into a nested object. The DossierContent mapper reads
        // __typename and articles from the same reader that holds the contentById object.
        SubcategoryByIdQuery.DossierContent dossierContent = reader.readFragment(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<SubcategoryByIdQuery.DossierContent>() {
          @Override
          public SubcategoryByIdQuery.DossierContent read(ResponseReader reader) {
            return dossierContentMapper.map(reader);
          }
        });
        // A non-null result means the Dossier condition matched and DossierContent was built. For
        // example, __typename "Dossier" leads here, while any other type name yields null and
        // falls through.
        if (dossierContent != null) {
          return dossierContent;
        }
        // Not a Dossier: keep only the type name
        return otherContentMapper.map(reader);
      }
    }
  }

  /**
   * This class represents a Dossier result from contentById. The typename is required, while
   * articles may be null because the field is declared nullable in RESPONSE_FIELDS.
   */
  public static class DossierContent implements SubcategoryByIdQuery.Content2 {
    /**
     * Index 0 is read as a required string and index 1 as an optional list. DossierContentMapper
     * addresses these entries by position, so their order matters.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("articles", "articles", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final List<SubcategoryByIdQuery.Article2> articles;

    /**
     * A null typename throws NullPointerException here. A null articles list is stored as given.
     */
    public DossierContent(String typename, List<SubcategoryByIdQuery.Article2> articles) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.articles = articles;
    }

    public List<SubcategoryByIdQuery.Article2> getArticles() {
      return articles;
    }

    /**
     * Two instances are equal when their typenames match and their article lists are equal, with
     * two null lists counting as equal. The comparison goes through List.equals, which compares
     * elements pairwise in order.
     */
    @Override public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof SubcategoryByIdQuery.DossierContent) {
        SubcategoryByIdQuery.DossierContent that = (SubcategoryByIdQuery.DossierContent) o;
        return this.typename.equals(that.typename)
         && ((this.articles == null) ? (that.articles == null) : this.articles.equals(that.articles));
      }
      return false;
    }

    /**
     * These caches are volatile so that a hash written by one thread is seen by others. The
     * separate flag lets a computed hash of 0 still count as cached.
     */
    private transient volatile int hashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * The hash is computed once and then reused. It equals ((1000003 ^ typename.hashCode()) *
     * 1000003) ^ articlesHash, with int overflow wrapping silently. When articles is null, its
     * term is 0 and the result is just (1000003 ^ t) * 1000003.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (articles == null) ? 0 : articles.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * The string is built on the first call and kept. Because the fields are final, later calls
     * return the same text, provided the list's contents have not been changed in the meantime.
     */
    private transient volatile String toString;

    @Override public String toString() {
      if (toString == null) {
        // The printed label is AsDossier rather than the class name. Any log parsing that keys on
        // this text must use that label.
        StringBuilder builder = new StringBuilder("AsDossier{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("articles=").append(articles);
        builder.append("}");
        toString = builder.toString();
      }
      return toString;
    }

    /**
     * A single ArticleMapper is shared across every element of the list that this mapper reads.
     */
    public static final class DossierContentMapper implements ResponseFieldMapper {
      final SubcategoryByIdQuery.Article2.ArticleMapper articleMapper = new SubcategoryByIdQuery.Article2.ArticleMapper();

      @Override
      public SubcategoryByIdQuery.DossierContent map(ResponseReader reader) {
        // The typename is read first, and if the response omits it, the DossierContent constructor
        // rejects the null.
        String typename = reader.readString(SubcategoryByIdQuery.DossierContent.RESPONSE_FIELDS[0]);
        // Each list element is read as a nested object and handed to articleMapper. A null or
        // absent articles field leaves the list null rather than empty.
        List<SubcategoryByIdQuery.Article2> articles = reader.readList(SubcategoryByIdQuery.DossierContent.RESPONSE_FIELDS[1], new ResponseReader.ListReader<SubcategoryByIdQuery.Article2>() {
          @Override
          public SubcategoryByIdQuery.Article2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SubcategoryByIdQuery.Article2>() {
              @Override
              public SubcategoryByIdQuery.Article2 read(ResponseReader reader) {
                return articleMapper.map(reader);
              }
            });
          }
        });
        return new SubcategoryByIdQuery.DossierContent(typename, articles);
      }
    }
  }

  /**
   * Article2 represents one entry of a Dossier's articles. It keeps the element's __typename and a
   * Fragments holder, and both are required by the constructor.
   */
  public static class Article2 {
    /**
     * Only index 0 is read by ArticleMapper. Each entry reads __typename as a non-null string with
     * no conditions.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    private final SubcategoryByIdQuery.Article2.Fragments fragments;

    /**
     * Both arguments must be non-null. ArticleMapper always supplies a Fragments object, even when
     * all eight of its fragments are null.
     */
    public Article2(String typename, SubcategoryByIdQuery.Article2.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public SubcategoryByIdQuery.Article2.Fragments getFragments() {
      return fragments;
    }

    @Override public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof SubcategoryByIdQuery.Article2) {
        SubcategoryByIdQuery.Article2 that = (SubcategoryByIdQuery.Article2) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    private transient volatile int hashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * This uses the same lazy scheme as DossierContent, but with no null branches, since both
     * fields are guaranteed non-null by the constructor.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override public String toString() {
      if (toString == null) {
        StringBuilder builder = new StringBuilder("Article{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("fragments=").append(fragments);
        builder.append("}");
        toString = builder.toString();
      }
      return toString;
    }

    /**
     * Fragments holds one slot per fragment spread in the query. As filled by FragmentsMapper,
     * each slot is non-null only when the element's type satisfies that slot's condition, so a
     * plain Video item carries videoFragment and leaves the others null.
     */
    public static class Fragments {
      final ArticleListFragment articleListFragment;

      final app.article.GalleryFragment2 galleryFragment;

      final VideoFragment videoFragment;

      final PodcastFragment podcastFragment;

      final ExternalTeaser externalTeaserFragment;

      final DossierFragment dossierFragment;

      final ChappatteFragment chappatteFragment;

      final AudioFragment audioFragment;

      /**
       * Every argument may be null, and the constructor stores them as given without any checks.
       */
      public Fragments(ArticleListFragment articleListFragment,
          app.article.GalleryFragment2 galleryFragment, VideoFragment videoFragment,
          PodcastFragment podcastFragment,
          ExternalTeaser externalTeaserFragment, DossierFragment dossierFragment,
          ChappatteFragment chappatteFragment,
          AudioFragment audioFragment) {
        this.articleListFragment = articleListFragment;
        this.galleryFragment = galleryFragment;
        this.videoFragment = videoFragment;
        this.podcastFragment = podcastFragment;
        this.externalTeaserFragment = externalTeaserFragment;
        this.dossierFragment = dossierFragment;
        this.chappatteFragment = chappatteFragment;
        this.audioFragment = audioFragment;
      }

      public ArticleListFragment getArticleListFragment() {
        return articleListFragment;
      }

      public app.article.GalleryFragment2 getGalleryFragment() {
        return galleryFragment;
      }

      public VideoFragment getVideoFragment() {
        return videoFragment;
      }

      public PodcastFragment getPodcastFragment() {
        return podcastFragment;
      }

      public ExternalTeaser getExternalTeaserFragment() {
        return externalTeaserFragment;
      }

      public DossierFragment getDossierFragment() {
        return dossierFragment;
      }

      public ChappatteFragment getChappatteFragment() {
        return chappatteFragment;
      }

      public AudioFragment getAudioFragment() {
        return audioFragment;
      }

      /**
       * Equality holds slot by slot, treating null as equal only to null. Two elements that
       * matched different fragment types therefore differ on at least two slots.
       */
      @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof SubcategoryByIdQuery.Article2.Fragments) {
          SubcategoryByIdQuery.Article2.Fragments that = (SubcategoryByIdQuery.Article2.Fragments) o;
          return ((this.articleListFragment == null) ? (that.articleListFragment == null) : this.articleListFragment.equals(that.articleListFragment))
           && ((this.galleryFragment == null) ? (that.galleryFragment == null) : this.galleryFragment.equals(that.galleryFragment))
           && ((this.videoFragment == null) ? (that.videoFragment == null) : this.videoFragment.equals(that.videoFragment))
           && ((this.podcastFragment == null) ? (that.podcastFragment == null) : this.podcastFragment.equals(that.podcastFragment))
           && ((this.externalTeaserFragment == null) ? (that.externalTeaserFragment == null) : this.externalTeaserFragment.equals(that.externalTeaserFragment))
           && ((this.dossierFragment == null) ? (that.dossierFragment == null) : this.dossierFragment.equals(that.dossierFragment))
           && ((this.chappatteFragment == null) ? (that.chappatteFragment == null) : this.chappatteFragment.equals(that.chappatteFragment))
           && ((this.audioFragment == null) ? (that.audioFragment == null) : this.audioFragment.equals(that.audioFragment));
        }
        return false;
      }

      private transient volatile int hashCode;
      private transient volatile boolean hashCodeComputed;

      /**
       * Each step multiplies by 1000003 and then XORs in the next slot, using 0 for a null slot.
       * If every slot is null, the result is 1 multiplied by 1000003 eight times, wrapping as an
       * int. Adding a slot changes every cached hash.
       */
      @Override public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= (articleListFragment == null) ? 0 : articleListFragment.hashCode();
          h *= 1000003;
          h ^= (galleryFragment == null) ? 0 : galleryFragment.hashCode();
          h *= 1000003;
          h ^= (videoFragment == null) ? 0 : videoFragment.hashCode();
          h *= 1000003;
          h ^= (podcastFragment == null) ? 0 : podcastFragment.hashCode();
          h *= 1000003;
          h ^= (externalTeaserFragment == null) ? 0 : externalTeaserFragment.hashCode();
          h *= 1000003;
          h ^= (dossierFragment == null) ? 0 : dossierFragment.hashCode();
          h *= 1000003;
          h ^= (chappatteFragment == null) ? 0 : chappatteFragment.hashCode();
          h *= 1000003;
          h ^= (audioFragment == null) ? 0 : audioFragment.hashCode();
          hashCode = h;
          hashCodeComputed = true;
        }
        return hashCode;
      }

      private transient volatile String toString;

      /**
       * Null slots print as "null", because StringBuilder.append(Object) writes that text for a
       * null reference.
       */
      @Override public String toString() {
        if (toString == null) {
          StringBuilder builder = new StringBuilder("Fragments{");
          builder.append("articleListFragment=").append(articleListFragment).append(", ");
          builder.append("galleryFragment=").append(galleryFragment).append(", ");
          builder.append("videoFragment=").append(videoFragment).append(", ");
          builder.append("podcastFragment=").append(podcastFragment).append(", ");
          builder.append("externalTeaserFragment=").append(externalTeaserFragment).append(", ");
          builder.append("dossierFragment=").append(dossierFragment).append(", ");
          builder.append("chappatteFragment=").append(chappatteFragment).append(", ");
          builder.append("audioFragment=").append(audioFragment);
          builder.append("}");
          toString = builder.toString();
        }
        return toString;
      }

      /**
       * FragmentsMapper tries all eight fragments against the same reader in a fixed order. Each
       * attempt is independent, so the order only sets which slot each result fills and does not
       * make one attempt exclude another.
       */
      public static final class FragmentsMapper implements ResponseFieldMapper {
        /**
         * The position of each entry is what links it to its fragment: index 0 is Article, then
         * Gallery, Video, Podcast, ExternalTeaser, Dossier, Chappatte and Audio, matching the
         * readFragment calls below. Reordering these entries without reordering the calls would
         * hand one type's data to another type's mapper.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"Article"})})),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"Gallery"})})),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"Video"})})),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"Podcast"})})),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"ExternalTeaser"})})),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"Dossier"})})),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"Chappatte"})})),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"Audio"})}))
        };

        /**
         * These eight mappers are created once per FragmentsMapper and reused for every list
         * element that passes through this instance.
         */
        final ArticleListFragment.ArticleListFragmentMapper articleListFragmentMapper = new ArticleListFragment.ArticleListFragmentMapper();

        final app.article.GalleryFragment2.GalleryFragmentMapper galleryFragmentMapper = new app.article.GalleryFragment2.GalleryFragmentMapper();

        final VideoFragment.VideoFragmentMapper videoFragmentMapper = new VideoFragment.VideoFragmentMapper();

        final PodcastFragment.PodcastFragmentMapper podcastFragmentMapper = new PodcastFragment.PodcastFragmentMapper();

        final ExternalTeaser.ExternalTeaserMapper externalTeaserFragmentMapper = new ExternalTeaser.ExternalTeaserMapper();

        final DossierFragment.DossierFragmentMapper dossierFragmentMapper = new DossierFragment.DossierFragmentMapper();

        final ChappatteFragment.ChappatteFragmentMapper chappatteFragmentMapper = new ChappatteFragment.ChappatteFragmentMapper();

        final AudioFragment.AudioFragmentMapper audioFragmentMapper = new AudioFragment.AudioFragmentMapper();

        @Override
        public SubcategoryByIdQuery.Article2.Fragments map(ResponseReader reader) {
          // The reader consults the element's __typename against the Article condition and only
          // calls this ObjectReader when it matches; otherwise the result is null. For example,
          // for an element with __typename "Gallery", this attempt returns null and the Gallery
          // attempt below fills its slot.
          ArticleListFragment articleListFragment = reader.readFragment(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<ArticleListFragment>() {
            @Override
            public ArticleListFragment read(ResponseReader reader) {
              return articleListFragmentMapper.map(reader);
            }
          });
          app.article.GalleryFragment2 galleryFragment = reader.readFragment(RESPONSE_FIELDS[1], new ResponseReader.ObjectReader<app.article.GalleryFragment2>() {
            @Override
            public app.article.GalleryFragment2 read(ResponseReader reader) {
              return galleryFragmentMapper.map(reader);
            }
          });
          VideoFragment videoFragment = reader.readFragment(RESPONSE_FIELDS[2], new ResponseReader.ObjectReader<VideoFragment>() {
            @Override
            public VideoFragment read(ResponseReader reader) {
              return videoFragmentMapper.map(reader);
            }
          });
          PodcastFragment podcastFragment = reader.readFragment(RESPONSE_FIELDS[3], new ResponseReader.ObjectReader<PodcastFragment>() {
            @Override
            public PodcastFragment read(ResponseReader reader) {
              return podcastFragmentMapper.map(reader);
            }
          });
          ExternalTeaser externalTeaserFragment = reader.readFragment(RESPONSE_FIELDS[4], new ResponseReader.ObjectReader<ExternalTeaser>() {
            @Override
            public ExternalTeaser read(ResponseReader reader) {
              return externalTeaserFragmentMapper.map(reader);
            }
          });
          DossierFragment dossierFragment = reader.readFragment(RESPONSE_FIELDS[5], new ResponseReader.ObjectReader<DossierFragment>() {
            @Override
            public DossierFragment read(ResponseReader reader) {
              return dossierFragmentMapper.map(reader);
            }
          });
          ChappatteFragment chappatteFragment = reader.readFragment(RESPONSE_FIELDS[6], new ResponseReader.ObjectReader<ChappatteFragment>() {
            @Override
            public ChappatteFragment read(ResponseReader reader) {
              return chappatteFragmentMapper.map(reader);
            }
          });
          AudioFragment audioFragment = reader.readFragment(RESPONSE_FIELDS[7], new ResponseReader.ObjectReader<AudioFragment>() {
            @Override
            public AudioFragment read(ResponseReader reader) {
              return audioFragmentMapper.map(reader);
            }
          });
          // The argument order here must match the parameter order of the Fragments constructor.
          // The arguments share types in no pair, so a swap would fail to compile rather than
          // silently misplace data.
          return new Fragments(articleListFragment, galleryFragment, videoFragment, podcastFragment, externalTeaserFragment, dossierFragment, chappatteFragment, audioFragment);
        }
      }
    }

    /**
     * ArticleMapper creates one FragmentsMapper and reuses it for every article read through this
     * mapper.
     */
    public static final class ArticleMapper implements ResponseFieldMapper {
      final SubcategoryByIdQuery.Article2.Fragments.FragmentsMapper fragmentsMapper = new SubcategoryByIdQuery.Article2.Fragments.FragmentsMapper();

      @Override
      public SubcategoryByIdQuery.Article2 map(ResponseReader reader) {
        // The typename is read from the current element before the fragments are read. A missing
        // value makes the Article2 constructor throw.
        String typename = reader.readString(SubcategoryByIdQuery.Article2.RESPONSE_FIELDS[0]);
        // The same reader is passed on, so the fragments are read from this element's own fields.
        // They are not read from a nested object.
        SubcategoryByIdQuery.Article2.Fragments fragments = fragmentsMapper.map(reader);
        return new SubcategoryByIdQuery.Article2(typename, fragments);
      }
    }
  }

  /**
   * Data is the root of a parsed response. Its single contentById field may be null, which happens
   * whenever the response has no object for that id.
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
     * The argument map tells the reader that contentById takes an id resolved from the operation
     * variable named "id". That name is the key Variables puts into its map. The true flag marks
     * the field as optional.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("contentById", "contentById", new UnmodifiableMapBuilder(1)
        .put("id", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final SubcategoryByIdQuery.Content2 contentById;

    /**
     * There is no null check, which matches the optional field declaration.
     */
    public Data(SubcategoryByIdQuery.Content2 contentById) {
      this.contentById = contentById;
    }

    public SubcategoryByIdQuery.Content2 getContentById() {
      return contentById;
    }

    @Override public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof SubcategoryByIdQuery.Data) {
        SubcategoryByIdQuery.Data that = (SubcategoryByIdQuery.Data) o;
        // Two Data objects are equal when both are null-content or both hold equal content, with
        // the comparison delegated to DossierContent or OtherContent equals.
        return ((this.contentById == null) ? (that.contentById == null) : this.contentById.equals(that.contentById));
      }
      return false;
    }

    private transient volatile int hashCode;
    private transient volatile boolean hashCodeComputed;

    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // With null content, the cached hash is exactly 1000003.
        h ^= (contentById == null) ? 0 : contentById.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override public String toString() {
      if (toString == null) {
        StringBuilder builder = new StringBuilder("Data{");
        builder.append("contentById=").append(contentById);
        builder.append("}");
        toString = builder.toString();
      }
      return toString;
    }

    /**
     * DataMapper is the entry point returned by responseFieldMapper(). It owns the ContentMapper
     * that drives all deeper mapping.
     */
    public static final class DataMapper implements ResponseFieldMapper {
      final SubcategoryByIdQuery.Content2.ContentMapper contentMapper = new SubcategoryByIdQuery.Content2.ContentMapper();

      @Override
      public SubcategoryByIdQuery.Data map(ResponseReader reader) {
        // The nested ObjectReader is only reached when contentById is present. A null or missing
        // object leaves the local variable null, and Data is still built.
        SubcategoryByIdQuery.Content2 contentById = reader.readObject(SubcategoryByIdQuery.Data.RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<SubcategoryByIdQuery.Content2>() {
          @Override
          public SubcategoryByIdQuery.Content2 read(ResponseReader reader) {
            return contentMapper.map(reader);
          }
        });
        return new SubcategoryByIdQuery.Data(contentById);
      }
    }
  }

  /**
   * This is a mutable builder that collects the id before a query is created. It is not tied to
   * any query instance, so one builder can produce several queries.
   */
  public static final class Builder {
    private String id;

    Builder() {
    }

    /**
     * Repeated calls overwrite the earlier value, so the last id set wins. Null is accepted here
     * and only rejected at build().
     */
    public SubcategoryByIdQuery.Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * The null check here runs before the constructor, which repeats the same check. Either way a
     * missing id fails with "id == null".
     */
    public SubcategoryByIdQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new SubcategoryByIdQuery(id);
    }
  }

  /**
   * OtherContent is the fallback for any contentById type other than Dossier. It keeps only the
   * type name and none of the article data.
   */
  public static class OtherContent implements SubcategoryByIdQuery.Content2 {
    /**
     * This is the only field read for such objects, and it is declared non-null, matching the
     * constructor check.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    /**
     * A missing __typename throws here instead of producing an empty fallback object.
     */
    public OtherContent(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof SubcategoryByIdQuery.OtherContent) {
        SubcategoryByIdQuery.OtherContent that = (SubcategoryByIdQuery.OtherContent) o;
        return this.typename.equals(that.typename);
      }
      return false;
    }

    private transient volatile int hashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * The hash is computed once as 1000003 ^ typename.hashCode() and cached under the same flag
     * scheme as the other value classes.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override public String toString() {
      if (toString == null) {
        // The label printed here is AsContent rather than OtherContent.
        StringBuilder builder = new StringBuilder("AsContent{");
        builder.append("__typename=").append(typename);
        builder.append("}");
        toString = builder.toString();
      }
      return toString;
    }

    /**
     * This mapper holds no state, so one instance could serve any number of reads.
     */
    public static final class OtherContentMapper implements ResponseFieldMapper {
      @Override
      public SubcategoryByIdQuery.OtherContent map(ResponseReader reader) {
        // The typename is read from the same contentById object that ContentMapper already tested
        // against the Dossier condition.
        String typename = reader.readString(SubcategoryByIdQuery.OtherContent.RESPONSE_FIELDS[0]);
        return new SubcategoryByIdQuery.OtherContent(typename);
      }
    }
  }
}
