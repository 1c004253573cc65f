/*
 * Defines the GraphQL query that fetches the blocks found at a given path and turns the JSON reply
 * into typed objects. A caller builds a ListByPathQuery with a non-null link, either directly or
 * through Builder. That link is stored in Variables and written as the $link variable whenever a
 * request body is composed. On the way back, the parse overloads hand the reply to Apollo's
 * parser, which walks it with DataMapper, then BlocksByPathMapper for each block, then
 * ContentMapper and FragmentsMapper for each content item. Each level yields a value class with
 * final fields (Data, BlocksByPath, Content2, Fragments) that caches its toString and hashCode on
 * first use.
 */
package app.bookmarks2;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.Buffer;
import okio.BufferedSource;

import com.apollographql.apollo.api.ResponseField;

import app.article.ArticleListFragment;
import app.article.AudioFragment;
import app.article.ChappatteFragment;
import app.article.DossierFragment;
import app.article.ExternalTeaser;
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

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements Apollo's Query contract. It supplies the document text, the operation name and id,
 * the variables and the root mapper, and it leaves parsing and request-body building to Apollo's
 * helpers. One instance holds one fixed link, set at construction and never changed afterwards.
 */
public final class ListByPathQuery implements Query {
  /**
   * Minified once when the class loads, so every request sends the same compact text. The root
   * query spreads eight fragments on each content item. The other fragments (AuthorsFragment,
   * SponsorFragment, LinkFragment, DefinitionFragment, NoteFragment, RelatedArticlesFragment,
   * RelatedArticle, RelatedContent) are spread inside those eight and must stay in this string,
   * because GraphQL rejects a document that spreads an undefined fragment. Aliases such as small,
   * medium and tower make the reply carry the three derivative results under distinct keys instead
   * of three fields all named derivative.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query listByPath($link: String!) {\n"
          + "  blocksByPath(path: $link) {\n"
          + "    __typename\n"
          + "    title\n"
          + "    layouts\n"
          + "    tabletLayouts\n"
          + "    content {\n"
          + "      __typename\n"
          + "      ...ArticleListFragment\n"
          + "      ...GalleryFragment\n"
          + "      ...VideoFragment\n"
          + "      ...PodcastFragment\n"
          + "      ...ExternalTeaserFragment\n"
          + "      ...DossierFragment\n"
          + "      ...ChappatteFragment\n"
          + "      ...AudioFragment\n"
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
   * The name Apollo reports for this operation; it equals the name after the query keyword in
   * QUERY_DOCUMENT, and both must be kept in step.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "listByPath";
    }
  };

  /**
   * Holds the single link argument. It is created in the constructor and returned as is by
   * variables(), so every request body composed from this instance carries the same link.
   */
  private final ListByPathQuery.Variables variables;

  /**
   * Rejects a null link before the Variables are built, which is what lets Variables treat link as
   * non-null. The check fails fast with the message "link == null" instead of failing later when
   * the request body is written.
   */
  public ListByPathQuery(@NotNull String link) {
    Utils.checkNotNull(link, "link == null");
    variables = new ListByPathQuery.Variables(link);
  }

  /**
   * The core parse path; the other three overloads all funnel into this one.
   * SimpleOperationResponseParser reads the reply with this operation's responseFieldMapper, so
   * the DataMapper built there produces the Data carried inside the returned Response.
   */
  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Wraps the bytes in a fresh okio Buffer so they can be read as a BufferedSource, then takes the
   * path above with the given adapters.
   */
  @Override
  public Response parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT when the caller supplies none, then continues with the
   * two-argument overload.
   */
  @Override
  public Response parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Combines both conveniences above: the ByteString goes into a Buffer, and the default scalar
   * adapters are used.
   */
  @Override
  public Response parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The fixed flags are streamResponse false and sendQueryDocument true, following the parameter
   * order of the three-argument overload below, so the full QUERY_DOCUMENT text travels with each
   * request built through this method.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Same body as the overload above, with the default adapters filled in.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * A constant identifier returned for the operation. Nothing in this class derives it from
   * QUERY_DOCUMENT, so it stays the same when the document text is edited.
   */
  @Override public String operationId() {
    return "3d8653713ba3acbbb81505fa23ee0963ff50915909cfa96d51d11f6ba934e586";
  }

  /**
   * Returns the minified text held in QUERY_DOCUMENT, not the formatted source shown above.
   */
  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Passes Data through unchanged; wrapData relies on it, so callers receive the parsed Data
   * object itself and not a wrapper.
   */
  public ListByPathQuery.Data adaptData(ListByPathQuery.Data data) {
    return data;
  }

  /**
   * Returns a new DataMapper on every call. Each one builds its own nested chain of
   * BlocksByPathMapper, ContentMapper and FragmentsMapper from field initializers.
   */
  @Override public ResponseFieldMapper responseFieldMapper() {
    return new ListByPathQuery.Data.DataMapper();
  }

  /**
   * Lets the caller choose both flags; the two shorter overloads fix them to false and true
   * respectively.
   */
  @Override public ByteString composeRequestBody(boolean streamResponse, boolean sendQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, streamResponse, sendQueryDocument, scalarTypeAdapters);
  }

  @Override public Variables variables() {
    return variables;
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Apollo hands back the generic Operation.Data. The cast succeeds for the Data that DataMapper
   * builds, and any other Operation.Data type would raise ClassCastException here.
   */
  @Override
  public Object wrapData(Operation.Data data) {
    return adaptData((Data) data);
  }

  /**
   * Alternative to the constructor. The link must be set through setLink before build() is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Can be reused: each build() makes a new query from whatever link is set at that moment, and
   * later setLink calls do not affect queries already built.
   */
  public static final class Builder {
    /**
     * Starts as null despite the annotation. It stays null until setLink is called, and build()
     * checks for exactly that case.
     */
    private @NotNull String link;

    /**
     * Package-private, so outside code obtains a Builder only through ListByPathQuery.builder().
     */
    Builder() {
    }

    /**
     * Accepts null without complaint and returns this for chaining; a null is only caught later in
     * build().
     */
    public Builder setLink(@NotNull String link) {
      this.link = link;
      return this;
    }

    /**
     * This check matches the constructor's, so a missing link fails with the same "link == null"
     * message whichever way the query is created.
     */
    public ListByPathQuery build() {
      Utils.checkNotNull(link, "link == null");
      return new ListByPathQuery(link);
    }
  }

  /**
   * Carries the query variables in two forms: a name-to-value map for valueMap(), and a marshaller
   * that writes the same value into the request body.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered and marked transient, so it is left out of Java serialization. It only
     * ever holds the single "link" entry added in the constructor.
     */
    private final transient Map<String, Object> valuesMap = new LinkedHashMap<>();

    /**
     * Kept as a field so the marshaller can write it directly, without looking it up in the map.
     */
    private final @NotNull String link;

    /**
     * Package-private: instances come from ListByPathQuery's constructor, which has already
     * rejected a null link.
     */
    Variables(@NotNull String link) {
      this.link = link;
      this.valuesMap.put("link", link);
    }

    /**
     * Returns a read-only view, so callers cannot add or replace variables. The view reflects the
     * backing map, which nothing changes after construction.
     */
    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valuesMap);
    }

    /**
     * Each call returns a new marshaller. When invoked, it writes link as a string under the name
     * "link", matching the $link: String! declaration in QUERY_DOCUMENT.
     */
    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("link", link);
        }
      };
    }
  }

  /**
   * Root of the parsed reply. It holds the list found under the blocksByPath key, or null when the
   * reply gives none.
   */
  public static class Data implements Operation.Data {
    /**
     * The app keeps no normalized cache (NetworkModule sets none), so no response is written back
     * and Data has no marshalling.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      // Any caller asking for a marshaller gets this exception, so code that serializes Data back
      // into a response map cannot use this class.
      throw new UnsupportedOperationException("Data is not written back: no normalized cache");
    }

    /**
     * Describes the one root field for the reader. Both the response key and the field name are
     * blocksByPath, and the single argument, path, is bound to the variable named link rather than
     * to a literal value. The field is optional (true), so a null list is allowed, and it has no
     * skip or include conditions. The variable name here matches the key that Variables stores.
     */
    static final ResponseField[] SELECTIONS = {
        ResponseField.forList("blocksByPath", "blocksByPath", new UnmodifiableMapBuilder<String, Object>(1)
            .put("path", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "link")
                .build())
            .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Raw List; DataMapper fills it with BlocksByPath items in reply order.
     */
    final @Nullable List blocksByPath;

    /**
     * Cached toString text, computed on the first call. Being volatile, a value written by one
     * thread is visible to others; a race only causes the same string to be built twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * $hashCodeMemoized is written after $hashCode. Because both are volatile, a thread that reads
     * the flag as true also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Stores the list reference as given, without copying it.
     */
    public Data(@Nullable List blocksByPath) {
      this.blocksByPath = blocksByPath;
    }

    public @Nullable List getBlocksByPath() {
      return this.blocksByPath;
    }

    /**
     * Builds the text on the first call and returns the cached copy afterwards, so later changes
     * inside the list would not show up in it.
     */
    @Override public String toString() {
      if ($toString == null) {
        $toString = "Data{"
            + "blocksByPath=" + blocksByPath
            + "}";
      }
      return $toString;
    }

    /**
     * Two Data objects are equal when their lists are both null or are equal by List.equals.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.blocksByPath == null) ? (that.blocksByPath == null) : this.blocksByPath.equals(that.blocksByPath));
      }
      return false;
    }

    /**
     * Worked example: with blocksByPath null, h = 1 * 1000003 = 1000003, then 1000003 ^ 0 =
     * 1000003, so every Data with a null list hashes to 1000003. The result is cached, and it
     * stays consistent with equals only as long as the list is not changed after the first call.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (blocksByPath == null) ? 0 : blocksByPath.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Root mapper handed to Apollo by responseFieldMapper(); it reads the single blocksByPath
     * field described in SELECTIONS.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per DataMapper and reused for every block in the list, rather than once per
       * item.
       */
      final ListByPathQuery.BlocksByPath.BlocksByPathMapper blocksByPathFieldMapper = new ListByPathQuery.BlocksByPath.BlocksByPathMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList walks the blocksByPath array. For each entry, the outer ListReader asks for an
        // object and the inner ObjectReader maps it with the shared BlocksByPathMapper, so the
        // resulting list keeps the reply's order.
        final List blocksByPath = reader.readList(SELECTIONS[0], new ResponseReader.ListReader<BlocksByPath>() {
          @Override
          public BlocksByPath read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<BlocksByPath>() {
              @Override
              public BlocksByPath read(ResponseReader reader) {
                return blocksByPathFieldMapper.map(reader);
              }
            });
          }
        });
        // When the reply has no blocksByPath list, the null from readList passes straight into
        // Data.
        return new Data(blocksByPath);
      }
    }
  }

  /**
   * One block at the requested path: its title, two string lists (layouts and tabletLayouts), and
   * the content items it holds.
   */
  public static class BlocksByPath {
    /**
     * Order matters: BlocksByPathMapper reads FIELDS[0] through FIELDS[4] by index, so inserting
     * an entry would shift every later read. Only __typename is marked non-optional (false); the
     * other four allow null.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("layouts", "layouts", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("tabletLayouts", "tabletLayouts", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("content", "content", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Never null once constructed, since the constructor checks it.
     */
    final @NotNull String typename;

    final @Nullable String title;

    final @Nullable List layouts;

    final @Nullable List tabletLayouts;

    final @Nullable List content;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Fails with the message "__typename == null" when the typename is missing. The title and the
     * three lists are stored as given and may each be null.
     */
    public BlocksByPath(@NotNull String typename, @Nullable String title,
        @Nullable List layouts, @Nullable List tabletLayouts,
        @Nullable List content) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.title = title;
      this.layouts = layouts;
      this.tabletLayouts = tabletLayouts;
      this.content = content;
    }

    public @Nullable String getTitle() {
      return this.title;
    }

    /**
     * Each entry is a String, read item by item in BlocksByPathMapper; tabletLayouts is built the
     * same way.
     */
    public @Nullable List getLayouts() {
      return this.layouts;
    }

    public @Nullable List getTabletLayouts() {
      return this.tabletLayouts;
    }

    /**
     * Each item is a Content2 built by ContentMapper; this is null when the reply gives no content
     * list.
     */
    public @Nullable List getContent() {
      return this.content;
    }

    /**
     * Prints __typename as well as the four fields that have getters, and is cached like
     * Data.toString.
     */
    @Override public String toString() {
      if ($toString == null) {
        $toString = "BlocksByPath{"
            + "__typename=" + typename + ", "
            + "title=" + title + ", "
            + "layouts=" + layouts + ", "
            + "tabletLayouts=" + tabletLayouts + ", "
            + "content=" + content
            + "}";
      }
      return $toString;
    }

    /**
     * Compares __typename directly because it is never null, and compares the other four fields
     * null-safely.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BlocksByPath) {
        BlocksByPath that = (BlocksByPath) o;
        return this.typename.equals(that.typename)
            && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
            && ((this.layouts == null) ? (that.layouts == null) : this.layouts.equals(that.layouts))
            && ((this.tabletLayouts == null) ? (that.tabletLayouts == null) : this.tabletLayouts.equals(that.tabletLayouts))
            && ((this.content == null) ? (that.content == null) : this.content.equals(that.content));
      }
      return false;
    }

    /**
     * Same scheme as Data.hashCode, with one multiply-and-XOR round per field in declaration
     * order; int overflow wraps as Java defines. For example, after the first round h = 1000003 ^
     * typename.hashCode(), and the next round multiplies that by 1000003 before mixing in title's
     * hash, or 0 when title is null.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (layouts == null) ? 0 : layouts.hashCode();
        h *= 1000003;
        h ^= (tabletLayouts == null) ? 0 : tabletLayouts.hashCode();
        h *= 1000003;
        h ^= (content == null) ? 0 : content.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Maps one block object; the reader it receives is positioned on that block.
     */
    public static final class BlocksByPathMapper implements ResponseFieldMapper<BlocksByPath> {
      /**
       * One ContentMapper shared by all content items of every block this mapper handles.
       */
      final ListByPathQuery.Content2.ContentMapper contentFieldMapper = new ListByPathQuery.Content2.ContentMapper();

      @Override
      public BlocksByPath map(ResponseReader reader) {
        // Reads happen in FIELDS order, and each read looks its value up by the field's response
        // key.
        final String __typename = reader.readString(FIELDS[0]);
        final String title = reader.readString(FIELDS[1]);
        // Each list item is read as a plain string. The layouts and tabletLayouts lists use
        // separate but identical readers.
        final List layouts = reader.readList(FIELDS[2], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        final List tabletLayouts = reader.readList(FIELDS[3], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        // Content items go through readObject and then ContentMapper, which reads the item's
        // __typename before handing the same reader to FragmentsMapper.
        final List content = reader.readList(FIELDS[4], new ResponseReader.ListReader<Content2>() {
          @Override
          public Content2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Content2>() {
              @Override
              public Content2 read(ResponseReader reader) {
                return contentFieldMapper.map(reader);
              }
            });
          }
        });
        // The constructor's typename check runs here, so a block without __typename stops the
        // mapping.
        return new BlocksByPath(__typename, title, layouts, tabletLayouts, content);
      }
    }
  }

  /**
   * One content item. Its own field is only __typename; everything else lives in Fragments, where
   * the slot matching the item's type carries the data.
   */
  public static class Content2 {
    /**
     * ContentMapper uses entry 0 to read the item's __typename.
     */
    static final ResponseField[] SELECTIONS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String typename;

    /**
     * Never null. For a typename none of the eight fragments covers, it is a Fragments with every
     * slot null, rather than null itself.
     */
    final @NotNull Content2.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are checked, and each fails with its own message.
     */
    public Content2(@NotNull String typename, @NotNull Content2.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    /**
     * Callers pick the getter on Fragments that matches the item's type; the other getters return
     * null for that item.
     */
    public @NotNull Content2.Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Labels the output "Content", not with the class name.
     */
    @Override public String toString() {
      if ($toString == null) {
        $toString = "Content{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return $toString;
    }

    /**
     * Equal when the typename matches and all eight fragment slots match.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Content2) {
        Content2 that = (Content2) o;
        return this.typename.equals(that.typename)
            && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Mixes in typename and then fragments; Fragments caches its own hash, so repeated calls stay
     * cheap.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One slot per fragment type spread on content in QUERY_DOCUMENT. The document's
     * GalleryFragment and ExternalTeaserFragment are held by the classes GalleryFragment2 and
     * ExternalTeaser.
     */
    public static class Fragments {
      final @Nullable ArticleListFragment articleListFragment;

      final @Nullable GalleryFragment2 galleryFragment;

      final @Nullable VideoFragment videoFragment;

      final @Nullable PodcastFragment podcastFragment;

      final @Nullable ExternalTeaser externalTeaserFragment;

      final @Nullable DossierFragment dossierFragment;

      final @Nullable ChappatteFragment chappatteFragment;

      final @Nullable AudioFragment audioFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Takes the eight slots in the same order FragmentsMapper reads them. Every parameter has a
       * different type, so the compiler rejects any argument placed in the wrong position.
       */
      public Fragments(@Nullable ArticleListFragment articleListFragment,
          @Nullable GalleryFragment2 galleryFragment,
          @Nullable VideoFragment videoFragment, @Nullable PodcastFragment podcastFragment,
          @Nullable ExternalTeaser externalTeaserFragment, @Nullable DossierFragment dossierFragment,
          @Nullable ChappatteFragment chappatteFragment, @Nullable AudioFragment audioFragment) {
        this.articleListFragment = articleListFragment;
        this.galleryFragment = galleryFragment;
        this.videoFragment = videoFragment;
        this.podcastFragment = podcastFragment;
        this.externalTeaserFragment = externalTeaserFragment;
        this.dossierFragment = dossierFragment;
        this.chappatteFragment = chappatteFragment;
        this.audioFragment = audioFragment;
      }

      public @Nullable ArticleListFragment getArticleListFragment() {
        return this.articleListFragment;
      }

      public @Nullable GalleryFragment2 getGalleryFragment() {
        return this.galleryFragment;
      }

      public @Nullable VideoFragment getVideoFragment() {
        return this.videoFragment;
      }

      public @Nullable PodcastFragment getPodcastFragment() {
        return this.podcastFragment;
      }

      public @Nullable ExternalTeaser getExternalTeaserFragment() {
        return this.externalTeaserFragment;
      }

      public @Nullable DossierFragment getDossierFragment() {
        return this.dossierFragment;
      }

      public @Nullable ChappatteFragment getChappatteFragment() {
        return this.chappatteFragment;
      }

      public @Nullable AudioFragment getAudioFragment() {
        return this.audioFragment;
      }

      /**
       * Lists all eight slots, most of them null for a given item, and is cached after the first
       * call.
       */
      @Override public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
              + "articleListFragment=" + articleListFragment + ", "
              + "galleryFragment=" + galleryFragment + ", "
              + "videoFragment=" + videoFragment + ", "
              + "podcastFragment=" + podcastFragment + ", "
              + "externalTeaserFragment=" + externalTeaserFragment + ", "
              + "dossierFragment=" + dossierFragment + ", "
              + "chappatteFragment=" + chappatteFragment + ", "
              + "audioFragment=" + audioFragment
              + "}";
        }
        return $toString;
      }

      /**
       * Compares each slot in turn, null-safely. Items of different types differ because their
       * non-null slots sit in different positions.
       */
      @Override public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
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

      /**
       * Example for an item whose only non-null slot is the article one, with hash a: h = 1000003
       * ^ a after the first round, then each of the seven remaining rounds multiplies by 1000003
       * and XORs with 0.
       */
      @Override public int hashCode() {
        if (!$hashCodeMemoized) {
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
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Builds Fragments from the reader of one content item, trying each of the eight fragment
       * types in turn.
       */
      public static final class FragmentsMapper implements ResponseFieldMapper<Fragments> {
        // Each fragment is read only when the item's __typename matches its type.
        static final ResponseField[] FIELDS = {
            ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Article"}))),
            ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Gallery"}))),
            ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Video"}))),
            ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Podcast"}))),
            ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"ExternalTeaser"}))),
            ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Dossier"}))),
            ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Chappatte"}))),
            ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Audio"})))
        };

        /**
         * One mapper per fragment type, created with the FragmentsMapper and reused for every
         * content item it maps.
         */
        final ArticleListFragment.ArticleListFragmentMapper articleListFragmentFieldMapper = new ArticleListFragment.ArticleListFragmentMapper();

        final GalleryFragment2.GalleryFragmentMapper galleryFragmentFieldMapper = new GalleryFragment2.GalleryFragmentMapper();

        final VideoFragment.VideoFragmentMapper videoFragmentFieldMapper = new VideoFragment.VideoFragmentMapper();

        final PodcastFragment.PodcastFragmentMapper podcastFragmentFieldMapper = new PodcastFragment.PodcastFragmentMapper();

        final ExternalTeaser.ExternalTeaserMapper externalTeaserFragmentFieldMapper = new ExternalTeaser.ExternalTeaserMapper();

        final DossierFragment.DossierFragmentMapper dossierFragmentFieldMapper = new DossierFragment.DossierFragmentMapper();

        final ChappatteFragment.ChappatteFragmentMapper chappatteFragmentFieldMapper = new ChappatteFragment.ChappatteFragmentMapper();

        final AudioFragment.AudioFragmentMapper audioFragmentFieldMapper = new AudioFragment.AudioFragmentMapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Worked trace for an item with __typename "Video": FIELDS[0] (Article) and FIELDS[1]
          // (Gallery) do not match, so their slots stay null. FIELDS[2] matches, so
          // videoFragmentFieldMapper maps the item. The remaining five give null, and the result
          // is Fragments(null, null, video, null, null, null, null, null).
          final ArticleListFragment articleListFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<ArticleListFragment>() {
            @Override
            public ArticleListFragment read(ResponseReader reader) {
              return articleListFragmentFieldMapper.map(reader);
            }
          });
          final GalleryFragment2 galleryFragment = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<GalleryFragment2>() {
            @Override
            public GalleryFragment2 read(ResponseReader reader) {
              return galleryFragmentFieldMapper.map(reader);
            }
          });
          final VideoFragment videoFragment = reader.readFragment(FIELDS[2], new ResponseReader.ObjectReader<VideoFragment>() {
            @Override
            public VideoFragment read(ResponseReader reader) {
              return videoFragmentFieldMapper.map(reader);
            }
          });
          final PodcastFragment podcastFragment = reader.readFragment(FIELDS[3], new ResponseReader.ObjectReader<PodcastFragment>() {
            @Override
            public PodcastFragment read(ResponseReader reader) {
              return podcastFragmentFieldMapper.map(reader);
            }
          });
          // FIELDS[4] pairs with ExternalTeaser and its mapper; if the list is reordered, the
          // index and the mapper must move together.
          final ExternalTeaser externalTeaserFragment = reader.readFragment(FIELDS[4], new ResponseReader.ObjectReader<ExternalTeaser>() {
            @Override
            public ExternalTeaser read(ResponseReader reader) {
              return externalTeaserFragmentFieldMapper.map(reader);
            }
          });
          final DossierFragment dossierFragment = reader.readFragment(FIELDS[5], new ResponseReader.ObjectReader<DossierFragment>() {
            @Override
            public DossierFragment read(ResponseReader reader) {
              return dossierFragmentFieldMapper.map(reader);
            }
          });
          final ChappatteFragment chappatteFragment = reader.readFragment(FIELDS[6], new ResponseReader.ObjectReader<ChappatteFragment>() {
            @Override
            public ChappatteFragment read(ResponseReader reader) {
              return chappatteFragmentFieldMapper.map(reader);
            }
          });
          // The Audio slot is read last. Adding a fragment type takes a new FIELDS entry, a mapper
          // field, a readFragment call here, a constructor parameter, and a spread plus definition
          // in QUERY_DOCUMENT.
          final AudioFragment audioFragment = reader.readFragment(FIELDS[7], new ResponseReader.ObjectReader<AudioFragment>() {
            @Override
            public AudioFragment read(ResponseReader reader) {
              return audioFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(articleListFragment, galleryFragment, videoFragment, podcastFragment, externalTeaserFragment, dossierFragment, chappatteFragment, audioFragment);
        }
      }
    }

    /**
     * Maps one content item: first its __typename, then its fragments from the same reader
     * position.
     */
    public static final class ContentMapper implements ResponseFieldMapper<Content2> {
      /**
       * Shared across items like the other nested mappers.
       */
      final Content2.Fragments.FragmentsMapper fragmentsFieldMapper = new Content2.Fragments.FragmentsMapper();

      @Override
      public Content2 map(ResponseReader reader) {
        final String __typename = reader.readString(Content2.SELECTIONS[0]);
        // Passes the same reader, not a child reader, because the fragments are read from the
        // fields of this very item object.
        final Content2.Fragments fragments = fragmentsFieldMapper.map(reader);
        // Content2 rejects a null typename or null fragments here.
        return new Content2(__typename, fragments);
      }
    }
  }
}
