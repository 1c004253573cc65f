/*
 * Maps one object from a GraphQL response, with an id, link, title, texts, a live flag and a
 * publication date, into immutable values. It also maps the object's image and three URL-only
 * variants of that image. ChappatteFragmentMapper reads its twelve FIELDS entries in order and
 * delegates the image object to ImageMapper. ImageMapper reads the same derivative field three
 * times, under the names small, medium and tower, and hands each result to SmallMapper,
 * MediumMapper or TowerMapper. Each class rejects a null __typename in its constructor, compares
 * all fields in equals and caches hashCode and toString after their first call.
 */
package app.article;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import type.CustomType;

public class ChappatteFragment {
  /**
   * ChappatteFragmentMapper reads these entries by position 0 to 11, so any change in order or
   * count must be mirrored there. The entries at 1 and 8 are the CustomType ones, and the mapper
   * casts them to ResponseField.CustomTypeField. Moving another kind of entry into either slot makes that cast throw
   * ClassCastException. The fourth argument is false exactly for the two values the constructor
   * requires to be non-null.
   */
  final static ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
    ResponseField.forString("link", "link", null, true, Collections.emptyList()),
    ResponseField.forString("title", "title", null, true, Collections.emptyList()),
    ResponseField.forObject("image", "image", null, true, Collections.emptyList()),
    ResponseField.forString("kicker", "kicker", null, true, Collections.emptyList()),
    ResponseField.forString("genre", "genre", null, true, Collections.emptyList()),
    ResponseField.forBoolean("isActiveLive", "isActiveLive", null, true, Collections.emptyList()),
    ResponseField.forCustomType("datePublication", "datePublication", null, true, CustomType.ISO8601DATETIME, Collections
        .emptyList()),
    ResponseField.forString("lead", "lead", null, true, Collections.emptyList()),
    ResponseField.forString("description", "description", null, true, Collections.emptyList()),
    ResponseField.forString("paywallStatus", "paywallStatus", null, true, Collections.emptyList())
  };

  final String __typename;

  final String id;

  final String link;

  final String title;

  /**
   * Null when the response carries no image. Otherwise it is built by ImageMapper.
   */
  final Image2 image;

  final String kicker;

  final String genre;

  /**
   * Boxed, so a null from the reader stays distinct from false.
   */
  final Boolean isActiveLive;

  /**
   * Holds whatever readCustomType returns for the ISO8601DATETIME entry. The mapper applies no
   * cast, so callers must check the runtime type themselves.
   */
  final Object datePublication;

  final String lead;

  final String description;

  final String paywallStatus;

  /**
   * Null until the first toString call builds and stores the text.
   */
  private transient volatile String $toString;

  /**
   * Valid only when $hashCodeMemoized is true, because 0 is also a possible hash.
   */
  private transient volatile int $hashCode;

  /**
   * Written after $hashCode, and both are volatile, so a reader that sees true also sees the hash.
   * A race can compute it twice but always stores the same value, since all fields are final.
   */
  private transient volatile boolean $hashCodeMemoized;

  public ChappatteFragment(String __typename, String id, String link,
      String title, Image2 image, String kicker,
      String genre, Boolean isActiveLive, Object datePublication,
      String lead, String description, String paywallStatus) {
    // checkNotNull throws NullPointerException with the given message when its argument is null,
    // so a response missing __typename or id fails here.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    // The ten optional values are stored as given, null included.
    this.link = link;
    this.title = title;
    this.image = image;
    this.kicker = kicker;
    this.genre = genre;
    this.isActiveLive = isActiveLive;
    this.datePublication = datePublication;
    this.lead = lead;
    this.description = description;
    this.paywallStatus = paywallStatus;
  }

  /**
   * ISO-8601 Date
   */
  public Object datePublication() {
    // Returned unchanged, so any formatting or conversion of the date is left to the caller.
    return this.datePublication;
  }

  public String description() {
    return this.description;
  }

  public String genre() {
    return this.genre;
  }

  public String id() {
    return this.id;
  }

  public Image2 image() {
    return this.image;
  }

  public Boolean isActiveLive() {
    return this.isActiveLive;
  }

  public String kicker() {
    return this.kicker;
  }

  public String link() {
    return this.link;
  }

  public String paywallStatus() {
    return this.paywallStatus;
  }

  public String title() {
    return this.title;
  }

  public String __typename() {
    return this.__typename;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChappatteFragment) {
      ChappatteFragment that = (ChappatteFragment) o;
      // __typename and id skip the null test because the constructor has already rejected null for
      // both. Each of the ten optional fields matches when both sides are null or when equals
      // holds. image equality goes down through Image2, Small, Medium and Tower.
      return (this.__typename.equals(that.__typename)) &&
          (this.id.equals(that.id)) &&
          ((this.link == null) ? (that.link == null) : this.link.equals(that.link)) &&
          ((this.title == null) ? (that.title == null) : this.title.equals(that.title)) &&
          ((this.image == null) ? (that.image == null) : this.image.equals(that.image)) &&
          ((this.kicker == null) ? (that.kicker == null) : this.kicker.equals(that.kicker)) &&
          ((this.genre == null) ? (that.genre == null) : this.genre.equals(that.genre)) &&
          ((this.isActiveLive == null) ? (that.isActiveLive == null) : this.isActiveLive
              .equals(that.isActiveLive)) &&
          ((this.datePublication == null) ? (that.datePublication == null) : this.datePublication
              .equals(that.datePublication)) &&
          ((this.lead == null) ? (that.lead == null) : this.lead.equals(that.lead)) &&
          ((this.description == null) ? (that.description == null) : this.description
              .equals(that.description)) &&
          ((this.paywallStatus == null) ? (that.paywallStatus == null) : this.paywallStatus
              .equals(that.paywallStatus));
    }
    // A null argument or another type is never equal.
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= (this.link == null) ? 0 : this.link.hashCode();
      h *= 1000003;
      h ^= (this.title == null) ? 0 : this.title.hashCode();
      h *= 1000003;
      h ^= (this.image == null) ? 0 : this.image.hashCode();
      h *= 1000003;
      h ^= (this.kicker == null) ? 0 : this.kicker.hashCode();
      h *= 1000003;
      h ^= (this.genre == null) ? 0 : this.genre.hashCode();
      h *= 1000003;
      h ^= (this.isActiveLive == null) ? 0 : this.isActiveLive.hashCode();
      h *= 1000003;
      h ^= (this.datePublication == null) ? 0 : this.datePublication.hashCode();
      h *= 1000003;
      h ^= (this.lead == null) ? 0 : this.lead.hashCode();
      h *= 1000003;
      h ^= (this.description == null) ? 0 : this.description.hashCode();
      h *= 1000003;
      h ^= (this.paywallStatus == null) ? 0 : this.paywallStatus.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public String toString() {
    // Built once, and it includes the image's nested text, so the cost of the nested toString
    // calls falls on the first call only.
    if ($toString == null) {
      $toString = "ChappatteFragment{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "link=" + link + ", "
          + "title=" + title + ", "
          + "image=" + image + ", "
          + "kicker=" + kicker + ", "
          + "genre=" + genre + ", "
          + "isActiveLive=" + isActiveLive + ", "
          + "datePublication=" + datePublication + ", "
          + "lead=" + lead + ", "
          + "description=" + description + ", "
          + "paywallStatus=" + paywallStatus
          + "}";
    }
    return $toString;
  }

  public static final class ChappatteFragmentMapper implements ResponseFieldMapper {
    /**
     * One ImageMapper per ChappatteFragmentMapper, reused for every image, since it holds only its
     * own child mappers.
     */
    final Image2.ImageMapper imageFieldMapper = new Image2.ImageMapper();

    @Override
    public ChappatteFragment map(ResponseReader reader) {
      // The reads walk FIELDS from 0 to 11. Each index used here must name the entry of the
      // matching kind, or the typed read gets the wrong field.
      final String __typename = reader.readString(FIELDS[0]);
      final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final String link = reader.readString(FIELDS[2]);
      final String title = reader.readString(FIELDS[3]);
      // The callback passes the nested image reader to imageFieldMapper, so the whole Image2 tree
      // is built before the outer object.
      final Image2 image = (Image2) reader.readObject(FIELDS[4], new ResponseReader.ObjectReader() {
        @Override
        public Image2 read(ResponseReader reader) {
          return imageFieldMapper.map(reader);
        }
      });
      final String kicker = reader.readString(FIELDS[5]);
      final String genre = reader.readString(FIELDS[6]);
      // readBoolean yields a Boolean, so a null value passes through to the field unchanged.
      final Boolean isActiveLive = reader.readBoolean(FIELDS[7]);
      // Same cast rule as for id: FIELDS[8] must be a ResponseField.CustomTypeField.
      final Object datePublication = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
      final String lead = reader.readString(FIELDS[9]);
      final String description = reader.readString(FIELDS[10]);
      final String paywallStatus = reader.readString(FIELDS[11]);
      // Arguments must follow the constructor's parameter order. Many neighbours are Strings, so
      // swapping, for example, lead and description still compiles but silently mixes the values.
      return new ChappatteFragment(__typename, id, link, title, image, kicker, genre, isActiveLive,
          datePublication, lead, description, paywallStatus);
    }
  }

  /**
   * Groups three size variants of one image. Each may be null independently, and only __typename
   * is required.
   */
  public static class Image2 {
    /**
     * All three object entries ask for the same field, derivative, with a different style
     * argument. Only the response name (small, medium, tower) tells the results apart, so these
     * names must stay distinct and in this order for ImageMapper's reads at 1, 2 and 3.
     */
    final static ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("small", "derivative", new UnmodifiableMapBuilder(1)
        .put("style", "SMALL")
        .build(), true, Collections.emptyList()),
      ResponseField.forObject("medium", "derivative", new UnmodifiableMapBuilder(1)
        .put("style", "MEDIUM")
        .build(), true, Collections.emptyList()),
      ResponseField.forObject("tower", "derivative", new UnmodifiableMapBuilder(1)
        .put("style", "TOWER")
        .build(), true, Collections.emptyList())
    };

    final String __typename;

    final Small small;

    final Medium medium;

    final Tower tower;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image2(String __typename, Small small, Medium medium,
        Tower tower) {
      // Same null rule as the outer class. The three variants are stored as given.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.small = small;
      this.medium = medium;
      this.tower = tower;
    }

    public Medium medium() {
      return this.medium;
    }

    public Small small() {
      return this.small;
    }

    public Tower tower() {
      return this.tower;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image2) {
        Image2 that = (Image2) o;
        // Each variant is compared with its own equals, and null matches only null.
        return (this.__typename.equals(that.__typename)) &&
            ((this.small == null) ? (that.small == null) : this.small.equals(that.small)) &&
            ((this.medium == null) ? (that.medium == null) : this.medium.equals(that.medium)) &&
            ((this.tower == null) ? (that.tower == null) : this.tower.equals(that.tower));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Four rounds of the shared scheme: __typename, then small, medium and tower, each
        // contributing 0 when null.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (this.small == null) ? 0 : this.small.hashCode();
        h *= 1000003;
        h ^= (this.medium == null) ? 0 : this.medium.hashCode();
        h *= 1000003;
        h ^= (this.tower == null) ? 0 : this.tower.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      // Each variant's text comes from its own toString, built on the first call here.
      if ($toString == null) {
        $toString = "Image{"
            + "__typename=" + __typename + ", "
            + "small=" + small + ", "
            + "medium=" + medium + ", "
            + "tower=" + tower
            + "}";
      }
      return $toString;
    }

    /**
     * Holds one child mapper per variant, all created once and reused across calls.
     */
    public static final class ImageMapper implements ResponseFieldMapper {
      final Small.SmallMapper smallFieldMapper = new Small.SmallMapper();

      final Medium.MediumMapper mediumFieldMapper = new Medium.MediumMapper();

      final Tower.TowerMapper towerFieldMapper = new Tower.TowerMapper();

      @Override
      public Image2 map(ResponseReader reader) {
        // Read first, as index 0, before the three variant objects.
        final String __typename = reader.readString(FIELDS[0]);
        // Index 1 is the small alias. The callback routes its nested reader to SmallMapper.
        final Small small = (Small) reader.readObject(FIELDS[1], new ResponseReader.ObjectReader() {
          @Override
          public Small read(ResponseReader reader) {
            return smallFieldMapper.map(reader);
          }
        });
        // Index 2, the medium alias, is routed to MediumMapper in the same way.
        final Medium medium = (Medium) reader.readObject(FIELDS[2], new ResponseReader.ObjectReader() {
          @Override
          public Medium read(ResponseReader reader) {
            return mediumFieldMapper.map(reader);
          }
        });
        // Index 3, the tower alias, goes to TowerMapper.
        final Tower tower = (Tower) reader.readObject(FIELDS[3], new ResponseReader.ObjectReader() {
          @Override
          public Tower read(ResponseReader reader) {
            return towerFieldMapper.map(reader);
          }
        });
        // The argument order small, medium, tower must match the constructor's parameters.
        return new Image2(__typename, small, medium, tower);
      }
    }
  }

  /**
   * Variant read from the derivative field with style TOWER, carrying only a url besides
   * __typename. Tower, Medium and Small share this shape but are separate classes, so equals never
   * matches across them, even when __typename and url agree.
   */
  public static class Tower {
    /**
     * TowerMapper reads index 0 and then 1 from this table.
     */
    final static ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String __typename;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Tower(String __typename, String url) {
      // A null __typename from the response throws here. url may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    public String url() {
      return this.url;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tower) {
        Tower that = (Tower) o;
        // url counts as equal when both sides are null.
        return (this.__typename.equals(that.__typename)) &&
            ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Two rounds: for __typename hash T and url hash U, the result is (1000003 XOR T) times
        // 1000003, XOR U, wrapped to int, with U taken as 0 when url is null.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (this.url == null) ? 0 : this.url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once, since both fields are final.
        $toString = "Tower{"
            + "__typename=" + __typename + ", "
            + "url=" + url
            + "}";
      }
      return $toString;
    }

    /**
     * Leaf mapper with two plain reads and no nested objects.
     */
    public static final class TowerMapper implements ResponseFieldMapper {
      @Override
      public Tower map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new Tower(__typename, url);
      }
    }
  }

  /**
   * Variant from the derivative field with style MEDIUM.
   */
  public static class Medium {
    final static ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String __typename;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Medium(String __typename, String url) {
      // The same null check as the other variants, so __typename is always present on a built
      // Medium.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    public String url() {
      return this.url;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Medium) {
        Medium that = (Medium) o;
        // The instanceof test means a Small or Tower with the same values is still unequal.
        return (this.__typename.equals(that.__typename)) &&
            ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same two-round hash as Tower. Equal url and __typename give the same number across the
        // three variant classes, though equals still keeps them apart.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (this.url == null) ? 0 : this.url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached after the first call, like the other classes here.
        $toString = "Medium{"
            + "__typename=" + __typename + ", "
            + "url=" + url
            + "}";
      }
      return $toString;
    }

    /**
     * Reads __typename at index 0 and url at index 1, in that order.
     */
    public static final class MediumMapper implements ResponseFieldMapper {
      @Override
      public Medium map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new Medium(__typename, url);
      }
    }
  }

  /**
   * Variant from the derivative field with style SMALL.
   */
  public static class Small {
    final static ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String __typename;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Small(String __typename, String url) {
      // Rejects a null __typename. url may stay null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    public String url() {
      return this.url;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Small) {
        Small that = (Small) o;
        // Only another Small can match.
        return (this.__typename.equals(that.__typename)) &&
            ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The same two-round hash as Medium and Tower.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (this.url == null) ? 0 : this.url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached on first use.
        $toString = "Small{"
            + "__typename=" + __typename + ", "
            + "url=" + url
            + "}";
      }
      return $toString;
    }

    /**
     * Mirrors MediumMapper and TowerMapper: two plain reads, then the constructor.
     */
    public static final class SmallMapper implements ResponseFieldMapper {
      @Override
      public Small map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new Small(__typename, url);
      }
    }
  }
}
