/*
 * Turns one author object from a GraphQL response into immutable Java values. The outer class
 * holds the author, with a required __typename and id and an optional displayName, origin and
 * photo. Photo holds the photo, and Derivative holds the photo's derivative, which is requested
 * with style SMALL. Each class pairs a static FIELDS table with a mapper that reads the table by
 * index from a ResponseReader and passes the results to the constructor. Nested objects are read
 * through readObject with a callback into the child mapper, so control runs from
 * AuthorsFragmentMapper to PhotoMapper to DerivativeMapper.
 */
package app.article;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import type.CustomType;

public class AuthorsFragment {
  /**
   * Read by position in AuthorsFragmentMapper.map: indexes 0 to 4 match the five reads there, so
   * inserting or reordering an entry shifts every later read. A false fourth argument marks
   * __typename and id as required, matching the two null checks in the constructor.
   */
  final static ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
    ResponseField.forString("displayName", "displayName", null, true, Collections.emptyList()),
    ResponseField.forString("origin", "origin", null, true, Collections.emptyList()),
    ResponseField.forObject("photo", "photo", null, true, Collections.emptyList())
  };

  final String __typename;

  final String id;

  final String displayName;

  final String origin;

  final Photo photo;

  /**
   * Holds the text built by the first toString call and stays null until then.
   */
  private transient volatile String $toString;

  /**
   * Only meaningful once $hashCodeMemoized is true, because 0 can also be a real hash value.
   */
  private transient volatile int $hashCode;

  /**
   * Set after $hashCode is written, and both are volatile, so a thread that reads true here also
   * sees the stored hash. Two threads may both compute it first, and they get the same value
   * because every field is final.
   */
  private transient volatile boolean $hashCodeMemoized;

  public AuthorsFragment(String __typename, String id,
      String displayName, String origin, Photo photo) {
    // checkNotNull returns its argument, or throws NullPointerException with this message when it
    // is null, so a response lacking __typename or id fails at construction.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    // The three optional values are stored as given, null included.
    this.displayName = displayName;
    this.origin = origin;
    this.photo = photo;
  }

  public String displayName() {
    return this.displayName;
  }

  public String id() {
    return this.id;
  }

  public String origin() {
    return this.origin;
  }

  public Photo photo() {
    return this.photo;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AuthorsFragment) {
      AuthorsFragment that = (AuthorsFragment) o;
      // __typename and id are compared without null checks because the constructor rejects null
      // for both. Each optional field counts as equal when both sides are null.
      return (this.__typename.equals(that.__typename)) &&
          (this.id.equals(that.id)) &&
          ((this.displayName == null) ? (that.displayName == null) : this.displayName
              .equals(that.displayName)) &&
          ((this.origin == null) ? (that.origin == null) : this.origin.equals(that.origin)) &&
          ((this.photo == null) ? (that.photo == null) : this.photo.equals(that.photo));
    }
    // Anything that is not an AuthorsFragment, null included, is unequal.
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
      h ^= (this.displayName == null) ? 0 : this.displayName.hashCode();
      h *= 1000003;
      h ^= (this.origin == null) ? 0 : this.origin.hashCode();
      h *= 1000003;
      h ^= (this.photo == null) ? 0 : this.photo.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public String toString() {
    // The fields are final, so a string built once stays accurate. The photo part comes from
    // Photo.toString, which nests Derivative.toString.
    if ($toString == null) {
      $toString = "AuthorsFragment{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "displayName=" + displayName + ", "
          + "origin=" + origin + ", "
          + "photo=" + photo
          + "}";
    }
    return $toString;
  }

  /**
   * Keeps no per-call state, so one instance can map many responses. Its PhotoMapper is created
   * once and reused for every photo.
   */
  public static final class AuthorsFragmentMapper implements ResponseFieldMapper {
    final AuthorsFragment.Photo.PhotoMapper photoFieldMapper = new AuthorsFragment.Photo.PhotoMapper();

    @Override
    public AuthorsFragment map(ResponseReader reader) {
      // The reads follow FIELDS index by index. A null __typename here makes the constructor
      // throw.
      final String __typename = reader.readString(FIELDS[0]);
      // The cast needs FIELDS[1] to be a ResponseField.CustomTypeField. The CustomType.ID entry sits at that index, so
      // it must stay there.
      final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final String displayName = reader.readString(FIELDS[2]);
      final String origin = reader.readString(FIELDS[3]);
      // The anonymous ObjectReader hands the nested reader for the photo object to
      // photoFieldMapper, so the Photo is fully built before this author is.
      final Photo photo = (Photo) reader.readObject(FIELDS[4], new ResponseReader.ObjectReader() {
        @Override
        public Photo read(ResponseReader reader) {
          return photoFieldMapper.map(reader);
        }
      });
      // Built after every read, so the constructor's null checks see the values exactly as read.
      return new AuthorsFragment(__typename, id, displayName, origin, photo);
    }
  }

  public static class Photo {
    /**
     * The derivative entry carries the argument style SMALL, so the photo's derivative is the
     * small variant. PhotoMapper reads indexes 0 to 3 in this order.
     */
    final static ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.emptyList()),
      ResponseField.forString("copyright", "copyright", null, true, Collections.emptyList()),
      ResponseField.forObject("derivative", "derivative", new UnmodifiableMapBuilder(1)
        .put("style", "SMALL")
        .build(), true, Collections.emptyList())
    };

    final String __typename;

    final String description;

    final String copyright;

    final Derivative derivative;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Photo(String __typename, String description, String copyright,
        Derivative derivative) {
      // Same null rule as the outer class, here for __typename alone.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.description = description;
      this.copyright = copyright;
      this.derivative = derivative;
    }

    public Derivative derivative() {
      return this.derivative;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Photo) {
        Photo that = (Photo) o;
        // Field-by-field comparison as in AuthorsFragment.equals. The derivative is compared
        // through Derivative.equals.
        return (this.__typename.equals(that.__typename)) &&
            ((this.description == null) ? (that.description == null) : this.description
                .equals(that.description)) &&
            ((this.copyright == null) ? (that.copyright == null) : this.copyright
                .equals(that.copyright)) &&
            ((this.derivative == null) ? (that.derivative == null) : this.derivative
                .equals(that.derivative));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same multiply-then-XOR scheme as the outer class, over four fields, with null counting
        // as 0.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (this.description == null) ? 0 : this.description.hashCode();
        h *= 1000003;
        h ^= (this.copyright == null) ? 0 : this.copyright.hashCode();
        h *= 1000003;
        h ^= (this.derivative == null) ? 0 : this.derivative.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Photo{"
            + "__typename=" + __typename + ", "
            + "description=" + description + ", "
            + "copyright=" + copyright + ", "
            + "derivative=" + derivative
            + "}";
      }
      return $toString;
    }

    public static final class PhotoMapper implements ResponseFieldMapper {
      /**
       * Created once per PhotoMapper and shared by every map call.
       */
      final Derivative.DerivativeMapper derivativeFieldMapper = new Derivative.DerivativeMapper();

      @Override
      public Photo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String description = reader.readString(FIELDS[1]);
        final String copyright = reader.readString(FIELDS[2]);
        // Delegates the nested derivative object to derivativeFieldMapper, in the same way as the
        // photo read above.
        final Derivative derivative = (Derivative) reader.readObject(FIELDS[3], new ResponseReader.ObjectReader() {
          @Override
          public Derivative read(ResponseReader reader) {
            return derivativeFieldMapper.map(reader);
          }
        });
        return new Photo(__typename, description, copyright, derivative);
      }
    }
  }

  /**
   * Holds the url and width of one image variant. width is an Integer, so a missing width stays
   * null rather than becoming 0.
   */
  public static class Derivative {
    /**
     * Index 2 is read with readInt, so that entry must stay an int field.
     */
    final static ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList()),
      ResponseField.forInt("width", "width", null, true, Collections.emptyList())
    };

    final String __typename;

    final String url;

    final Integer width;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Derivative(String __typename, String url, Integer width) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
      this.width = width;
    }

    public String url() {
      return this.url;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Derivative) {
        Derivative that = (Derivative) o;
        return (this.__typename.equals(that.__typename)) &&
            ((this.url == null) ? (that.url == null) : this.url.equals(that.url)) &&
            ((this.width == null) ? (that.width == null) : this.width.equals(that.width));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Three fields, the same scheme as above: null url or width contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (this.url == null) ? 0 : this.url.hashCode();
        h *= 1000003;
        h ^= (this.width == null) ? 0 : this.width.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Derivative{"
            + "__typename=" + __typename + ", "
            + "url=" + url + ", "
            + "width=" + width
            + "}";
      }
      return $toString;
    }

    /**
     * Leaf mapper: three plain reads and no nested objects.
     */
    public static final class DerivativeMapper implements ResponseFieldMapper {
      @Override
      public Derivative map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        final Integer width = reader.readInt(FIELDS[2]);
        return new Derivative(__typename, url, width);
      }
    }
  }
}
