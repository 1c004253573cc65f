/*
 * Turns one search-result item from a GraphQL response into immutable value objects: the item
 * itself, its image with a "small" variant, and its sponsor wrapping a SponsorFragment. Each class
 * pairs a static FIELDS array with a nested Mapper2 whose map method reads the fields from an
 * Apollo ResponseReader by index and passes them to the constructor in that same order. Nested
 * objects are read through ObjectReader callbacks that hand a child reader to the child mapper, so
 * control runs from SearchFragment2.Mapper2 down to Image2.Mapper2 and Small.Mapper2, and through
 * Sponsor.Mapper2 to Fragments.Mapper2. Each of the five value classes computes hashCode and
 * toString once and caches them in transient volatile fields, which stays correct because all of
 * its data fields are final.
 */
package app.article;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import type.CustomType;

public class SearchFragment2 {
  /**
   * Each entry gives the response key, the schema field name, no arguments, a flag for whether the
   * value may be absent or null, and no conditions. Mapper2.map reads entries by their fixed
   * positions, so reordering or inserting an entry means updating every index used there. Only
   * __typename and id are flagged false, matching the two constructor checks.
   */
  static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
    ResponseField.forString("link", "link", null, true, Collections.emptyList()),
    ResponseField.forString("title", "title", null, true, Collections.emptyList()),
    ResponseField.forString("lead", "lead", null, true, Collections.emptyList()),
    ResponseField.forObject("image", "image", null, true, Collections.emptyList()),
    ResponseField.forString("kicker", "kicker", null, true, Collections.emptyList()),
    ResponseField.forCustomType("datePublication", "datePublication", null, true, CustomType.ISO8601DATETIME, Collections.emptyList()),
    ResponseField.forString("paywallStatus", "paywallStatus", null, true, Collections.emptyList()),
    ResponseField.forObject("sponsor", "sponsor", null, true, Collections.emptyList())
  };

  final String typename;
  final String id;
  final String link;
  final String title;
  final String lead;
  final Image2 image;
  final String kicker;
  /**
   * Declared as Object because it is read as the ISO8601DATETIME custom type. Its runtime class is
   * whatever the adapter registered for that custom type produces.
   */
  final Object datePublication;
  final String paywallStatus;
  final Sponsor sponsor;
  /**
   * Null means toString has not run yet. The string is built on first use and reused after that.
   */
  private transient volatile String toStringValue;
  /**
   * A separate hashCodeComputed flag is used because 0 is a legal hash value and so cannot serve
   * as the "not yet computed" marker. hashCodeComputed is written after hashCodeValue, and both
   * are volatile, so a thread that sees the flag as true also sees the stored value.
   */
  private transient volatile int hashCodeValue;
  private transient volatile boolean hashCodeComputed;

  public SearchFragment2(String typename, String id, String link, String title, String lead, Image2 image, String kicker, Object datePublication, String paywallStatus, Sponsor sponsor) {
    // Only typename and id go through Utils.checkNotNull. The other fields may be null, which matches the
    // true flags on their FIELDS entries and the null-aware equals and hashCode.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.link = link;
    this.title = title;
    this.lead = lead;
    this.image = image;
    this.kicker = kicker;
    this.datePublication = datePublication;
    this.paywallStatus = paywallStatus;
    this.sponsor = sponsor;
  }

  public String getTypename(){
    return typename;
  }

  public Object getDatePublication(){
    return datePublication;
  }

  public String getId(){
    return id;
  }

  public Image2 getImage(){
    return image;
  }

  public String getKicker(){
    return kicker;
  }

  public String getLead(){
    return lead;
  }

  public String getLink(){
    return link;
  }

  public String getPaywallStatus(){
    return paywallStatus;
  }

  public Sponsor getSponsor(){
    return sponsor;
  }

  public String getTitle(){
    return title;
  }

  @Override
  public boolean equals(Object obj) {
    // An identity match returns at once. The instanceof test rejects null and objects of unrelated
    // types before any field is read.
    if (obj == this) return true;

    if (obj instanceof SearchFragment2) {
      SearchFragment2 that = (SearchFragment2) obj;
      // typename and id are compared without null checks because the constructor always passes
      // them through Utils.checkNotNull. Every other field uses a null-safe comparison.
      return this.typename.equals(that.typename)
        && this.id.equals(that.id)
        && (this.link == null ? that.link == null : this.link.equals(that.link))
        && (this.title == null ? that.title == null : this.title.equals(that.title))
        && (this.lead == null ? that.lead == null : this.lead.equals(that.lead))
        && (this.image == null ? that.image == null : this.image.equals(that.image))
        && (this.kicker == null ? that.kicker == null : this.kicker.equals(that.kicker))
        && (this.datePublication == null ? that.datePublication == null : this.datePublication.equals(that.datePublication))
        && (this.paywallStatus == null ? that.paywallStatus == null : this.paywallStatus.equals(that.paywallStatus))
        && (this.sponsor == null ? that.sponsor == null : this.sponsor.equals(that.sponsor));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The seed is 1. Before each field is mixed in, the running value is multiplied by 1000003,
    // and a null field contributes 0. Because the multiply comes first, field order matters:
    // swapping the same string between link and title gives a different hash. Overflow wraps
    // silently as ordinary int arithmetic. Equal objects always hash equally because equals
    // compares exactly these ten fields.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (link == null) ? 0 : link.hashCode();
      h *= 1000003;
      h ^= (title == null) ? 0 : title.hashCode();
      h *= 1000003;
      h ^= (lead == null) ? 0 : lead.hashCode();
      h *= 1000003;
      h ^= (image == null) ? 0 : image.hashCode();
      h *= 1000003;
      h ^= (kicker == null) ? 0 : kicker.hashCode();
      h *= 1000003;
      h ^= (datePublication == null) ? 0 : datePublication.hashCode();
      h *= 1000003;
      h ^= (paywallStatus == null) ? 0 : paywallStatus.hashCode();
      h *= 1000003;
      h ^= (sponsor == null) ? 0 : sponsor.hashCode();
      hashCodeValue = h;
      hashCodeComputed = true;
    }
    return hashCodeValue;
  }

  @Override
  public String toString() {
    // The label reads "SearchFragment", not the class name. Null fields print as "null", and image
    // and sponsor contribute their own cached toString output.
    if (toStringValue == null) {
      toStringValue = "SearchFragment{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "link=" + link + ", "
        + "title=" + title + ", "
        + "lead=" + lead + ", "
        + "image=" + image + ", "
        + "kicker=" + kicker + ", "
        + "datePublication=" + datePublication + ", "
        + "paywallStatus=" + paywallStatus + ", "
        + "sponsor=" + sponsor
        + "}";
    }
    return toStringValue;
  }

  /**
   * The child mappers are created once per Mapper2 instance, not on each map call. map itself
   * keeps no state between calls.
   */
  public static final class Mapper2 implements ResponseFieldMapper<SearchFragment2> {
    final Image2.Mapper2 imageMapper = new Image2.Mapper2();

    final Sponsor.Mapper2 sponsorMapper = new Sponsor.Mapper2();

    @Override
    public SearchFragment2 map(ResponseReader reader) {
      // Reads run in FIELDS order, 0 through 9. A null __typename or id from the reader makes the
      // constructor fail in Utils.checkNotNull rather than producing a partial object.
      final String __typename = reader.readString(FIELDS[0]);
      // This cast works only because FIELDS[1] and FIELDS[7] are built with ResponseField.forCustomType and a
      // CustomType; building either with another factory makes the cast fail at runtime.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final String link = reader.readString(FIELDS[2]);
      final String title = reader.readString(FIELDS[3]);
      final String lead = reader.readString(FIELDS[4]);
      // The callback receives a reader positioned on the nested image object and delegates to
      // imageMapper. A null image is accepted because FIELDS[5] is flagged as nullable and the
      // constructor does not check it.
      final Image2 image = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<Image2>() {
        @Override
        public Image2 read(ResponseReader reader) {
          return imageMapper.map(reader);
        }
      });
      final String kicker = reader.readString(FIELDS[6]);
      final Object datePublication = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
      final String paywallStatus = reader.readString(FIELDS[8]);
      // The sponsor field may be null here too. When it is present, Sponsor.Mapper2 requires both
      // a __typename and a non-null fragment result.
      final Sponsor sponsor = reader.readObject(FIELDS[9], new ResponseReader.ObjectReader<Sponsor>() {
        @Override
        public Sponsor read(ResponseReader reader) {
          return sponsorMapper.map(reader);
        }
      });
      return new SearchFragment2(__typename, id, link, title, lead, image, kicker, datePublication, paywallStatus, sponsor);
    }
  }

  /**
   * Holds only the __typename and a single "small" variant of the image.
   */
  public static class Image2 {
    /**
     * The "small" entry is a GraphQL alias. The query asks for derivative(style: SMALL), and the
     * reader looks up the value under the response key "small", not "derivative".
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("small", "derivative", new UnmodifiableMapBuilder(1)
                .put("style", "SMALL")
        .build(), true, Collections.emptyList())
    };

    final String typename;
    final Small small;
    private transient volatile String toStringValue;
    private transient volatile int hashCodeValue;
    private transient volatile boolean hashCodeComputed;

    /**
     * small may be null, matching the true flag on FIELDS[1]. equals and hashCode treat a null
     * small as its own value.
     */
    public Image2(String typename, Small small) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.small = small;
    }

    public Small getSmall(){
      return small;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) return true;

      if (obj instanceof Image2) {
        Image2 that = (Image2) obj;
        return this.typename.equals(that.typename)
          && (this.small == null ? that.small == null : this.small.equals(that.small));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (small == null) ? 0 : small.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringValue == null) {
        toStringValue = "Image{"
          + "__typename=" + typename + ", "
          + "small=" + small
          + "}";
      }
      return toStringValue;
    }

    /**
     * Reads __typename, then descends into the aliased "small" object through smallMapper, in
     * FIELDS order.
     */
    public static final class Mapper2 implements ResponseFieldMapper<Image2> {
      final Small.Mapper2 smallMapper = new Small.Mapper2();

      @Override
      public Image2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Small small = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Small>() {
          @Override
          public Small read(ResponseReader reader) {
            return smallMapper.map(reader);
          }
        });
        return new Image2(__typename, small);
      }
    }
  }

  /**
   * Carries only a __typename and a Fragments wrapper. The sponsor's actual content lives in the
   * SponsorFragment that Fragments holds.
   */
  public static class Sponsor {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;
    private final Fragments fragments;
    private transient volatile String toStringValue;
    private transient volatile int hashCodeValue;
    private transient volatile boolean hashCodeComputed;

    /**
     * Unlike the other value classes, both arguments are required. A missing fragment therefore
     * fails construction instead of being stored as null.
     */
    public Sponsor(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments(){
      return fragments;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) return true;

      if (obj instanceof Sponsor) {
        Sponsor that = (Sponsor) obj;
        // Neither field is null-checked because the constructor guarantees both are non-null.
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
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringValue == null) {
        toStringValue = "Sponsor{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return toStringValue;
    }

    /**
     * Wraps the one SponsorFragment read from the sponsor object. equals, hashCode and toString
     * all delegate to it.
     */
    public static class Fragments {
      final SponsorFragment sponsorFragment;
      private transient volatile String toStringValue;
      private transient volatile int hashCodeValue;
      private transient volatile boolean hashCodeComputed;

      public Fragments(SponsorFragment sponsorFragment) {
        this.sponsorFragment = Utils.checkNotNull(sponsorFragment, "sponsorFragment == null");
      }

      public SponsorFragment getSponsorFragment(){
        return sponsorFragment;
      }

      @Override
      public boolean equals(Object obj) {
        if (obj == this) return true;

        if (obj instanceof Fragments) {
          Fragments that = (Fragments) obj;
          // sponsorFragment is non-null by the constructor check, so equality is defined entirely
          // by SponsorFragment.equals.
          return this.sponsorFragment.equals(that.sponsorFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // The same scheme as the outer class with a single input. For example, if
        // sponsorFragment.hashCode() returned 3, h would be 1000003 ^ 3, which is 1000000.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= sponsorFragment.hashCode();
          hashCodeValue = h;
          hashCodeComputed = true;
        }
        return hashCodeValue;
      }

      @Override
      public String toString() {
        if (toStringValue == null) {
          toStringValue = "Fragments{"
            + "sponsorFragment=" + sponsorFragment
            + "}";
        }
        return toStringValue;
      }

      public static final class Mapper2 implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment entry keyed on __typename with no conditions. readFragment reads the
         * fragment's fields from the sponsor object itself rather than from a nested key.
         */
        final static ResponseField[] FIELDS = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final SponsorFragment.SponsorFragmentMapper sponsorFragmentMapper = new SponsorFragment.SponsorFragmentMapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The result must be non-null, or the Fragments constructor fails.
          final SponsorFragment sponsorFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<SponsorFragment>() {
            @Override
            public SponsorFragment read(ResponseReader reader) {
              return sponsorFragmentMapper.map(reader);
            }
          });
          return new Fragments(sponsorFragment);
        }
      }
    }

    /**
     * Reads __typename, then hands the same reader straight to fragmentsMapper. No readObject is
     * used because the fragment's fields sit beside __typename in one JSON object.
     */
    public static final class Mapper2 implements ResponseFieldMapper<Sponsor> {
      final Fragments.Mapper2 fragmentsMapper = new Fragments.Mapper2();

      @Override
      public Sponsor map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Passing the current reader, not a nested one, is what lets the SponsorFragment mapper
        // see the sponsor's own fields.
        final Fragments fragments = fragmentsMapper.map(reader);
        return new Sponsor(__typename, fragments);
      }
    }
  }

  /**
   * A leaf object with no nested reads: a __typename plus an optional url, height and width.
   */
  public static class Small {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList()),
      ResponseField.forInt("height", "height", null, true, Collections.emptyList()),
      ResponseField.forInt("width", "width", null, true, Collections.emptyList())
    };

    final String typename;
    final String url;
    /**
     * Boxed Integer rather than int so that a missing height or width can be held as null,
     * matching the true flags on FIELDS[2] and FIELDS[3].
     */
    final Integer height;
    final Integer width;
    private transient volatile String toStringValue;
    private transient volatile int hashCodeValue;
    private transient volatile boolean hashCodeComputed;

    public Small(String typename, String url, Integer height, Integer width) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
      this.height = height;
      this.width = width;
    }

    public String getUrl(){
      return url;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) return true;

      if (obj instanceof Small) {
        Small that = (Small) obj;
        // height and width are compared with Integer.equals, not ==. Equal values outside the
        // small cached range of boxed integers therefore still match.
        return this.typename.equals(that.typename)
          && (this.url == null ? that.url == null : this.url.equals(that.url))
          && (this.height == null ? that.height == null : this.height.equals(that.height))
          && (this.width == null ? that.width == null : this.width.equals(that.width));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (height == null) ? 0 : height.hashCode();
        h *= 1000003;
        h ^= (width == null) ? 0 : width.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringValue == null) {
        toStringValue = "Small{"
          + "__typename=" + typename + ", "
          + "url=" + url + ", "
          + "height=" + height + ", "
          + "width=" + width
          + "}";
      }
      return toStringValue;
    }

    /**
     * Leaf mapper with no child mappers and no fields. It reads the four scalars in FIELDS order,
     * using readInt for the two dimensions.
     */
    public static final class Mapper2 implements ResponseFieldMapper<Small> {
      @Override
      public Small map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        final Integer height = reader.readInt(FIELDS[2]);
        final Integer width = reader.readInt(FIELDS[3]);
        // Only __typename is checked for null. url, height and width pass through as read.
        return new Small(__typename, url, height, width);
      }
    }
  }
}
