/*
 * Turns one podcast item from a GraphQL response, read with Apollo's ResponseReader, into a value
 * object with nested image, author, note, definition and sponsor types. PodcastFragmentMapper.map
 * reads the static fields table in order. It takes scalars straight from the reader and hands
 * nested objects and list items to child mapper instances, which build Image (with its Small,
 * Medium and Tower derivatives) and the Author, Note, Definition and Sponsor entries. Each of
 * those four entries wraps a fragment holder filled through reader.readFragment. Every value class
 * caches its toString text and hashCode after the first call, so the values it holds should not
 * change after construction.
 */
package app.article;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.List;
import type.CustomType;

/**
 * All fields are final and set once by the constructor. PodcastFragmentMapper.map is one caller,
 * and code that already has the values can call the constructor directly.
 */
public class PodcastFragment {
  /**
   * PodcastFragmentMapper.map reads this table by position: 0 __typename, 1 id, 2 link, 3 title, 4
   * image, 5 kicker, 6 genre, 7 isActiveLive, 8 authors, 9 externalAuthor, 10 datePublication, 11
   * episodeTitle, 12 fileLink, 13 lead, 14 summary, 15 text, 16 abstract, 17 transparency, 18
   * notes, 19 definitions, 20 sponsor, 21 paywallStatus. Adding, removing or moving an entry
   * shifts every later index, so map must change with it. Only the first two entries pass false as
   * the fourth argument. They are also the only two values the constructor passes through
   * Utils.checkNotNull.
   */
  static final ResponseField[] fields =
      new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
          ResponseField.forString("link", "link", null, true, Collections.emptyList()),
          ResponseField.forString("title", "title", null, true, Collections.emptyList()),
          ResponseField.forObject("image", "image", null, true, Collections.emptyList()),
          ResponseField.forString("kicker", "kicker", null, true, Collections.emptyList()),
          ResponseField.forString("genre", "genre", null, true, Collections.emptyList()),
          ResponseField.forBoolean("isActiveLive", "isActiveLive", null, true,
              Collections.emptyList()),
          ResponseField.forList("authors", "authors", null, true,
              Collections.emptyList()),
          ResponseField.forString("externalAuthor", "externalAuthor", null, true,
              Collections.emptyList()),
          ResponseField.forCustomType("datePublication", "datePublication", null, true,
              CustomType.ISO8601DATETIME, Collections.emptyList()),
          ResponseField.forString("episodeTitle", "episodeTitle", null, true, Collections.emptyList()),
          ResponseField.forString("fileLink", "fileLink", null, true, Collections.emptyList()),
          ResponseField.forString("lead", "lead", null, true, Collections.emptyList()),
          ResponseField.forString("summary", "summary", null, true, Collections.emptyList()),
          ResponseField.forString("text", "text", null, true, Collections.emptyList()),
          ResponseField.forString("abstract", "abstract", null, true, Collections.emptyList()),
          ResponseField.forString("transparency", "transparency", null, true, Collections.emptyList()),
          ResponseField.forList("notes", "notes", null, true,
              Collections.emptyList()),
          ResponseField.forList("definitions", "definitions", null, true,
              Collections.emptyList()),
          ResponseField.forObject("sponsor", "sponsor", null, true, Collections.emptyList()),
          ResponseField.forString("paywallStatus", "paywallStatus", null, true, Collections.emptyList())};

  /**
   * Required, like id. equals compares it first, and hashCode folds it in first.
   */
  final String __typename;

  final String id;

  final String link;

  final String title;

  final Image image;

  final String kicker;

  final String genre;

  final Boolean isActiveLive;

  /**
   * Stored by reference with no copy. A null list and an empty list are not equal under equals,
   * because the null branch requires that.authors to be null as well.
   */
  final List<Author> authors;

  final String externalAuthor;

  /**
   * Typed Object because it holds whatever readCustomType produced for CustomType.ISO8601DATETIME.
   * equals and hashCode rely on that object's own implementations.
   */
  final Object datePublication;

  final String episodeTitle;

  final String fileLink;

  final String lead;

  final String summary;

  final String text;

  /**
   * The trailing underscore is needed because abstract is a Java keyword. The response field is
   * still named "abstract" in fields[16], and the getter is getAbstract.
   */
  final String abstract_;

  final String transparency;

  /**
   * Like authors, notes is stored as given and may be null. Changing the list's contents after
   * toString or hashCode has run leaves the cached results out of date.
   */
  final List<Note> notes;

  final List<Definition> definitions;

  final Sponsor sponsor;

  final String paywallStatus;

  /**
   * Null until the first toString call, which builds the text once and keeps it. transient keeps
   * the cache out of any serialized form.
   */
  private transient volatile String $toString;

  /**
   * Meaningful only after $hashCodeMemoized becomes true. A separate flag is needed because 0 is a
   * possible real hash, so testing $hashCode != 0 would recompute for such objects.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Parameters are positional, and map at the end of PodcastFragmentMapper passes them in the same
   * order. Many neighbouring parameters are Strings, so swapping two of them still compiles and
   * silently stores values in the wrong fields.
   */
  public PodcastFragment(String __typename, String id, String link,
      String title, Image image, String kicker,
      String genre, Boolean isActiveLive, List<Author> authors,
      String externalAuthor, Object datePublication,
      String episodeTitle, String fileLink, String lead,
      String summary, String text, String abstract_,
      String transparency, List<Note> notes,
      List<Definition> definitions, Sponsor sponsor,
      String paywallStatus) {
    // __typename and id go through Utils.checkNotNull with a "== null" message. equals and hashCode call
    // methods on both with no null check, so they depend on these two never being null.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.link = link;
    this.title = title;
    this.image = image;
    this.kicker = kicker;
    this.genre = genre;
    this.isActiveLive = isActiveLive;
    this.authors = authors;
    this.externalAuthor = externalAuthor;
    this.datePublication = datePublication;
    this.episodeTitle = episodeTitle;
    this.fileLink = fileLink;
    this.lead = lead;
    this.summary = summary;
    this.text = text;
    this.abstract_ = abstract_;
    this.transparency = transparency;
    this.notes = notes;
    this.definitions = definitions;
    this.sponsor = sponsor;
    this.paywallStatus = paywallStatus;
  }

  public String getTypename() {
    return this.__typename;
  }

  public String getId() {
    return this.id;
  }

  public String getLink() {
    return this.link;
  }

  public String getTitle() {
    return this.title;
  }

  public Image getImage() {
    return this.image;
  }

  public String getKicker() {
    return this.kicker;
  }

  public Boolean getIsActiveLive() {
    return this.isActiveLive;
  }

  public List<Author> getAuthors() {
    return this.authors;
  }

  public String getExternalAuthor() {
    return this.externalAuthor;
  }

  /**
   * Callers must cast the result to the type that readCustomType produced for this field. A cast
   * to the wrong type fails with ClassCastException at the caller.
   */
  public Object getDatePublication() {
    return this.datePublication;
  }

  public String getEpisodeTitle() {
    return this.episodeTitle;
  }

  public String getFileLink() {
    return this.fileLink;
  }

  public String getLead() {
    return this.lead;
  }

  public String getText() {
    return this.text;
  }

  public String getAbstract() {
    return this.abstract_;
  }

  public String getTransparency() {
    return this.transparency;
  }

  public String getSummary() {
    return this.summary;
  }

  public String getGenre() {
    return genre;
  }

  public List<Note> getNotes() {
    return notes;
  }

  public List<Definition> getDefinitions() {
    return definitions;
  }

  public String getPaywallStatus() {
    return paywallStatus;
  }

  public PodcastFragment.Sponsor getSponsor() {
    return sponsor;
  }

  @Override
  public String toString() {
    // Two threads can both find the cache null and build the text at the same time. They produce
    // the same string from the same final fields, and volatile makes the finished string visible
    // to every thread.
    if ($toString == null) {
      $toString = "PodcastFragment{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "link=" + link + ", "
          + "title=" + title + ", "
          + "image=" + image + ", "
          + "kicker=" + kicker + ", "
          + "genre=" + genre + ", "
          + "isActiveLive=" + isActiveLive + ", "
          + "authors=" + authors + ", "
          + "externalAuthor=" + externalAuthor + ", "
          + "datePublication=" + datePublication + ", "
          + "episodeTitle=" + episodeTitle + ", "
          + "fileLink=" + fileLink + ", "
          + "lead=" + lead + ", "
          + "summary=" + summary + ", "
          + "text=" + text + ", "
          + "abstract_=" + abstract_ + ", "
          + "transparency=" + transparency + ", "
          + "notes=" + notes + ", "
          + "definitions=" + definitions + ", "
          + "sponsor=" + sponsor + ", "
          + "paywallStatus=" + paywallStatus
          + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false without touching any field.
    if (o instanceof PodcastFragment) {
      PodcastFragment that = (PodcastFragment) o;
      // __typename and id are dereferenced directly because the constructor rejects null for both.
      // Every other field uses the pattern in which null equals only null.
      return (this.__typename.equals(that.__typename))
       && (this.id.equals(that.id))
       && ((this.link == null) ? (that.link == null) : this.link.equals(that.link))
       && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
       && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
       && ((this.kicker == null) ? (that.kicker == null) : this.kicker.equals(that.kicker))
       && ((this.genre == null) ? (that.genre == null) : this.genre.equals(that.genre))
       && ((this.isActiveLive == null) ? (that.isActiveLive == null) : this.isActiveLive.equals(that.isActiveLive))
       && ((this.authors == null) ? (that.authors == null) : this.authors.equals(that.authors))
       && ((this.externalAuthor == null) ? (that.externalAuthor == null) : this.externalAuthor.equals(that.externalAuthor))
       && ((this.datePublication == null) ? (that.datePublication == null) : this.datePublication.equals(that.datePublication))
       && ((this.episodeTitle == null) ? (that.episodeTitle == null) : this.episodeTitle.equals(that.episodeTitle))
       && ((this.fileLink == null) ? (that.fileLink == null) : this.fileLink.equals(that.fileLink))
       && ((this.lead == null) ? (that.lead == null) : this.lead.equals(that.lead))
       && ((this.summary == null) ? (that.summary == null) : this.summary.equals(that.summary))
       && ((this.text == null) ? (that.text == null) : this.text.equals(that.text))
       && ((this.abstract_ == null) ? (that.abstract_ == null) : this.abstract_.equals(that.abstract_))
       && ((this.transparency == null) ? (that.transparency == null) : this.transparency.equals(that.transparency))
       && ((this.notes == null) ? (that.notes == null) : this.notes.equals(that.notes))
       && ((this.definitions == null) ? (that.definitions == null) : this.definitions.equals(that.definitions))
       && ((this.sponsor == null) ? (that.sponsor == null) : this.sponsor.equals(that.sponsor))
       && ((this.paywallStatus == null) ? (that.paywallStatus == null) : this.paywallStatus.equals(that.paywallStatus));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is computed once and kept. Later calls return $hashCode without walking the fields
    // again.
    if (!$hashCodeMemoized) {
      int h = 1;
      // Trace: h starts at 1 and becomes 1000003, which is then XORed with __typename.hashCode().
      // The result is multiplied by 1000003 before id is XORed in, and so on for each field. int
      // overflow wraps silently, which is expected here.
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      // A null field contributes 0, but the multiplication still happens. So link null with title
      // "x" hashes differently from link "x" with title null, because the "x" hash is multiplied a
      // different number of times.
      h ^= (link == null) ? 0 : link.hashCode();
      h *= 1000003;
      h ^= (title == null) ? 0 : title.hashCode();
      h *= 1000003;
      h ^= (image == null) ? 0 : image.hashCode();
      h *= 1000003;
      h ^= (kicker == null) ? 0 : kicker.hashCode();
      h *= 1000003;
      h ^= (genre == null) ? 0 : genre.hashCode();
      h *= 1000003;
      h ^= (isActiveLive == null) ? 0 : isActiveLive.hashCode();
      h *= 1000003;
      h ^= (authors == null) ? 0 : authors.hashCode();
      h *= 1000003;
      h ^= (externalAuthor == null) ? 0 : externalAuthor.hashCode();
      h *= 1000003;
      h ^= (datePublication == null) ? 0 : datePublication.hashCode();
      h *= 1000003;
      h ^= (episodeTitle == null) ? 0 : episodeTitle.hashCode();
      h *= 1000003;
      h ^= (fileLink == null) ? 0 : fileLink.hashCode();
      h *= 1000003;
      h ^= (lead == null) ? 0 : lead.hashCode();
      h *= 1000003;
      h ^= (summary == null) ? 0 : summary.hashCode();
      h *= 1000003;
      h ^= (text == null) ? 0 : text.hashCode();
      h *= 1000003;
      h ^= (abstract_ == null) ? 0 : abstract_.hashCode();
      h *= 1000003;
      h ^= (transparency == null) ? 0 : transparency.hashCode();
      h *= 1000003;
      h ^= (notes == null) ? 0 : notes.hashCode();
      h *= 1000003;
      h ^= (definitions == null) ? 0 : definitions.hashCode();
      h *= 1000003;
      h ^= (sponsor == null) ? 0 : sponsor.hashCode();
      h *= 1000003;
      h ^= (paywallStatus == null) ? 0 : paywallStatus.hashCode();
      // The hash is written before the flag. A thread that reads the volatile flag as true is
      // therefore guaranteed to see the finished hash rather than 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Child mappers are instance fields created once per PodcastFragmentMapper. They are reused for
   * every list element and for every call to map on the same mapper.
   */
  public static final class PodcastFragmentMapper implements ResponseFieldMapper<PodcastFragment> {
    final Image.ImageMapper imageMapper = new Image.ImageMapper();

    final Author.AuthorMapper authorMapper = new Author.AuthorMapper();

    final Note.NoteMapper noteMapper = new Note.NoteMapper();

    final Definition.DefinitionMapper definitionMapper = new Definition.DefinitionMapper();

    final Sponsor.SponsorMapper sponsorMapper = new Sponsor.SponsorMapper();

    @Override
    public PodcastFragment map(final ResponseReader reader) {
      // Reads follow the table order from index 0 to 21. The local variables are later passed to
      // the constructor in that same order.
      final String __typename = reader.readString(fields[0]);
      // fields[1] and fields[10] are cast to ResponseField.CustomTypeField. The entries at those two positions must
      // stay the ones built with a CustomType; any other entry there fails with ClassCastException
      // when map runs.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
      final String link = reader.readString(fields[2]);
      final String title = reader.readString(fields[3]);
      // Single nested objects (image and sponsor) are read through reader.readObject with a callback. The
      // callback only hands the nested reader on to the matching child mapper.
      final Image image = reader.readObject(fields[4], new ResponseReader.ObjectReader<Image>() {
        @Override
        public Image read(final ResponseReader reader) {
          return imageMapper.map(reader);
        }
      });
      final String kicker = reader.readString(fields[5]);
      final String genre = reader.readString(fields[6]);
      final Boolean isActiveLive = reader.readBoolean(fields[7]);
      // The ListReader callback runs once per list element. Each element is read as an object and
      // mapped by the shared authorMapper, and the resulting list goes into the constructor as is.
      final List<PodcastFragment.Author> authors = reader.readList(fields[8], new ResponseReader.ListReader<PodcastFragment.Author>() {
        @Override
        public PodcastFragment.Author read(final ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<PodcastFragment.Author>() {
            @Override
            public PodcastFragment.Author read(final ResponseReader reader) {
              return authorMapper.map(reader);
            }
          });
        }
      });
      final String externalAuthor = reader.readString(fields[9]);
      // The cast is to CustomTypeField, and the value stays Object, so any type produced for
      // ISO8601DATETIME is accepted here.
      final Object datePublication = reader.readCustomType((ResponseField.CustomTypeField) fields[10]);
      final String episodeTitle = reader.readString(fields[11]);
      final String fileLink = reader.readString(fields[12]);
      final String lead = reader.readString(fields[13]);
      final String summary = reader.readString(fields[14]);
      final String text = reader.readString(fields[15]);
      final String abstract_ = reader.readString(fields[16]);
      final String transparency = reader.readString(fields[17]);
      // Same per-element pattern as authors, with noteMapper building each Note.
      final List<PodcastFragment.Note> notes = reader.readList(fields[18], new ResponseReader.ListReader<PodcastFragment.Note>() {
        @Override
        public PodcastFragment.Note read(final ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<PodcastFragment.Note>() {
            @Override
            public PodcastFragment.Note read(final ResponseReader reader) {
              return noteMapper.map(reader);
            }
          });
        }
      });
      // Same per-element pattern again, with definitionMapper building each Definition.
      final List<PodcastFragment.Definition> definitions = reader.readList(fields[19], new ResponseReader.ListReader<PodcastFragment.Definition>() {
        @Override
        public PodcastFragment.Definition read(final ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<PodcastFragment.Definition>() {
            @Override
            public PodcastFragment.Definition read(final ResponseReader reader) {
              return definitionMapper.map(reader);
            }
          });
        }
      });
      // Sponsor is a single nested object, read like image, while notes and definitions are lists.
      final PodcastFragment.Sponsor sponsor = reader.readObject(fields[20], new ResponseReader.ObjectReader<PodcastFragment.Sponsor>() {
        @Override
        public PodcastFragment.Sponsor read(final ResponseReader reader) {
          return sponsorMapper.map(reader);
        }
      });
      final String paywallStatus = reader.readString(fields[21]);
      // A null __typename or id coming back from the reader is rejected by the constructor at this
      // call, so map throws instead of returning a partial object.
      return new PodcastFragment(__typename, id, link, title, image, kicker, genre, isActiveLive, authors, externalAuthor, datePublication, episodeTitle, fileLink, lead, summary, text, abstract_, transparency, notes, definitions, sponsor, paywallStatus);
    }
  }

  /**
   * An author entry holds a required __typename and a required AuthorFragments, and both go
   * through Utils.checkNotNull. Note, Definition and Sponsor have the same shape, each around its own
   * fragment type.
   */
  public static class Author {
    /**
     * AuthorMapper reads only fields[0] from this table.
     */
    static final ResponseField[] fields =
        new ResponseField[] {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

    final String __typename;

    /**
     * Private and reachable only through getFragments. The constructor guarantees it is non-null.
     */
    private final AuthorFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments go through Utils.checkNotNull. equals and hashCode then use them without null checks.
     */
    public Author(String __typename, AuthorFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public AuthorFragments getFragments() {
      return this.fragments;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Author{"
            + "__typename=" + __typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Author) {
        Author that = (Author) o;
        // Neither side is null-guarded, which relies on the constructor checks for both fields.
        return (this.__typename.equals(that.__typename)) && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * map reads __typename and then passes the same reader, not a nested one, to the fragments
     * mapper. The fragment data is therefore read from the author object itself.
     */
    public static final class AuthorMapper implements ResponseFieldMapper<Author> {
      final AuthorFragments.AuthorFragmentsMapper authorFragmentsMapper = new AuthorFragments.AuthorFragmentsMapper();

      @Override
      public Author map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The nested mapper's result goes straight into the Author constructor, which rejects
        // null.
        final AuthorFragments fragments = authorFragmentsMapper.map(reader);
        return new Author(__typename, fragments);
      }
    }

    /**
     * Wraps the single required AuthorsFragment. Its toString text begins with "Fragments{", as
     * the other three fragment holders do, so the printed text alone does not show which holder it
     * came from.
     */
    public static class AuthorFragments {
      final AuthorsFragment authorsFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public AuthorFragments(AuthorsFragment authorsFragment) {
        this.authorsFragment = Utils.checkNotNull(authorsFragment, "authorsFragment == null");
      }

      public AuthorsFragment getAuthorsFragment() {
        return this.authorsFragment;
      }

      @Override
      public String toString() {
        // Cached the same way as the outer class, and it includes the fragment's own toString.
        if ($toString == null) {
          $toString = "Fragments{"
              + "authorsFragment=" + authorsFragment
              + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AuthorFragments) {
          AuthorFragments that = (AuthorFragments) o;
          return (this.authorsFragment.equals(that.authorsFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Trace: h is 1, then 1000003, then XORed with authorsFragment.hashCode(). That value is
        // the result, since there is only one field.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= authorsFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class AuthorFragmentsMapper implements ResponseFieldMapper<AuthorFragments> {
        /**
         * Static and shared by all mapper instances. It holds one entry built with
         * ResponseField.forFragment, and map reads it as $responseFields[0].
         */
        final static ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

        /**
         * Created once per AuthorFragmentsMapper and reused for every author that mapper reads.
         */
        final AuthorsFragment.AuthorsFragmentMapper authorsFragmentMapper = new AuthorsFragment.AuthorsFragmentMapper();

        @Override
        public AuthorFragments map(ResponseReader reader) {
          // The value from reader.readFragment goes straight into the AuthorFragments constructor, which
          // passes it through Utils.checkNotNull with "authorsFragment == null".
          final AuthorsFragment authorsFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AuthorsFragment>() {
            @Override
            public AuthorsFragment read(final ResponseReader reader) {
              return authorsFragmentMapper.map(reader);
            }
          });
          return new AuthorFragments(authorsFragment);
        }
      }
    }
  }

  /**
   * Same layout as Author: a required __typename and a required NoteFragments, both checked in the
   * constructor. NoteMapper reads only fields[0] and hands the same reader on for the fragment.
   */
  public static class Note {
    static final ResponseField[] fields =
        new ResponseField[] {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

    final String __typename;

    private final NoteFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Note(String __typename, NoteFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public NoteFragments getFragments() {
      return this.fragments;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Note{"
            + "__typename=" + __typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Note) {
        Note that = (Note) o;
        // Neither field is null-guarded, because the constructor rejects null for both.
        return (this.__typename.equals(that.__typename)) && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same memoized two-step hash as Author: __typename first, then fragments, each preceded by
      // a multiply by 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class NoteMapper implements ResponseFieldMapper<Note> {
      final NoteFragments.NoteFragmentsMapper noteFragmentsMapper = new NoteFragments.NoteFragmentsMapper();

      @Override
      public Note map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The fragment is read from the same object as __typename, not from a nested object.
        final NoteFragments fragments = noteFragmentsMapper.map(reader);
        return new Note(__typename, fragments);
      }
    }

    /**
     * Holds the single required NoteFragment. Its mapper reads it through reader.readFragment and
     * $responseFields[0], the same way AuthorFragmentsMapper does.
     */
    public static class NoteFragments {
      final NoteFragment noteFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * The fragment is required, and a null from the mapper fails here.
       */
      public NoteFragments(NoteFragment noteFragment) {
        this.noteFragment = Utils.checkNotNull(noteFragment, "noteFragment == null");
      }

      public NoteFragment getNoteFragment() {
        return this.noteFragment;
      }

      @Override
      public String toString() {
        if ($toString == null) {
          // Uses the same "Fragments{" prefix as the other holders.
          $toString = "Fragments{"
              + "noteFragment=" + noteFragment
              + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof NoteFragments) {
          NoteFragments that = (NoteFragments) o;
          return (this.noteFragment.equals(that.noteFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= noteFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class NoteFragmentsMapper implements ResponseFieldMapper<NoteFragments> {
        final static ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

        final NoteFragment.NoteFragmentMapper noteFragmentMapper = new NoteFragment.NoteFragmentMapper();

        @Override
        public NoteFragments map(ResponseReader reader) {
          // The callback hands the reader on to noteFragmentMapper. The mapper instance is a
          // field, so it is reused for every note in the list.
          final NoteFragment noteFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<NoteFragment>() {
            @Override
            public NoteFragment read(final ResponseReader reader) {
              return noteFragmentMapper.map(reader);
            }
          });
          // NoteFragments rejects a null noteFragment, so a missing fragment makes the whole notes
          // read throw.
          return new NoteFragments(noteFragment);
        }
      }
    }
  }

  /**
   * A definition entry with the same shape as Author: a required __typename and a required
   * DefinitionFragments, both passed through Utils.checkNotNull.
   */
  public static class Definition {
    /**
     * DefinitionMapper reads only fields[0] from this table.
     */
    static final ResponseField[] fields =
        new ResponseField[] {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

    final String __typename;

    private final DefinitionFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Definition(String __typename, DefinitionFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public DefinitionFragments getFragments() {
      return this.fragments;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Definition{"
            + "__typename=" + __typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Definition) {
        Definition that = (Definition) o;
        // Both fields are compared directly, relying on the constructor's null checks.
        return (this.__typename.equals(that.__typename)) && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same memoized two-step hash as Author and Note.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DefinitionMapper implements ResponseFieldMapper<Definition> {
      final DefinitionFragments.DefinitionFragmentsMapper definitionFragmentsMapper = new DefinitionFragments.DefinitionFragmentsMapper();

      @Override
      public Definition map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Again uses the same reader as the enclosing definition object, so the fragment is read
        // at that level.
        final DefinitionFragments fragments = definitionFragmentsMapper.map(reader);
        return new Definition(__typename, fragments);
      }
    }

    /**
     * Wraps the single required DefinitionFragment, with the same caching and "Fragments{" output
     * as the other holders.
     */
    public static class DefinitionFragments {
      final DefinitionFragment definitionFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public DefinitionFragments(DefinitionFragment definitionFragment) {
        this.definitionFragment = Utils.checkNotNull(definitionFragment, "definitionFragment == null");
      }

      public DefinitionFragment getDefinitionFragment() {
        return this.definitionFragment;
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
              + "definitionFragment=" + definitionFragment
              + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof DefinitionFragments) {
          DefinitionFragments that = (DefinitionFragments) o;
          return (this.definitionFragment.equals(that.definitionFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Trace: 1 becomes 1000003, which is XORed with definitionFragment.hashCode(). That value
        // is the cached result.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= definitionFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class DefinitionFragmentsMapper implements ResponseFieldMapper<DefinitionFragments> {
        /**
         * Single static forFragment entry, read as $responseFields[0] in map.
         */
        final static ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

        final DefinitionFragment.DefinitionFragmentMapper definitionFragmentMapper = new DefinitionFragment.DefinitionFragmentMapper();

        @Override
        public DefinitionFragments map(ResponseReader reader) {
          final DefinitionFragment definitionFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<DefinitionFragment>() {
            @Override
            public DefinitionFragment read(final ResponseReader reader) {
              return definitionFragmentMapper.map(reader);
            }
          });
          // The constructor rejects a null definitionFragment, so a definition without its
          // fragment cannot be built.
          return new DefinitionFragments(definitionFragment);
        }
      }
    }
  }

  /**
   * Same layout as Author: a required __typename and a required SponsorFragments. Unlike notes and
   * definitions, PodcastFragment holds at most one Sponsor, read with readObject.
   */
  public static class Sponsor {
    static final ResponseField[] fields =
        new ResponseField[] {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

    final String __typename;

    private final SponsorFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Sponsor(String __typename, SponsorFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public SponsorFragments getFragments() {
      return this.fragments;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Sponsor{"
            + "__typename=" + __typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Sponsor) {
        Sponsor that = (Sponsor) o;
        // Direct comparison of both fields, made possible by the constructor's null checks.
        return (this.__typename.equals(that.__typename)) && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same memoized two-step hash as the other entry types.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class SponsorMapper implements ResponseFieldMapper<Sponsor> {
      final SponsorFragments.SponsorFragmentsMapper sponsorFragmentsMapper = new SponsorFragments.SponsorFragmentsMapper();

      @Override
      public Sponsor map(ResponseReader reader) {
        // SponsorMapper reads only fields[0], then passes the same reader to the fragments mapper.
        final String __typename = reader.readString(fields[0]);
        final SponsorFragments fragments = sponsorFragmentsMapper.map(reader);
        return new Sponsor(__typename, fragments);
      }
    }

    /**
     * Holds the single required SponsorFragment, read through reader.readFragment and $responseFields[0].
     */
    public static class SponsorFragments {
      final SponsorFragment sponsorFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Required, and a null from readFragment fails here.
       */
      public SponsorFragments(SponsorFragment sponsorFragment) {
        this.sponsorFragment = Utils.checkNotNull(sponsorFragment, "sponsorFragment == null");
      }

      public SponsorFragment getSponsorFragment() {
        return this.sponsorFragment;
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
              + "sponsorFragment=" + sponsorFragment
              + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof SponsorFragments) {
          SponsorFragments that = (SponsorFragments) o;
          return (this.sponsorFragment.equals(that.sponsorFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= sponsorFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class SponsorFragmentsMapper implements ResponseFieldMapper<SponsorFragments> {
        /**
         * Single static forFragment entry, read as $responseFields[0].
         */
        final static ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

        final SponsorFragment.SponsorFragmentMapper sponsorFragmentMapper = new SponsorFragment.SponsorFragmentMapper();

        @Override
        public SponsorFragments map(ResponseReader reader) {
          // The callback delegates to the reused sponsorFragmentMapper, and the SponsorFragments
          // constructor rejects a null result.
          final SponsorFragment sponsorFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<SponsorFragment>() {
            @Override
            public SponsorFragment read(final ResponseReader reader) {
              return sponsorFragmentMapper.map(reader);
            }
          });
          return new SponsorFragments(sponsorFragment);
        }
      }
    }
  }

  public static class Image {
    /**
     * Entries 1 to 3 all name "derivative" and differ only in their first name and in the style
     * value passed through UnmodifiableMapBuilder(1): SMALL, MEDIUM, TOWER. ImageMapper reads small, medium and tower
     * from indexes 1, 2 and 3, so the style order here must match those reads.
     */
    static final ResponseField[] fields =
        new ResponseField[] {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("small", "derivative", new UnmodifiableMapBuilder(1).put("style", "SMALL").build(), true, Collections.emptyList()), ResponseField.forObject("medium", "derivative", new UnmodifiableMapBuilder(1).put("style", "MEDIUM").build(), true, Collections.emptyList()), ResponseField.forObject("tower", "derivative", new UnmodifiableMapBuilder(1).put("style", "TOWER").build(), true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forString("copyright", "copyright", null, true, Collections.emptyList())};

    final String __typename;

    /**
     * Small, Medium and Tower have identical layouts but are separate classes. equals uses
     * instanceof, so a Small never equals a Medium even when both hold the same __typename and
     * url.
     */
    final Small small;

    final Medium medium;

    final Tower tower;

    final String description;

    final String copyright;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename goes through Utils.checkNotNull. The other five values are stored as given, including
     * null.
     */
    public Image(String __typename, Small small, Medium medium,
        Tower tower, String description, String copyright) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.small = small;
      this.medium = medium;
      this.tower = tower;
      this.description = description;
      this.copyright = copyright;
    }

    public Small getSmall() {
      return this.small;
    }

    public Medium getMedium() {
      return this.medium;
    }

    public Tower getTower() {
      return this.tower;
    }

    public String getDescription() {
      return this.description;
    }

    public String getCopyright() {
      return this.copyright;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
            + "__typename=" + __typename + ", "
            + "small=" + small + ", "
            + "medium=" + medium + ", "
            + "tower=" + tower + ", "
            + "description=" + description + ", "
            + "copyright=" + copyright
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        // Only __typename is dereferenced directly. The three derivatives and the two strings use
        // the pattern in which null equals only null.
        return (this.__typename.equals(that.__typename))
         && ((this.small == null) ? (that.small == null) : this.small.equals(that.small))
         && ((this.medium == null) ? (that.medium == null) : this.medium.equals(that.medium))
         && ((this.tower == null) ? (that.tower == null) : this.tower.equals(that.tower))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.copyright == null) ? (that.copyright == null) : this.copyright.equals(that.copyright));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (small == null) ? 0 : small.hashCode();
        h *= 1000003;
        h ^= (medium == null) ? 0 : medium.hashCode();
        h *= 1000003;
        h ^= (tower == null) ? 0 : tower.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (copyright == null) ? 0 : copyright.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The three derivative mappers are created once per ImageMapper and reused for every image it
     * maps.
     */
    public static final class ImageMapper implements ResponseFieldMapper<Image> {
      final Small.SmallMapper smallMapper = new Small.SmallMapper();

      final Medium.MediumMapper mediumMapper = new Medium.MediumMapper();

      final Tower.TowerMapper towerMapper = new Tower.TowerMapper();

      @Override
      public Image map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Reads fields[1], the derivative with style SMALL. Each of the three readObject calls
        // must use the index whose style matches the mapper it calls.
        final Small small = reader.readObject(fields[1], new ResponseReader.ObjectReader<Small>() {
          @Override
          public Small read(final ResponseReader reader) {
            return smallMapper.map(reader);
          }
        });
        // fields[2] carries style MEDIUM, so the result goes to mediumMapper.
        final Medium medium = reader.readObject(fields[2], new ResponseReader.ObjectReader<Medium>() {
          @Override
          public Medium read(final ResponseReader reader) {
            return mediumMapper.map(reader);
          }
        });
        // fields[3] carries style TOWER, so the result goes to towerMapper.
        final Tower tower = reader.readObject(fields[3], new ResponseReader.ObjectReader<Tower>() {
          @Override
          public Tower read(final ResponseReader reader) {
            return towerMapper.map(reader);
          }
        });
        // The two optional strings come last, at indexes 4 and 5, after the three derivative
        // objects.
        final String description = reader.readString(fields[4]);
        final String copyright = reader.readString(fields[5]);
        return new Image(__typename, small, medium, tower, description, copyright);
      }
    }
  }

  /**
   * A derivative holding a required __typename and an optional url. SmallMapper reads them as
   * fields[0] and fields[1].
   */
  public static class Small {
    static final ResponseField[] fields =
        new ResponseField[] {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};

    final String __typename;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename goes through Utils.checkNotNull, and url may be null. With a null url, hashCode gives
     * (1000003 ^ __typename.hashCode()) * 1000003, because the url step XORs in 0.
     */
    public Small(String __typename, String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    public String getUrl() {
      return this.url;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Small{"
            + "__typename=" + __typename + ", "
            + "url=" + url
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Small) {
        Small that = (Small) o;
        // __typename is compared directly. url uses the pattern in which null equals only null, so
        // two Smalls with a null url and the same __typename are equal.
        return (this.__typename.equals(that.__typename))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless: it holds no child mappers, because both values are plain strings.
     */
    public static final class SmallMapper implements ResponseFieldMapper<Small> {
      @Override
      public Small map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String url = reader.readString(fields[1]);
        return new Small(__typename, url);
      }
    }
  }

  /**
   * Same layout as Small. Medium and Small with the same __typename and url get the same hashCode
   * from the identical formula, but equals still returns false across the two classes.
   */
  public static class Medium {
    static final ResponseField[] fields =
        new ResponseField[] {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};

    final String __typename;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked, and url may be null.
     */
    public Medium(String __typename, String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    public String getUrl() {
      return this.url;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Medium{"
            + "__typename=" + __typename + ", "
            + "url=" + url
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Medium) {
        Medium that = (Medium) o;
        // Null-safe on url only. __typename is non-null by construction.
        return (this.__typename.equals(that.__typename))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads fields[0] and fields[1] in order and builds the Medium directly.
     */
    public static final class MediumMapper implements ResponseFieldMapper<Medium> {
      @Override
      public Medium map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String url = reader.readString(fields[1]);
        return new Medium(__typename, url);
      }
    }
  }

  /**
   * Same layout as Small and Medium, used for the TOWER style derivative.
   */
  public static class Tower {
    static final ResponseField[] fields =
        new ResponseField[] {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};

    final String __typename;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked, and url may be null.
     */
    public Tower(String __typename, String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    public String getUrl() {
      return this.url;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Tower{"
            + "__typename=" + __typename + ", "
            + "url=" + url
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tower) {
        Tower that = (Tower) o;
        // Same comparison as Small and Medium. It is limited to Tower instances by the instanceof
        // check.
        return (this.__typename.equals(that.__typename))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class TowerMapper implements ResponseFieldMapper<Tower> {
      @Override
      public Tower map(ResponseReader reader) {
        // Reads __typename, then url, and builds the Tower. Both reads use this class's own fields
        // table, which has the same layout as Small's and Medium's.
        final String __typename = reader.readString(fields[0]);
        final String url = reader.readString(fields[1]);
        return new Tower(__typename, url);
      }
    }
  }
}
