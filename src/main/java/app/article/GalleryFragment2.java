/*
 * Models one gallery item from a GraphQL response as an immutable value and builds it with a
 * nested mapper. GalleryFragmentMapper reads the top-level fields in FIELDS order from a
 * ResponseReader. For each nested object or list it hands a scoped reader to a child mapper
 * (Image2, Author, Photo, Sponsor, Section2, Definition), and those mappers recurse into Small,
 * Medium, Tower and Original. Sponsor, Author and Definition each wrap a separately mapped
 * fragment read from the same response object. Every value class caches its hashCode and toString
 * on first use and compares by all its fields.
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
 * Gallery
 */
public class GalleryFragment2 {
  // Response fields, in the order the mapper reads them.
  static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
    ResponseField.forString("link", "link", null, true, Collections.emptyList()),
    ResponseField.forString("title", "title", null, true, Collections.emptyList()),
    ResponseField.forObject("image", "image", null, true, Collections.emptyList()),
    ResponseField.forString("kicker", "kicker", null, true, Collections.emptyList()),
    ResponseField.forString("genre", "genre", null, true, Collections.emptyList()),
    ResponseField.forBoolean("isActiveLive", "isActiveLive", null, true, Collections.emptyList()),
    ResponseField.forList("authors", "authors", null, true, Collections.emptyList()),
    ResponseField.forString("externalAuthor", "externalAuthor", null, true, Collections.emptyList()),
    ResponseField.forCustomType("datePublication", "datePublication", null, true, CustomType.ISO8601DATETIME, Collections.emptyList()),
    ResponseField.forString("lead", "lead", null, true, Collections.emptyList()),
    ResponseField.forString("paywallStatus", "paywallStatus", null, true, Collections.emptyList()),
    ResponseField.forList("photos", "photos", null, true, Collections.emptyList()),
    ResponseField.forObject("sponsor", "sponsor", null, true, Collections.emptyList()),
    ResponseField.forObject("section", "section", null, true, Collections.emptyList()),
    ResponseField.forList("definitions", "definitions", null, true, Collections.emptyList())
  };

  /**
   * Declared non-optional in FIELDS and checked by the constructor, so it is never null on a built
   * instance. That is why equals and hashCode use it without a null test.
   */
  final String typename;

  /**
   * Comes from a custom ID scalar that the mapper casts to String. Like typename, it is rejected
   * by the constructor when null.
   */
  final String id;

  final String link;

  final String title;

  /**
   * Nullable nested object built by Image2.ImageMapper. Null means the response had no value for
   * the optional image field.
   */
  final Image2 image;

  final String kicker;

  final String genre;

  /**
   * Boxed so that a missing value stays null instead of turning into false. Callers must handle
   * three states.
   */
  final Boolean isActiveLive;

  /**
   * Raw List whose items are Author objects produced by AuthorMapper. The getter exposes it as
   * List<Author>, which works only because the mapper fills it with Author instances.
   */
  final List authors;

  final String externalAuthor;

  /**
   * Held as Object because the reader converts the ISO8601DATETIME custom scalar. Its runtime type
   * depends on the adapter the reader uses, so no conversion or parsing happens in this class.
   */
  final Object datePublication;

  final String lead;

  final String paywallStatus;

  /**
   * Raw List of Photo objects built by PhotoMapper. It is stored as given, and nullable.
   */
  final List photos;

  final Sponsor sponsor;

  final Section2 section;

  /**
   * Raw List of Definition objects built by DefinitionMapper. It is nullable, like the other
   * lists.
   */
  final List definitions;

  /**
   * Lazily filled by toString. It is transient so it is not serialized, and volatile so a string
   * built by one thread is seen by others.
   */
  private transient volatile String toStringCache;

  /**
   * Valid only once hashCodeComputed is true. hashCode writes this value first and then sets the
   * flag.
   */
  private transient volatile int hashCodeValue;

  /**
   * Tells whether hashCodeValue has been filled. A separate flag is used because a computed hash
   * may legitimately be 0.
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * Only typename and id are required. Every other argument may be null, and lists and nested
   * objects are kept by reference, so later changes to a passed list show through this instance.
   */
  public GalleryFragment2(String typename, String id, String link, String title,
      Image2 image, String kicker, String genre, Boolean isActiveLive, List authors,
      String externalAuthor, Object datePublication, String lead, String paywallStatus,
      List photos, Sponsor sponsor, Section2 section, List definitions) {
    // Utils.checkNotNull throws when the value is null, carrying the given message. A response
    // missing __typename or id therefore fails here instead of producing a half-built object.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    // The optional fields are assigned unchecked. Null is a valid value for each of them.
    this.link = link;
    this.title = title;
    this.image = image;
    this.kicker = kicker;
    this.genre = genre;
    this.isActiveLive = isActiveLive;
    this.authors = authors;
    this.externalAuthor = externalAuthor;
    this.datePublication = datePublication;
    this.lead = lead;
    this.paywallStatus = paywallStatus;
    this.photos = photos;
    this.sponsor = sponsor;
    this.section = section;
    this.definitions = definitions;
  }

  public String getTypename() {
    return this.typename;
  }

  /**
   * Returns the same list object the mapper stored, typed as List<Author>. Mutating it changes
   * this instance and can make a cached hashCode or toString stale.
   */
  public List<Author> getAuthors() {
    return this.authors;
  }

  /**
   * Returns whatever the custom-type read produced, so callers must cast it to the type their
   * scalar adapter yields.
   */
  public Object getDatePublication() {
    return this.datePublication;
  }

  public String getExternalAuthor() {
    return this.externalAuthor;
  }

  public String getGenre() {
    return this.genre;
  }

  @Override
  public boolean equals(Object obj) {
    // Identity shortcut that avoids comparing all seventeen fields when both references are the
    // same.
    if (obj == this) {
      return true;
    }
    // A null argument or any non-GalleryFragment2 object falls through to false. Because the class
    // is not final, a subclass instance can pass this test.
    if (obj instanceof GalleryFragment2) {
      GalleryFragment2 that = (GalleryFragment2) obj;
      // typename and id are compared directly because the constructor guarantees they are
      // non-null. Every other field uses the pattern "both null, or equal by equals", so lists
      // compare element by element through List.equals.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && ((this.link == null) ? (that.link == null) : this.link.equals(that.link))
       && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
       && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
       && ((this.kicker == null) ? (that.kicker == null) : this.kicker.equals(that.kicker))
       && ((this.genre == null) ? (that.genre == null) : this.genre.equals(that.genre))
       && ((this.isActiveLive == null) ? (that.isActiveLive == null) : this.isActiveLive.equals(that.isActiveLive))
       && ((this.authors == null) ? (that.authors == null) : this.authors.equals(that.authors))
       && ((this.externalAuthor == null) ? (that.externalAuthor == null) : this.externalAuthor.equals(that.externalAuthor))
       && ((this.datePublication == null) ? (that.datePublication == null) : this.datePublication.equals(that.datePublication))
       && ((this.lead == null) ? (that.lead == null) : this.lead.equals(that.lead))
       && ((this.paywallStatus == null) ? (that.paywallStatus == null) : this.paywallStatus.equals(that.paywallStatus))
       && ((this.photos == null) ? (that.photos == null) : this.photos.equals(that.photos))
       && ((this.sponsor == null) ? (that.sponsor == null) : this.sponsor.equals(that.sponsor))
       && ((this.section == null) ? (that.section == null) : this.section.equals(that.section))
       && ((this.definitions == null) ? (that.definitions == null) : this.definitions.equals(that.definitions));
    }
    // Reached for null or for objects of another type.
    return false;
  }

  public String getId() {
    return this.id;
  }

  public Image2 getImage() {
    return this.image;
  }

  @Override
  public int hashCode() {
    // Computed once and reused. Two threads may both compute it the first time; they get the same
    // value as long as the fields' own hash codes have not changed in between.
    if (!hashCodeComputed) {
      // Each step multiplies by 1000003 and then XORs in one field's hash, with 0 standing in for
      // null. For example, with h = 1, the multiply gives 1000003, and XOR with a typename hash of
      // 65 gives 999938. Int overflow on later multiplies simply wraps around.
      int h = 1;
      h *= 1000003;
      // typename needs no null check here, for the same reason as in equals.
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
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
      h ^= (lead == null) ? 0 : lead.hashCode();
      h *= 1000003;
      h ^= (paywallStatus == null) ? 0 : paywallStatus.hashCode();
      h *= 1000003;
      h ^= (photos == null) ? 0 : photos.hashCode();
      h *= 1000003;
      h ^= (sponsor == null) ? 0 : sponsor.hashCode();
      h *= 1000003;
      h ^= (section == null) ? 0 : section.hashCode();
      h *= 1000003;
      // The field order here matches the order in equals, so equal instances yield equal hashes.
      h ^= (definitions == null) ? 0 : definitions.hashCode();
      // The value is written before the flag. A thread that reads hashCodeComputed as true through
      // the volatile read therefore also sees the finished hashCodeValue.
      hashCodeValue = h;
      hashCodeComputed = true;
    }
    return hashCodeValue;
  }

  public String getKicker() {
    return this.kicker;
  }

  public String getLead() {
    return this.lead;
  }

  public String getLink() {
    return this.link;
  }

  public String getPaywallStatus() {
    return this.paywallStatus;
  }

  public List<Photo> getPhotos() {
    return this.photos;
  }

  public Section2 getSection() {
    return this.section;
  }

  public Sponsor getSponsor() {
    return this.sponsor;
  }

  public String getTitle() {
    return this.title;
  }

  public Boolean getIsActiveLive() {
    return this.isActiveLive;
  }

  @Override
  public String toString() {
    // Built only on first call. Null fields print as "null", and nested objects and lists
    // contribute their own toString output.
    if (toStringCache == null) {
      toStringCache = "GalleryFragment{"
        + "__typename=" + typename + ", "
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
        + "lead=" + lead + ", "
        + "paywallStatus=" + paywallStatus + ", "
        + "photos=" + photos + ", "
        + "sponsor=" + sponsor + ", "
        + "section=" + section + ", "
        + "definitions=" + definitions
        + "}";
    }
    // Later calls return the cached string even if a referenced list has since been changed.
    return toStringCache;
  }

  /**
   * Converts one response object into a GalleryFragment2. Each child mapper is created once per
   * mapper instance and reused across map calls.
   */
  public static final class GalleryFragmentMapper implements ResponseFieldMapper {
    /**
     * Used by the image callback below. The other child mappers serve the same role for their
     * respective fields.
     */
    final Image2.ImageMapper imageMapper = new Image2.ImageMapper();

    final Author.AuthorMapper authorMapper = new Author.AuthorMapper();

    final Photo.PhotoMapper photoMapper = new Photo.PhotoMapper();

    final Sponsor.SponsorMapper2 sponsorMapper = new Sponsor.SponsorMapper2();

    final Section2.SectionMapper sectionMapper = new Section2.SectionMapper();

    final Definition.DefinitionMapper definitionMapper = new Definition.DefinitionMapper();

    @Override
    public GalleryFragment2 map(ResponseReader reader) {
      // Fields are read by FIELDS index, so each index here must stay aligned with the entry at
      // that position in the FIELDS array.
      final String typename = reader.readString(FIELDS[0]);
      // FIELDS[1] and FIELDS[10] are the two entries built with ResponseField.forCustomType and a CustomType. They are
      // also the only ones read through reader.readCustomType with a cast to ResponseField.CustomTypeField, so changing the builder
      // of either entry means changing its read here as well.
      final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final String link = reader.readString(FIELDS[2]);
      final String title = reader.readString(FIELDS[3]);
      // readObject passes a reader scoped to the nested image object to the callback, and the
      // callback delegates to imageMapper. The result is cast back because ObjectReader returns
      // the object untyped.
      final Image2 image = (Image2) reader.readObject(FIELDS[4], new ResponseReader.ObjectReader() {
        @Override
        public Image2 read(ResponseReader reader) {
          return imageMapper.map(reader);
        }
      });
      // Plain nullable strings, read by their FIELDS entries.
      final String kicker = reader.readString(FIELDS[5]);
      final String genre = reader.readString(FIELDS[6]);
      // Yields a Boolean that may be null, matching the boxed field.
      final Boolean isActiveLive = reader.readBoolean(FIELDS[7]);
      // Each item is read through listItemReader.readObject with an object callback and then cast to
      // Author. The list is stored as the raw List the reader returns, with no copy taken here.
      final List authors = reader.readList(FIELDS[8], new ResponseReader.ListReader() {
        @Override
        public Author read(ResponseReader.ListItemReader listItemReader) {
          return (Author) listItemReader.readObject(new ResponseReader.ObjectReader() {
            @Override
            public Author read(ResponseReader reader) {
              return authorMapper.map(reader);
            }
          });
        }
      });
      final String externalAuthor = reader.readString(FIELDS[9]);
      // Kept as Object exactly as readCustomType returns it. No cast is applied, unlike the id
      // read.
      final Object datePublication = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
      final String lead = reader.readString(FIELDS[11]);
      final String paywallStatus = reader.readString(FIELDS[12]);
      // Same list pattern as authors. Each item gets an object callback that maps it with
      // photoMapper.
      final List photos = reader.readList(FIELDS[13], new ResponseReader.ListReader() {
        @Override
        public Photo read(ResponseReader.ListItemReader listItemReader) {
          return (Photo) listItemReader.readObject(new ResponseReader.ObjectReader() {
            @Override
            public Photo read(ResponseReader reader) {
              return photoMapper.map(reader);
            }
          });
        }
      });
      // Sponsor objects are built by SponsorMapper2, which also reads a fragment from the same
      // nested object.
      final Sponsor sponsor = (Sponsor) reader.readObject(FIELDS[14], new ResponseReader.ObjectReader() {
        @Override
        public Sponsor read(ResponseReader reader) {
          return sponsorMapper.map(reader);
        }
      });
      // Section2 is a simple object with only typename and title.
      final Section2 section = (Section2) reader.readObject(FIELDS[15], new ResponseReader.ObjectReader() {
        @Override
        public Section2 read(ResponseReader reader) {
          return sectionMapper.map(reader);
        }
      });
      // Each list item becomes a Definition through definitionMapper, which reads its own typename
      // and then a fragment.
      final List definitions = reader.readList(FIELDS[16], new ResponseReader.ListReader() {
        @Override
        public Definition read(ResponseReader.ListItemReader listItemReader) {
          return (Definition) listItemReader.readObject(new ResponseReader.ObjectReader() {
            @Override
            public Definition read(ResponseReader reader) {
              return definitionMapper.map(reader);
            }
          });
        }
      });
      // The argument order must match the constructor's parameter order. Several neighbouring
      // parameters share a type (String, List), so a swap would still compile.
      return new GalleryFragment2(typename, id, link, title, image, kicker, genre, isActiveLive, authors, externalAuthor, datePublication, lead, paywallStatus, photos, sponsor, section, definitions);
    }
  }

  /**
   * Image data of a gallery item. Three sizes are fetched as separately aliased results of the
   * same derivative field.
   */
  public static class Image2 {
    /**
     * Entries 1 to 3 all query the field "derivative", each with a different style argument, under
     * the response names small, medium and tower. The reader looks results up by response name,
     * which keeps the three values apart.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("small", "derivative", new UnmodifiableMapBuilder(1)
          .put("style", "SMALL")
        .build(), true, Collections.emptyList()),
      ResponseField.forObject("medium", "derivative", new UnmodifiableMapBuilder(1)
          .put("style", "MEDIUM")
        .build(), true, Collections.emptyList()),
      ResponseField.forObject("tower", "derivative", new UnmodifiableMapBuilder(1)
          .put("style", "TOWER")
        .build(), true, Collections.emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.emptyList()),
      ResponseField.forString("copyright", "copyright", null, true, Collections.emptyList())
    };

    final String typename;

    final Small small;

    final Medium medium;

    final Tower tower;

    final String description;

    final String copyright;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is required. Each size and the text fields may be null.
     */
    public Image2(String typename, Small small, Medium medium, Tower tower,
        String description, String copyright) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.small = small;
      this.medium = medium;
      this.tower = tower;
      this.description = description;
      this.copyright = copyright;
    }

    public String getCopyright() {
      return this.copyright;
    }

    public String getDescription() {
      return this.description;
    }

    public Medium getMedium() {
      return this.medium;
    }

    public Small getSmall() {
      return this.small;
    }

    public Tower getTower() {
      return this.tower;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      // null or other types return false. typename is compared directly and the other five fields
      // null-safely.
      if (obj instanceof Image2) {
        Image2 that = (Image2) obj;
        return this.typename.equals(that.typename)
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
      // Same multiply-and-XOR scheme as the outer class, over six fields in declaration order.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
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
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      // Lazily built once. Nested size objects print through their own toString.
      if (toStringCache == null) {
        toStringCache = "Image{"
          + "__typename=" + typename + ", "
          + "small=" + small + ", "
          + "medium=" + medium + ", "
          + "tower=" + tower + ", "
          + "description=" + description + ", "
          + "copyright=" + copyright
          + "}";
      }
      return toStringCache;
    }

    /**
     * Holds one mapper per size type and reads the fields in FIELDS order.
     */
    public static final class ImageMapper implements ResponseFieldMapper {
      final Small.SmallMapper smallMapper = new Small.SmallMapper();

      final Medium.MediumMapper mediumMapper = new Medium.MediumMapper();

      final Tower.TowerMapper towerMapper = new Tower.TowerMapper();

      @Override
      public Image2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Each size is read under its alias, so FIELDS[1], [2] and [3] must stay in the order
        // small, medium, tower to match these reads.
        final Small small = (Small) reader.readObject(FIELDS[1], new ResponseReader.ObjectReader() {
          @Override
          public Small read(ResponseReader reader) {
            return smallMapper.map(reader);
          }
        });
        final Medium medium = (Medium) reader.readObject(FIELDS[2], new ResponseReader.ObjectReader() {
          @Override
          public Medium read(ResponseReader reader) {
            return mediumMapper.map(reader);
          }
        });
        final Tower tower = (Tower) reader.readObject(FIELDS[3], new ResponseReader.ObjectReader() {
          @Override
          public Tower read(ResponseReader reader) {
            return towerMapper.map(reader);
          }
        });
        // Optional text fields that follow the three image sizes.
        final String description = reader.readString(FIELDS[4]);
        final String copyright = reader.readString(FIELDS[5]);
        return new Image2(typename, small, medium, tower, description, copyright);
      }
    }
  }

  /**
   * Wraps a sponsor's typename together with a separately mapped fragment of the same response
   * object.
   */
  public static class Sponsor {
    /**
     * SponsorMapper2 reads only FIELDS[0] from this array.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private final SponsorFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public Sponsor(String typename, SponsorFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Both values go through Utils.checkNotNull. This is why equals and hashCode below use typename and
      // fragments without a null test.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    /**
     * Never null, since the constructor checks it.
     */
    public SponsorFragments getFragments() {
      return this.fragments;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Sponsor) {
        Sponsor that = (Sponsor) obj;
        // Both parts are non-null, so they are compared directly.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // Two-step hash: typename, then fragments.
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Sponsor{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return toStringCache;
    }

    /**
     * Reads typename and then hands the same reader to the fragments mapper. The fragment
     * therefore sees the same sponsor object rather than a nested one.
     */
    public static final class SponsorMapper2 implements ResponseFieldMapper {
      final SponsorFragments.SponsorFragmentsMapper fragmentsMapper = new SponsorFragments.SponsorFragmentsMapper();

      @Override
      public Sponsor map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Runs after typename is read, using the reader that is already positioned on this sponsor
        // object.
        final SponsorFragments fragments = fragmentsMapper.map(reader);
        return new Sponsor(typename, fragments);
      }
    }

    /**
     * Holder for the one fragment a sponsor carries. The fragment is required.
     */
    public static class SponsorFragments {
      final SponsorFragment sponsorFragment;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeValue;

      private transient volatile boolean hashCodeComputed;

      public SponsorFragments(SponsorFragment sponsorFragment) {
        // The null check here rejects a missing fragment that SponsorFragmentsMapper passes
        // through.
        this.sponsorFragment = Utils.checkNotNull(sponsorFragment, "sponsorFragment == null");
      }

      public SponsorFragment getSponsorFragment() {
        return this.sponsorFragment;
      }

      @Override
      public boolean equals(Object obj) {
        if (obj == this) {
          return true;
        }
        if (obj instanceof SponsorFragments) {
          SponsorFragments that = (SponsorFragments) obj;
          // Equality rests entirely on the fragment's own equals.
          return this.sponsorFragment.equals(that.sponsorFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // With one field, the result is 1000003 XOR the fragment's hash. A fragment hashing to 0
          // gives 1000003.
          h ^= this.sponsorFragment.hashCode();
          hashCodeValue = h;
          hashCodeComputed = true;
        }
        return hashCodeValue;
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "sponsorFragment=" + sponsorFragment
            + "}";
        }
        return toStringCache;
      }

      public static final class SponsorFragmentsMapper implements ResponseFieldMapper {
        /**
         * This single entry is handed to reader.readFragment rather than read as a plain value. It is the
         * only entry this mapper uses.
         */
        static final ResponseField[] FIELDS = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        /**
         * Built once per SponsorFragmentsMapper and reused for every sponsor mapped.
         */
        final SponsorFragment.SponsorFragmentMapper sponsorFragmentMapper = new SponsorFragment.SponsorFragmentMapper();

        @Override
        public SponsorFragments map(ResponseReader reader) {
          // The fragment is read from the same response object.
          final SponsorFragment sponsorFragment = (SponsorFragment) reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader() {
            @Override
            public SponsorFragment read(ResponseReader reader) {
              return sponsorFragmentMapper.map(reader);
            }
          });
          // Whatever reader.readFragment returns, including null, goes straight to the constructor. That is
          // where sponsorFragment passes through Utils.checkNotNull.
          return new SponsorFragments(sponsorFragment);
        }
      }
    }
  }

  /**
   * Section of a gallery item, holding a required typename and an optional title.
   */
  public static class Section2 {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.emptyList())
    };

    final String typename;

    final String title;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * Rejects a missing typename. title may be null.
     */
    public Section2(String typename, String title) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.title = title;
    }

    public String getTitle() {
      return this.title;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Section2) {
        Section2 that = (Section2) obj;
        // title equality is null-safe, so two sections with null titles and the same typename are
        // equal.
        return this.typename.equals(that.typename)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Worked example: with a typename hash of 65, the first steps give 999938. Multiplying by
        // 1000003 wraps to -786380154, and a null title XORs in 0, leaving -786380154.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Section{"
          + "__typename=" + typename + ", "
          + "title=" + title
          + "}";
      }
      return toStringCache;
    }

    /**
     * Reads both strings in FIELDS order and builds the section.
     */
    public static final class SectionMapper implements ResponseFieldMapper {
      @Override
      public Section2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String title = reader.readString(FIELDS[1]);
        return new Section2(typename, title);
      }
    }
  }

  /**
   * Wraps a definition's typename and a required fragment read from the same object.
   */
  public static class Definition {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    /**
     * Non-null after construction, which equals and hashCode rely on.
     */
    final String typename;

    private final DefinitionFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public Definition(String typename, DefinitionFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Like Sponsor, both parts are required, so equals and hashCode need no null tests.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Definition) {
        Definition that = (Definition) obj;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Definition{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return toStringCache;
    }

    /**
     * The same two-step read as SponsorMapper2: typename first, then the fragment from the same
     * reader.
     */
    public static final class DefinitionMapper implements ResponseFieldMapper {
      final DefinitionFragments.DefinitionFragmentsMapper fragmentsMapper = new DefinitionFragments.DefinitionFragmentsMapper();

      @Override
      public Definition map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Shares the reader with the typename read above instead of opening a nested object.
        final DefinitionFragments fragments = fragmentsMapper.map(reader);
        return new Definition(typename, fragments);
      }
    }

    /**
     * Holder for a required DefinitionFragment.
     */
    public static class DefinitionFragments {
      final DefinitionFragment definitionFragment;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeValue;

      private transient volatile boolean hashCodeComputed;

      public DefinitionFragments(DefinitionFragment definitionFragment) {
        // Throws when the fragment read by DefinitionFragmentsMapper came back null.
        this.definitionFragment = Utils.checkNotNull(definitionFragment, "definitionFragment == null");
      }

      @Override
      public boolean equals(Object obj) {
        if (obj == this) {
          return true;
        }
        if (obj instanceof DefinitionFragments) {
          DefinitionFragments that = (DefinitionFragments) obj;
          return this.definitionFragment.equals(that.definitionFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.definitionFragment.hashCode();
          hashCodeValue = h;
          hashCodeComputed = true;
        }
        return hashCodeValue;
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "definitionFragment=" + definitionFragment
            + "}";
        }
        return toStringCache;
      }

      public static final class DefinitionFragmentsMapper implements ResponseFieldMapper {
        /**
         * A single fragment entry keyed on __typename, passed to readFragment below.
         */
        static final ResponseField[] FIELDS = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final DefinitionFragment.DefinitionFragmentMapper definitionFragmentMapper = new DefinitionFragment.DefinitionFragmentMapper();

        @Override
        public DefinitionFragments map(ResponseReader reader) {
          // The callback maps the current object with definitionFragmentMapper. The cast restores
          // the type that ObjectReader returns untyped.
          final DefinitionFragment definitionFragment = (DefinitionFragment) reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader() {
            @Override
            public DefinitionFragment read(ResponseReader reader) {
              return definitionFragmentMapper.map(reader);
            }
          });
          // The result of reader.readFragment is passed on as it is; the DefinitionFragments constructor is
          // the place where it is checked for null.
          return new DefinitionFragments(definitionFragment);
        }
      }
    }
  }

  /**
   * Image URL holder that Photo reads from a derivative with style ORIGINAL.
   */
  public static class Original {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * typename is required. url may be null.
     */
    public Original(String typename, String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
    }

    public String getUrl() {
      return this.url;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Original) {
        Original that = (Original) obj;
        // url is compared null-safely after a direct typename comparison.
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Original{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return toStringCache;
    }

    /**
     * Reads typename and url by index from this class's FIELDS.
     */
    public static final class OriginalMapper implements ResponseFieldMapper {
      @Override
      public Original map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new Original(typename, url);
      }
    }
  }

  /**
   * One photo of the gallery. It holds an optional link to its full-size derivative.
   */
  public static class Photo {
    /**
     * The last entry aliases the derivative field as "original" with style ORIGINAL. Reads use the
     * response name "original".
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.emptyList()),
      ResponseField.forString("copyright", "copyright", null, true, Collections.emptyList()),
      ResponseField.forObject("original", "derivative", new UnmodifiableMapBuilder(1)
          .put("style", "ORIGINAL")
        .build(), true, Collections.emptyList())
    };

    final String typename;

    final String description;

    final String copyright;

    final Original original;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public Photo(String typename, String description, String copyright, Original original) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.description = description;
      this.copyright = copyright;
      this.original = original;
    }

    public String getCopyright() {
      return this.copyright;
    }

    public String getDescription() {
      return this.description;
    }

    public Original getOriginal() {
      return this.original;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Photo) {
        Photo that = (Photo) obj;
        // The four fields are compared in declaration order. Every field except typename is
        // null-safe.
        return this.typename.equals(that.typename)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.copyright == null) ? (that.copyright == null) : this.copyright.equals(that.copyright))
         && ((this.original == null) ? (that.original == null) : this.original.equals(that.original));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (copyright == null) ? 0 : copyright.hashCode();
        h *= 1000003;
        h ^= (original == null) ? 0 : original.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Photo{"
          + "__typename=" + typename + ", "
          + "description=" + description + ", "
          + "copyright=" + copyright + ", "
          + "original=" + original
          + "}";
      }
      return toStringCache;
    }

    /**
     * Creates one OriginalMapper and reuses it for each photo in the list.
     */
    public static final class PhotoMapper implements ResponseFieldMapper {
      final Original.OriginalMapper originalMapper = new Original.OriginalMapper();

      @Override
      public Photo map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String description = reader.readString(FIELDS[1]);
        final String copyright = reader.readString(FIELDS[2]);
        // Reads the aliased derivative through FIELDS[3] and maps it into an Original.
        final Original original = (Original) reader.readObject(FIELDS[3], new ResponseReader.ObjectReader() {
          @Override
          public Original read(ResponseReader reader) {
            return originalMapper.map(reader);
          }
        });
        return new Photo(typename, description, copyright, original);
      }
    }
  }

  /**
   * One author entry. It pairs typename with a required fragment read from the same object.
   */
  public static class Author {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private final AuthorFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both values must be non-null. A null fragment from AuthorFragmentsMapper surfaces as a
     * failure in AuthorFragments before reaching here.
     */
    public Author(String typename, AuthorFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public AuthorFragments getFragments() {
      return this.fragments;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Author) {
        Author that = (Author) obj;
        // Equal only when typename and the wrapped fragment are both equal.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Author{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return toStringCache;
    }

    /**
     * Reads typename, then lets fragmentsMapper read the fragment from the same author object.
     */
    public static final class AuthorMapper implements ResponseFieldMapper {
      final AuthorFragments.AuthorFragmentsMapper fragmentsMapper = new AuthorFragments.AuthorFragmentsMapper();

      @Override
      public Author map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Must use the same reader, not a nested one, because the fragment is keyed on this
        // object's __typename.
        final AuthorFragments fragments = fragmentsMapper.map(reader);
        return new Author(typename, fragments);
      }
    }

    /**
     * Holder for the one AuthorsFragment an author carries.
     */
    public static class AuthorFragments {
      final AuthorsFragment authorsFragment;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeValue;

      private transient volatile boolean hashCodeComputed;

      public AuthorFragments(AuthorsFragment authorsFragment) {
        this.authorsFragment = Utils.checkNotNull(authorsFragment, "authorsFragment == null");
      }

      public AuthorsFragment getAuthorsFragment() {
        return this.authorsFragment;
      }

      @Override
      public boolean equals(Object obj) {
        if (obj == this) {
          return true;
        }
        if (obj instanceof AuthorFragments) {
          AuthorFragments that = (AuthorFragments) obj;
          // Delegates equality wholly to AuthorsFragment.equals.
          return this.authorsFragment.equals(that.authorsFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.authorsFragment.hashCode();
          hashCodeValue = h;
          hashCodeComputed = true;
        }
        return hashCodeValue;
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "authorsFragment=" + authorsFragment
            + "}";
        }
        return toStringCache;
      }

      public static final class AuthorFragmentsMapper implements ResponseFieldMapper {
        static final ResponseField[] FIELDS = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        /**
         * Created once and reused for each author in the list being mapped.
         */
        final AuthorsFragment.AuthorsFragmentMapper authorsFragmentMapper = new AuthorsFragment.AuthorsFragmentMapper();

        @Override
        public AuthorFragments map(ResponseReader reader) {
          // readFragment passes the callback a reader for this same author object, which
          // authorsFragmentMapper maps.
          final AuthorsFragment authorsFragment = (AuthorsFragment) reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader() {
            @Override
            public AuthorsFragment read(ResponseReader reader) {
              return authorsFragmentMapper.map(reader);
            }
          });
          // The result of reader.readFragment is passed on unchecked; the AuthorFragments constructor checks
          // authorsFragment with Utils.checkNotNull.
          return new AuthorFragments(authorsFragment);
        }
      }
    }
  }

  /**
   * URL holder for the tower image size, filled from the "tower" alias in Image2.
   */
  public static class Tower {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * typename is required. url may be null.
     */
    public Tower(String typename, String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
    }

    public String getUrl() {
      return this.url;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Tower) {
        Tower that = (Tower) obj;
        // Same null-safe url comparison as in Small and Medium.
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Tower{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return toStringCache;
    }

    /**
     * Reads typename and url in FIELDS order.
     */
    public static final class TowerMapper implements ResponseFieldMapper {
      @Override
      public Tower map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new Tower(typename, url);
      }
    }
  }

  /**
   * URL holder for the medium image size, from the "medium" alias.
   */
  public static class Medium {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename goes through checkNotNull.
     */
    public Medium(String typename, String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
    }

    public String getUrl() {
      return this.url;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Medium) {
        Medium that = (Medium) obj;
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Medium{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return toStringCache;
    }

    /**
     * Same two-field read as TowerMapper and SmallMapper, using this class's own FIELDS.
     */
    public static final class MediumMapper implements ResponseFieldMapper {
      @Override
      public Medium map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new Medium(typename, url);
      }
    }
  }

  /**
   * URL holder for the small image size, from the "small" alias.
   */
  public static class Small {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * typename is required. A null url is kept.
     */
    public Small(String typename, String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
    }

    public String getUrl() {
      return this.url;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Small) {
        Small that = (Small) obj;
        // typename is compared directly and url null-safely.
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Small{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return toStringCache;
    }

    /**
     * Builds a Small from the nested object reader that ImageMapper provides for FIELDS[1].
     */
    public static final class SmallMapper implements ResponseFieldMapper {
      @Override
      public Small map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        // Both values pass straight into the constructor, which rejects only a null typename.
        return new Small(typename, url);
      }
    }
  }
}
