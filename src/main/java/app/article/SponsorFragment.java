/*
 * Maps a GraphQL sponsor response object into immutable value objects and gives them value
 * equality, hashing and a printable form. SponsorFragmentMapper reads the flat string entries
 * through a ResponseReader. It hands the nested logo and callToAction objects to LogoMapper and
 * CallToActionMapper, which pass work on to OriginalMapper and FragmentsMapper. Each type keeps a
 * static fields array that its mapper reads by position, so an entry's position and the index used
 * to read it must stay in step. Every class caches its hash and string after first use, which
 * relies on all data fields being final and set once in the constructor.
 */
package app.article;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

public class SponsorFragment {
  /**
   * Each entry holds a response name, a schema field name, arguments (none here), whether the
   * value may be absent or null (true for all but __typename) and conditions. The mapper reads by
   * index, so fields[4] must stay logo and fields[5] callToAction for the object readers to match.
   */
  static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("leadText", "leadText", null, true, Collections.emptyList()),
      ResponseField.forString("link", "link", null, true, Collections.emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.emptyList()),
      ResponseField.forObject("logo", "logo", null, true, Collections.emptyList()),
      ResponseField.forObject("callToAction", "callToAction", null, true, Collections.emptyList()),
      ResponseField.forString("internalType", "internalType", null, true, Collections.emptyList()),
      ResponseField.forString("message", "message", null, true, Collections.emptyList()),
      ResponseField.forString("messageTitle", "messageTitle", null, true, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList())
    };

  /**
   * Always non-null because the constructor enforces it; equals and hashCode dereference it
   * without a check.
   */
  final String typename;

  final String leadText;

  final String link;

  final String type;

  final Logo logo;

  final CallToAction callToAction;

  final String internalType;

  final String message;

  final String messageTitle;

  final String name;

  /**
   * Only __typename is validated; every other argument may be null, matching the optional flags in
   * fields.
   */
  public SponsorFragment(String typename, String leadText, String link, String type, Logo logo, CallToAction callToAction, String internalType, String message, String messageTitle, String name) {
    // A null typename fails here with the message __typename == null, so no instance exists
    // without one.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.leadText = leadText;
    this.link = link;
    this.type = type;
    this.logo = logo;
    this.callToAction = callToAction;
    this.internalType = internalType;
    this.message = message;
    this.messageTitle = messageTitle;
    this.name = name;
  }

  public String getLeadText() {
    return this.leadText;
  }

  public String getLink() {
    return this.link;
  }

  public String getType() {
    return this.type;
  }

  public Logo getLogo() {
    return this.logo;
  }

  public CallToAction getCallToAction() {
    return this.callToAction;
  }

  public String getInternalType() {
    return this.internalType;
  }

  public String getMessage() {
    return this.message;
  }

  public String getMessageTitle() {
    return this.messageTitle;
  }

  /**
   * Two instances are equal when all ten fields match, with two nulls counting as equal; the same
   * ten fields feed hashCode, which keeps the equals and hashCode contract.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SponsorFragment) {
      SponsorFragment that = (SponsorFragment) o;
      // typename needs no null guard because the constructor already rejected null.
      return this.typename.equals(that.typename)
       && (this.leadText == null ? that.leadText == null : this.leadText.equals(that.leadText))
       && (this.link == null ? that.link == null : this.link.equals(that.link))
       && (this.type == null ? that.type == null : this.type.equals(that.type))
       && (this.logo == null ? that.logo == null : this.logo.equals(that.logo))
       && (this.callToAction == null ? that.callToAction == null : this.callToAction.equals(that.callToAction))
       && (this.internalType == null ? that.internalType == null : this.internalType.equals(that.internalType))
       && (this.message == null ? that.message == null : this.message.equals(that.message))
       && (this.messageTitle == null ? that.messageTitle == null : this.messageTitle.equals(that.messageTitle))
       && (this.name == null ? that.name == null : this.name.equals(that.name));
    }
    return false;
  }

  /**
   * Separate flag because 0 is also a possible hash, so hashCodeValue alone cannot mark a hash
   * that has not been computed yet.
   */
  private volatile boolean hashCodeComputed;

  private volatile int hashCodeValue;

  @Override
  public int hashCode() {
    // Two threads may both compute the hash before either sets the flag; they store the same value
    // because every input is final.
    if (!hashCodeComputed) {
      // Each step multiplies by 1000003 and XORs in the next field's hash, with int overflow
      // wrapping. A null field contributes 0, so XOR leaves h unchanged: with only typename hash t
      // set, h goes 1, 1000003, 1000003^t, then is only multiplied by 1000003 nine more times.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (leadText == null) ? 0 : leadText.hashCode();
      h *= 1000003;
      h ^= (link == null) ? 0 : link.hashCode();
      h *= 1000003;
      h ^= (type == null) ? 0 : type.hashCode();
      h *= 1000003;
      h ^= (logo == null) ? 0 : logo.hashCode();
      h *= 1000003;
      h ^= (callToAction == null) ? 0 : callToAction.hashCode();
      h *= 1000003;
      h ^= (internalType == null) ? 0 : internalType.hashCode();
      h *= 1000003;
      h ^= (message == null) ? 0 : message.hashCode();
      h *= 1000003;
      h ^= (messageTitle == null) ? 0 : messageTitle.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      hashCodeValue = h;
      // Written after hashCodeValue; swapping these two lines would let another thread see the
      // flag set while the value still reads 0.
      hashCodeComputed = true;
    }
    return hashCodeValue;
  }

  /**
   * null means the string has not been built yet; a built string is never null.
   */
  private volatile String stringCache;

  /**
   * Null fields print as the text null through StringBuilder.append, so a fragment with typename
   * Sponsor and only name X yields SponsorFragment{__typename=Sponsor, leadText=null, ...,
   * name=X}.
   */
  @Override
  public String toString() {
    // A race can build the string twice; both copies are equal, so whichever write lands last
    // gives the same result.
    if (stringCache == null) {
      StringBuilder sb = new StringBuilder();
      sb.append("SponsorFragment{");
      sb.append("__typename=");
      sb.append(typename);
      sb.append(", ");
      sb.append("leadText=");
      sb.append(leadText);
      sb.append(", ");
      sb.append("link=");
      sb.append(link);
      sb.append(", ");
      sb.append("type=");
      sb.append(type);
      sb.append(", ");
      sb.append("logo=");
      sb.append(logo);
      sb.append(", ");
      sb.append("callToAction=");
      sb.append(callToAction);
      sb.append(", ");
      sb.append("internalType=");
      sb.append(internalType);
      sb.append(", ");
      sb.append("message=");
      sb.append(message);
      sb.append(", ");
      sb.append("messageTitle=");
      sb.append(messageTitle);
      sb.append(", ");
      sb.append("name=");
      sb.append(name);
      sb.append("}");
      stringCache = sb.toString();
    }
    return stringCache;
  }

  /**
   * Turns one sponsor response object into a SponsorFragment, reading the ten entries in array
   * order and delegating the two nested objects.
   */
  public static final class SponsorFragmentMapper implements ResponseFieldMapper<SponsorFragment> {
    /**
     * Created once per SponsorFragmentMapper and reused by every map call through the anonymous
     * reader below.
     */
    final Logo.LogoMapper logoMapper = new Logo.LogoMapper();

    final CallToAction.CallToActionMapper callToActionMapper = new CallToAction.CallToActionMapper();

    @Override
    public SponsorFragment map(ResponseReader reader) {
      // Index 0 is the required __typename; a null value here reaches the constructor's check.
      final String typename = reader.readString(fields[0]);
      final String leadText = reader.readString(fields[1]);
      final String link = reader.readString(fields[2]);
      final String type = reader.readString(fields[3]);
      // readObject hands the callback a reader for the nested logo object, and the callback
      // delegates to the shared LogoMapper.
      final Logo logo = reader.readObject(fields[4], new ResponseReader.ObjectReader<Logo>() {
        @Override
        public Logo read(ResponseReader reader) {
          return logoMapper.map(reader);
        }
      });
      // The call-to-action object is mapped the same way; its mapper then also reads the link
      // fragment from that nested object.
      final CallToAction callToAction = reader.readObject(fields[5], new ResponseReader.ObjectReader<CallToAction>() {
        @Override
        public CallToAction read(ResponseReader reader) {
          return callToActionMapper.map(reader);
        }
      });
      final String internalType = reader.readString(fields[6]);
      final String message = reader.readString(fields[7]);
      final String messageTitle = reader.readString(fields[8]);
      final String name = reader.readString(fields[9]);
      // Argument order must match the constructor's parameter list; most adjacent parameters are
      // Strings, so a swap would compile without error.
      return new SponsorFragment(typename, leadText, link, type, logo, callToAction, internalType, message, messageTitle, name);
    }
  }

  /**
   * Holds a URL read from the object that Logo stores under the response key original.
   */
  public static class Original {
    /**
     * url is optional; only __typename is marked required.
     */
    static final ResponseField[] fields = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList())
      };

    final String typename;

    final String url;

    public Original(String typename, String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
    }

    public String getUrl() {
      return this.url;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Original) {
        Original that = (Original) o;
        // url may be null on both sides and still compare equal.
        return this.typename.equals(that.typename)
         && (this.url == null ? that.url == null : this.url.equals(that.url));
      }
      return false;
    }

    private volatile boolean hashCodeComputed;

    private volatile int hashCodeValue;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // Example: with url null, h ends as (1000003 ^ t) * 1000003, where t is the typename hash,
        // wrapping on int overflow.
        h ^= (url == null) ? 0 : url.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    private volatile String stringCache;

    @Override
    public String toString() {
      // For typename Image with no url the cached text is Original{__typename=Image, url=null}.
      if (stringCache == null) {
        StringBuilder sb = new StringBuilder();
        sb.append("Original{");
        sb.append("__typename=");
        sb.append(typename);
        sb.append(", ");
        sb.append("url=");
        sb.append(url);
        sb.append("}");
        stringCache = sb.toString();
      }
      return stringCache;
    }

    /**
     * Reads the two entries by index and builds the value; a null url passes through unchanged.
     */
    public static final class OriginalMapper implements ResponseFieldMapper<Original> {
      @Override
      public Original map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String url = reader.readString(fields[1]);
        return new Original(typename, url);
      }
    }
  }

  /**
   * Wraps the single image entry requested for a sponsor logo.
   */
  public static class Logo {
    /**
     * fields[1] names the schema field derivative with argument style ORIGINAL and stores its
     * value under the response key original, which is the key the reader uses.
     */
    static final ResponseField[] fields = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("original", "derivative", new UnmodifiableMapBuilder<String, Object>(1).put("style", "ORIGINAL").build(), true, Collections.emptyList())
      };

    final String typename;

    /**
     * May be null; the constructor accepts it without a check.
     */
    final Original original;

    public Logo(String typename, Original original) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.original = original;
    }

    public Original getOriginal() {
      return this.original;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Logo) {
        Logo that = (Logo) o;
        return this.typename.equals(that.typename)
         && (this.original == null ? that.original == null : this.original.equals(that.original));
      }
      return false;
    }

    private volatile boolean hashCodeComputed;

    private volatile int hashCodeValue;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (original == null) ? 0 : original.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    private volatile String stringCache;

    @Override
    public String toString() {
      if (stringCache == null) {
        StringBuilder sb = new StringBuilder();
        sb.append("Logo{");
        sb.append("__typename=");
        sb.append(typename);
        sb.append(", ");
        sb.append("original=");
        sb.append(original);
        sb.append("}");
        stringCache = sb.toString();
      }
      return stringCache;
    }

    /**
     * Maps a logo object and delegates the nested original entry to its own OriginalMapper.
     */
    public static final class LogoMapper implements ResponseFieldMapper<Logo> {
      final Original.OriginalMapper originalMapper = new Original.OriginalMapper();

      @Override
      public Logo map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // The callback receives a reader for the nested object under the original key.
        final Original original = reader.readObject(fields[1], new ResponseReader.ObjectReader<Original>() {
          @Override
          public Original read(ResponseReader reader) {
            return originalMapper.map(reader);
          }
        });
        return new Logo(typename, original);
      }
    }
  }

  /**
   * Carries only a typename and a Fragments wrapper; the content of a call to action lives in the
   * LinkFragment inside Fragments.
   */
  public static class CallToAction {
    /**
     * CallToActionMapper reads fields[0]; the fragment entry is declared separately in
     * FragmentsMapper.
     */
    static final ResponseField[] fields = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
      };

    final String typename;

    /**
     * Required, unlike the nullable members of the outer classes: construction fails without it.
     */
    private final Fragments fragments;

    public CallToAction(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CallToAction) {
        CallToAction that = (CallToAction) o;
        // No null guards: both fields are checked non-null on construction.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    private volatile boolean hashCodeComputed;

    private volatile int hashCodeValue;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // fragments.hashCode is itself cached, so repeated hashing costs little after the first
        // call.
        h ^= fragments.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    private volatile String stringCache;

    @Override
    public String toString() {
      if (stringCache == null) {
        StringBuilder sb = new StringBuilder();
        sb.append("CallToAction{");
        sb.append("__typename=");
        sb.append(typename);
        sb.append(", ");
        sb.append("fragments=");
        sb.append(fragments);
        sb.append("}");
        stringCache = sb.toString();
      }
      return stringCache;
    }

    /**
     * Groups the fragments read from a call-to-action object; here just one LinkFragment, which is
     * required.
     */
    public static class Fragments {
      final LinkFragment linkFragment;

      public Fragments(LinkFragment linkFragment) {
        this.linkFragment = Utils.checkNotNull(linkFragment, "linkFragment == null");
      }

      public LinkFragment getLinkFragment() {
        return this.linkFragment;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality depends solely on LinkFragment's own equals.
          return this.linkFragment.equals(that.linkFragment);
        }
        return false;
      }

      private volatile boolean hashCodeComputed;

      private volatile int hashCodeValue;

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // Example: h ends as 1000003 ^ l, where l is the LinkFragment hash.
          h ^= linkFragment.hashCode();
          hashCodeValue = h;
          hashCodeComputed = true;
        }
        return hashCodeValue;
      }

      private volatile String stringCache;

      @Override
      public String toString() {
        if (stringCache == null) {
          StringBuilder sb = new StringBuilder();
          sb.append("Fragments{");
          sb.append("linkFragment=");
          sb.append(linkFragment);
          sb.append("}");
          stringCache = sb.toString();
        }
        return stringCache;
      }

      /**
       * Reads LinkFragment from the same object its caller's reader is on, rather than from a
       * child entry.
       */
      public static final class FragmentsMapper implements ResponseFieldMapper<Fragments> {
        /**
         * A single fragment entry keyed by __typename, with no conditions.
         */
        static final ResponseField[] fields = new ResponseField[] {
            ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
          };

        final LinkFragment.LinkFragmentMapper linkFragmentMapper = new LinkFragment.LinkFragmentMapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // linkFragment is read through the entry built by ResponseField.forFragment, not through an object entry.
          // The Fragments constructor rejects a null result.
          final LinkFragment linkFragment = reader.readFragment(fields[0], new ResponseReader.ObjectReader<LinkFragment>() {
            @Override
            public LinkFragment read(ResponseReader reader) {
              return linkFragmentMapper.map(reader);
            }
          });
          return new Fragments(linkFragment);
        }
      }
    }

    /**
     * Maps a call-to-action object in two steps over the same reader: the typename first, then the
     * fragment fields through FragmentsMapper.
     */
    public static final class CallToActionMapper implements ResponseFieldMapper<CallToAction> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public CallToAction map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // The same reader is passed down, so the fragment fields come from this call-to-action
        // object, not from a nested child.
        final Fragments fragments = fragmentsMapper.map(reader);
        return new CallToAction(typename, fragments);
      }
    }
  }
}
