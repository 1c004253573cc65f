/*
 * Builds and parses the bookmarksForUser GraphQL query with the Apollo API. The class supplies the
 * minified query text, a name, a fixed identifier and no variables, and composes request bodies
 * through OperationRequestBodyComposer. A JSON response goes through
 * SimpleOperationResponseParser, which drives the mapper returned by responseFieldMapper.
 * DataMapper reads the bookmarksForUser list, and BookmarksForUserMapper reads each element's
 * __typename. It then hands the same reader to FragmentsMapper, which tries eight fragments, each
 * guarded by a type condition. The resulting Data, BookmarksForUser and Fragments objects keep
 * their values in final fields, compare by value, and cache hashCode and toString lazily.
 */
package app.bookmarks2;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.Utils;

import app.article.ArticleListFragment;
import app.article.AudioFragment;
import app.article.ChappatteFragment;
import app.article.DossierFragment;
import app.article.ExternalTeaser;
import app.article.GalleryFragment2;
import app.article.PodcastFragment;
import app.article.VideoFragment;
import com.apollographql.apollo.api.ResponseField.Condition;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class BookmarksForUserQuery implements Query {
  /**
   * The text is minified once, when the class loads, and is what queryDocument() returns and what
   * request bodies carry when the document is included. GraphQL requires every spread fragment to
   * be defined in the same document, so all sixteen fragment definitions travel with the query,
   * including nested ones for authors, sponsors, links, definitions, notes and related content.
   * The small, medium and tower aliases let one selection ask for derivative several times with
   * different style arguments. __typename is requested at every level so mappers can match type
   * conditions.
   */
  public static final String queryDocument = QueryDocumentMinifier.minify("query bookmarksForUser {\n"
      + "  bookmarksForUser {\n"
      + "    __typename\n"
      + "    ...ArticleListFragment\n"
      + "    ...GalleryFragment\n"
      + "    ...VideoFragment\n"
      + "    ...PodcastFragment\n"
      + "    ...ExternalTeaserFragment\n"
      + "    ...DossierFragment\n"
      + "    ...ChappatteFragment\n"
      + "    ...AudioFragment\n"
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
      + "}");

  /**
   * Must match the operation name written in queryDocument ("query bookmarksForUser"); name()
   * hands out this one static instance.
   */
  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "bookmarksForUser";
    }
  };

  /**
   * The query declares no variables, so every instance holds the empty Variables constant
   * inherited from Operation.
   */
  private final Variables emptyVariables = EMPTY_VARIABLES;

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All parse overloads end here. SimpleOperationResponseParser reads the JSON from source and
    // uses this operation's responseFieldMapper to build Data inside a Response. An IOException
    // from reading the source propagates to the caller.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh okio Buffer, which is a BufferedSource, so byte input reuses
    // the stream-based overload above.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response parse(BufferedSource source) throws IOException {
    // Without explicit adapters, ScalarTypeAdapters.DEFAULT is used; custom scalar adapters need
    // the two-argument overload.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response parse(ByteString byteString) throws IOException {
    // Goes through the ByteString overload with default adapters, which then buffers the bytes and
    // parses them as a stream.
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The flags are autoPersistQueries = false and withQueryDocument = true, so the body carries
    // the full query text instead of relying on operationId alone.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same body as the adapter overload but with ScalarTypeAdapters.DEFAULT. Because the query has
    // no variables, the adapters have no variable values to serialize.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String operationId() {
    // A fixed identifier tied to this exact query text; OperationRequestBodyComposer puts it into
    // the body when autoPersistQueries is true. It has to be replaced whenever queryDocument
    // changes, or the two no longer describe the same query.
    return "ee47f5385c5bbbe5f0054e15dbd62fe3b5277f323a8835919947e7544ebdbb4b";
  }

  @Override
  public String queryDocument() {
    return queryDocument;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose both flags. For example, autoPersistQueries true with
    // withQueryDocument false sends operationId without the document text.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public Variables variables() {
    // Returns the same shared empty object on every call.
    return emptyVariables;
  }

  /**
   * Returns its argument unchanged, so no post-processing happens between parsing and handing Data
   * to callers.
   */
  public Data normalize(Data data) {
    return data;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // The cast assumes the Data came from this query's mapper; Data from another operation throws
    // ClassCastException here.
    return normalize((Data) data);
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Each call builds a new DataMapper and, with it, a fresh tree of nested mappers: the item
    // mapper, the fragments mapper and eight fragment-type mappers. No mapper instance is reused
    // between calls.
    return new Data.DataMapper();
  }

  /**
   * The query takes no arguments, so the builder has nothing to set and build() just creates a new
   * query.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Package-private, so code outside app.bookmarks2 obtains a Builder through builder().
     */
    Builder() {
    }

    public BookmarksForUserQuery build() {
      return new BookmarksForUserQuery();
    }
  }

  /**
   * Root of the parsed response; it holds the bookmarksForUser list as it came from the mapper,
   * including null when the server sends null.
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
     * Describes the single root field. Its response name and field name are both bookmarksForUser,
     * it takes no arguments, it is marked optional (true), and it has no conditions. DataMapper
     * reads it as FIELDS[0].
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forList("bookmarksForUser", "bookmarksForUser", null, true, Collections.<Condition>emptyList())
    };

    /**
     * Elements are the BookmarksForUser objects built by DataMapper. The list itself may be null,
     * because the field is optional and the constructor does not check it.
     */
    final List bookmarksForUser;

    /**
     * These three transient volatile fields back the lazy toString and hashCode and take no part
     * in equals.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * A separate flag is needed because any int, 0 included, can be a real hash, so the cached
     * value alone cannot show whether it was computed.
     */
    private transient volatile boolean hashCodeComputed;

    public Data(List bookmarksForUser) {
      this.bookmarksForUser = bookmarksForUser;
    }

    /**
     * Returns the stored list itself, so changes made through it affect equals and, before their
     * first call, the cached hashCode and toString.
     */
    public List getBookmarksForUser() {
      return this.bookmarksForUser;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe comparison: two Data objects with null lists are equal, and a null list never
        // equals a non-null one.
        return ((this.bookmarksForUser == null) ? (that.bookmarksForUser == null) : this.bookmarksForUser.equals(that.bookmarksForUser));
        }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once, then reused. Example: with a null list, h starts at 1, becomes 1 * 1000003
      // = 1000003, and the XOR with 0 leaves 1000003. Concurrent first calls may each compute the
      // hash, but they store the same value.
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (this.bookmarksForUser == null) ? 0 : this.bookmarksForUser.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards, so it shows the list's contents as they
      // were at that moment.
      if (this.cachedToString == null) {
        this.cachedToString = "Data{"
          + "bookmarksForUser=" + this.bookmarksForUser
          + "}";
      }
      return this.cachedToString;
    }

    /**
     * Turns the root response object into Data by reading the one list field and mapping each
     * element with a single shared BookmarksForUserMapper.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final BookmarksForUser.BookmarksForUserMapper bookmarksForUserMapper = new BookmarksForUser.BookmarksForUserMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList walks the JSON array named by FIELDS[0] and calls this ListReader once per
        // element, collecting the results into the list.
        final List bookmarksForUser = reader.readList(FIELDS[0], new ResponseReader.ListReader<BookmarksForUser>() {
          @Override
          public BookmarksForUser read(ResponseReader.ListItemReader listItemReader) {
            // Each element is read as a nested object, so its own fields are reached through a
            // reader scoped to that element.
            return listItemReader.readObject(new ResponseReader.ObjectReader<BookmarksForUser>() {
              @Override
              public BookmarksForUser read(ResponseReader reader) {
                // The reader here points at one list element, so the item mapper reads __typename
                // and the fragments from that element only.
                return bookmarksForUserMapper.map(reader);
              }
            });
          }
        });
        // The list is passed on as read, without copying or filtering.
        return new Data(bookmarksForUser);
      }
    }
  }

  /**
   * One bookmarked item: its GraphQL __typename plus a Fragments holder whose slots carry
   * whichever fragment applies to that type.
   */
  public static class BookmarksForUser {
    /**
     * __typename is declared non-optional (false); BookmarksForUserMapper reads it through
     * FIELDS[0].
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
    };

    final String typename;

    /**
     * Reached through fragments(); typename has no getter and is read within the package.
     */
    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public BookmarksForUser(String typename, Fragments fragments) {
      // Both values are required. checkNotNull throws NullPointerException with the given message
      // when either one is null, so a missing __typename fails the mapping of that item.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    /**
     * Never null, because the constructor rejects null.
     */
    public Fragments fragments() {
      return this.fragments;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BookmarksForUser) {
        BookmarksForUser that = (BookmarksForUser) o;
        // No null checks are needed, since the constructor rejects a null typename or fragments.
        return this.typename.equals(that.typename)
          && this.fragments.equals(that.fragments);
        }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes the fields in a fixed order, typename then fragments. Each step multiplies by
      // 1000003 and XORs in the next field's hash.
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "BookmarksForUser{"
          + "__typename=" + this.typename + ", "
          + "fragments=" + this.fragments
          + "}";
      }
      return this.cachedToString;
    }

    /**
     * Holds one slot per top-level fragment spread in the query. For a given item, the slots whose
     * type condition does not match its __typename are expected to be null, so callers test the
     * getters for null to find the concrete content.
     */
    public static class Fragments {
      final ArticleListFragment articleListFragment;

      final GalleryFragment2 galleryFragment;

      final VideoFragment videoFragment;

      final PodcastFragment podcastFragment;

      final ExternalTeaser externalTeaserFragment;

      final DossierFragment dossierFragment;

      final ChappatteFragment chappatteFragment;

      final AudioFragment audioFragment;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      /**
       * Any argument may be null; unlike BookmarksForUser, nothing is checked here.
       */
      public Fragments(ArticleListFragment articleListFragment, GalleryFragment2 galleryFragment, VideoFragment videoFragment,
          PodcastFragment podcastFragment, ExternalTeaser externalTeaserFragment, DossierFragment dossierFragment,
          ChappatteFragment chappatteFragment, AudioFragment audioFragment) {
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
        return this.articleListFragment;
      }

      public GalleryFragment2 getGalleryFragmentValue() {
        return this.galleryFragment;
      }

      public VideoFragment getVideoFragmentValue() {
        return this.videoFragment;
      }

      public PodcastFragment getPodcastFragmentValue() {
        return this.podcastFragment;
      }

      public ExternalTeaser getExternalTeaserFragment() {
        return this.externalTeaserFragment;
      }

      public DossierFragment getDossierFragment() {
        return this.dossierFragment;
      }

      public ChappatteFragment getChappatteFragment() {
        return this.chappatteFragment;
      }

      public AudioFragment getAudioFragment() {
        return this.audioFragment;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Compares slot by slot in declaration order. Two Fragments are equal only when every
          // slot matches, either both null or equal.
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

      @Override
      public int hashCode() {
        // Same scheme as the other hash codes, applied to eight slots in a fixed order. A null
        // slot contributes 0. Since 1 times eight factors of the odd number 1000003 stays odd, an
        // all-null Fragments still gets a non-zero, stable hash.
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= (this.articleListFragment == null) ? 0 : this.articleListFragment.hashCode();
          h *= 1000003;
          h ^= (this.galleryFragment == null) ? 0 : this.galleryFragment.hashCode();
          h *= 1000003;
          h ^= (this.videoFragment == null) ? 0 : this.videoFragment.hashCode();
          h *= 1000003;
          h ^= (this.podcastFragment == null) ? 0 : this.podcastFragment.hashCode();
          h *= 1000003;
          h ^= (this.externalTeaserFragment == null) ? 0 : this.externalTeaserFragment.hashCode();
          h *= 1000003;
          h ^= (this.dossierFragment == null) ? 0 : this.dossierFragment.hashCode();
          h *= 1000003;
          h ^= (this.chappatteFragment == null) ? 0 : this.chappatteFragment.hashCode();
          h *= 1000003;
          h ^= (this.audioFragment == null) ? 0 : this.audioFragment.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      @Override
      public String toString() {
        // Cached on the first call; it embeds each fragment's own toString, or "null" for empty
        // slots.
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{"
            + "articleListFragment=" + this.articleListFragment + ", "
            + "galleryFragment=" + this.galleryFragment + ", "
            + "videoFragment=" + this.videoFragment + ", "
            + "podcastFragment=" + this.podcastFragment + ", "
            + "externalTeaserFragment=" + this.externalTeaserFragment + ", "
            + "dossierFragment=" + this.dossierFragment + ", "
            + "chappatteFragment=" + this.chappatteFragment + ", "
            + "audioFragment=" + this.audioFragment
            + "}";
        }
        return this.cachedToString;
      }

      /**
       * Reads all eight fragments from the one reader that points at the current item, in FIELDS
       * order. Each read is guarded by a type condition on __typename, so the item's type decides
       * which slots receive values.
       */
      public static final class FragmentsMapper implements ResponseFieldMapper<Fragments> {
        // One entry per fragment, each guarded by the type it applies to
        static final ResponseField[] FIELDS = {
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new Condition[] {
            Condition.typeCondition(new String[] {
              "Article"
            })
            })),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new Condition[] {
            Condition.typeCondition(new String[] {
              "Gallery"
            })
            })),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new Condition[] {
            Condition.typeCondition(new String[] {
              "Video"
            })
            })),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new Condition[] {
            Condition.typeCondition(new String[] {
              "Podcast"
            })
            })),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new Condition[] {
            Condition.typeCondition(new String[] {
              "ExternalTeaser"
            })
            })),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new Condition[] {
            Condition.typeCondition(new String[] {
              "Dossier"
            })
            })),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new Condition[] {
            Condition.typeCondition(new String[] {
              "Chappatte"
            })
            })),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new Condition[] {
            Condition.typeCondition(new String[] {
              "Audio"
            })
          }))
        };

        /**
         * The eight fragment mappers are created once per FragmentsMapper and reused for every
         * item it maps.
         */
        final ArticleListFragment.ArticleListFragmentMapper articleListFragmentMapper = new ArticleListFragment.ArticleListFragmentMapper();

        final GalleryFragment2.GalleryFragmentMapper galleryFragmentMapper = new GalleryFragment2.GalleryFragmentMapper();

        final VideoFragment.VideoFragmentMapper videoFragmentMapper = new VideoFragment.VideoFragmentMapper();

        final PodcastFragment.PodcastFragmentMapper podcastFragmentMapper = new PodcastFragment.PodcastFragmentMapper();

        final ExternalTeaser.ExternalTeaserMapper externalTeaserMapper = new ExternalTeaser.ExternalTeaserMapper();

        final DossierFragment.DossierFragmentMapper dossierFragmentMapper = new DossierFragment.DossierFragmentMapper();

        final ChappatteFragment.ChappatteFragmentMapper chappatteFragmentMapper = new ChappatteFragment.ChappatteFragmentMapper();

        final AudioFragment.AudioFragmentMapper audioFragmentMapper = new AudioFragment.AudioFragmentMapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The descriptor names __typename because readFragment reads that value and compares it
          // with the condition's type names. The mapper runs only for Article items; otherwise the
          // result is null. Example: an item whose __typename is Audio leaves this slot null and
          // fills audioFragment instead.
          final ArticleListFragment articleListFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<ArticleListFragment>() {
            @Override
            public ArticleListFragment read(ResponseReader reader) {
              return articleListFragmentMapper.map(reader);
            }
          });
          // Same pattern for Gallery: the query spreads GalleryFragment, and the result lands in a
          // GalleryFragment2 object.
          final GalleryFragment2 galleryFragment = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<GalleryFragment2>() {
            @Override
            public GalleryFragment2 read(ResponseReader reader) {
              return galleryFragmentMapper.map(reader);
            }
          });
          final VideoFragment videoFragment = reader.readFragment(FIELDS[2], new ResponseReader.ObjectReader<VideoFragment>() {
            @Override
            public VideoFragment read(ResponseReader reader) {
              return videoFragmentMapper.map(reader);
            }
          });
          final PodcastFragment podcastFragment = reader.readFragment(FIELDS[3], new ResponseReader.ObjectReader<PodcastFragment>() {
            @Override
            public PodcastFragment read(ResponseReader reader) {
              return podcastFragmentMapper.map(reader);
            }
          });
          // The ExternalTeaserFragment spread is mapped into the ExternalTeaser class by its
          // ExternalTeaserMapper.
          final ExternalTeaser externalTeaserFragment = reader.readFragment(FIELDS[4], new ResponseReader.ObjectReader<ExternalTeaser>() {
            @Override
            public ExternalTeaser read(ResponseReader reader) {
              return externalTeaserMapper.map(reader);
            }
          });
          final DossierFragment dossierFragment = reader.readFragment(FIELDS[5], new ResponseReader.ObjectReader<DossierFragment>() {
            @Override
            public DossierFragment read(ResponseReader reader) {
              return dossierFragmentMapper.map(reader);
            }
          });
          final ChappatteFragment chappatteFragment = reader.readFragment(FIELDS[6], new ResponseReader.ObjectReader<ChappatteFragment>() {
            @Override
            public ChappatteFragment read(ResponseReader reader) {
              return chappatteFragmentMapper.map(reader);
            }
          });
          // Last of the eight reads. FIELDS[7] carries the Audio condition, so the indexes used
          // here must stay aligned with the FIELDS order.
          final AudioFragment audioFragment = reader.readFragment(FIELDS[7], new ResponseReader.ObjectReader<AudioFragment>() {
            @Override
            public AudioFragment read(ResponseReader reader) {
              return audioFragmentMapper.map(reader);
            }
          });
          // All eight parameter types differ, so a misordered argument list fails to compile.
          return new Fragments(articleListFragment, galleryFragment, videoFragment, podcastFragment, externalTeaserFragment, dossierFragment, chappatteFragment, audioFragment);
        }
      }
    }

    /**
     * Maps one list element: it reads __typename, then lets FragmentsMapper read the fragments
     * from the same reader, and combines both into a BookmarksForUser.
     */
    public static final class BookmarksForUserMapper implements ResponseFieldMapper {
      /**
       * Reused for every element this mapper handles, together with its eight fragment mappers.
       */
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public BookmarksForUser map(ResponseReader reader) {
        // Read before the fragments. Because FIELDS[0] is non-optional, a missing value ends in a
        // NullPointerException, at the latest in the BookmarksForUser constructor.
        final String typename = reader.readString(FIELDS[0]);
        // The same reader is passed on, so the fragment fields come from the same JSON object as
        // the __typename just read.
        final Fragments fragments = fragmentsMapper.map(reader);
        // Constructing the item here applies the null checks to both values.
        return new BookmarksForUser(typename, fragments);
      }
    }
  }
}
