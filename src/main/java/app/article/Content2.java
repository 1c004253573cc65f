/*
 * Maps one GraphQL response object, read through Apollo's ResponseReader, into an immutable
 * Content2 value of either an audio shape or a general content shape. ContentMapper first tries an
 * Audio-conditioned fragment through AsAudioMapper and otherwise hands the same reader to
 * AsContentMapper. Each shape reads its scalar fields by index from a static FIELDS array and
 * nests an image object. Each image mapper reads the schema field derivative three times, under
 * the response names small, medium and big with style arguments SMALL, MEDIUM and TOWER. Audio
 * values use the Image1 family of classes and general content the ImageV2 family, which carry the
 * same fields. Every value class compares by all of its fields and lazily caches its hash code and
 * string form.
 */
package app.article;

import com.apollographql.apollo.api.ResponseField;

import java.util.Arrays;
import java.util.Collections;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import type.CustomType;

/**
 * Read-only view of one content item, implemented by AsAudio and AsContent, so callers can read
 * either shape without knowing which one the mapper built. typename and id are declared non-null,
 * and both implementations enforce that in their constructors; every other accessor may return
 * null. The two date accessors return Object because the mappers store whatever readCustomType
 * produces for the ISO8601DATETIME custom type.
 */
public interface Content2 {

	@Nullable
	String title();

	@Nullable
	String lead();

	@Nullable
	String genre();

	@Nullable
	String kicker();

	@Nullable
	Object dateModification();

	@NotNull
	String typename();

	@Nullable
	Object datePublication();

	@Nullable
	String link();

	@Nullable
	Boolean isActiveLive();

	@NotNull
	String id();

	/**
	 * Implementations narrow this return type: AsAudio returns Image1 and AsContent returns
	 * ImageV2, so a caller needs the concrete class to reach big() or getBig().
	 */
	@Nullable
	ImageDerivatives image();

	interface SmallDerivative {
		@Nullable
		String url();
	}

	interface MediumDerivative {
		@Nullable
		String url();
	}

	/**
	 * Declares no accessors; the big() methods of Image1 and ImageV2 return their derivative
	 * through this type, while getBig() keeps the concrete class.
	 */
	interface BigDerivative {
	}

	/**
	 * Implemented by Image1 and ImageV2; only small and medium belong to this contract, and each
	 * concrete class offers big outside it.
	 */
	interface ImageDerivatives {
		@Nullable
		SmallDerivative small();

		@Nullable
		MediumDerivative medium();
	}

	/**
	 * Entry point for one content object. It holds one AsAudioMapper and one AsContentMapper,
	 * built at construction, and map chooses between them per object, so one instance can be
	 * reused for every item of a response.
	 */
	final class ContentMapper implements ResponseFieldMapper {

		/**
		 * One fragment field keyed on __typename with a type condition for Audio; it is the only
		 * field this mapper reads itself, and the chosen child mapper reads everything else.
		 */
		static final ResponseField[] FIELDS = {
				ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"Audio"})}))
		};
		final AsAudio.AsAudioMapper audioMapper;
		final AsContent.AsContentMapper asContentMapper;

		public ContentMapper() {
			audioMapper = new AsAudio.AsAudioMapper();
			asContentMapper = new AsContent.AsContentMapper();
		}

		// Audio items are read through the fragment; anything else falls back to the generic content mapping.
		@Override
		public Content2 map(ResponseReader reader) {
			// Asks the reader for the Audio fragment and, if the reader supplies it, builds the
			// full AsAudio from the nested reader through audioMapper; the cast only gives the
			// lambda its ObjectReader<AsAudio> target type.
			AsAudio audio = reader.readFragment(FIELDS[0], (ResponseReader.ObjectReader<AsAudio>) reader1 -> audioMapper.map(reader1));
			if (audio != null) {
				return audio;
			}
			// A null fragment result sends the same reader to the general mapper, which makes
			// AsContent the catch-all for every object not claimed as audio; its constructor still
			// rejects a missing __typename or id.
			return asContentMapper.map(reader);
		}
	}

	/**
	 * Audio shape of Content2, with final fields set once in the constructor. It is the only shape
	 * carrying duration, and its image uses the Image1 family rather than ImageV2.
	 */
	class AsAudio implements Content2 {
		/**
		 * Index order is a contract with AsAudioMapper.map, which reads FIELDS[0] through
		 * FIELDS[11] and passes the values to the constructor in the same order; adding or moving
		 * an entry means changing both. Only __typename and id are declared non-optional, matching
		 * the two checked constructor arguments. id is read as the ID custom type and later cast
		 * to String.
		 */
		static final ResponseField FIELDS[] = {
				ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("kicker", "kicker", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("genre", "genre", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forBoolean("isActiveLive", "isActiveLive", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("lead", "lead", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("link", "link", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("datePublication", "datePublication", null, true, CustomType.ISO8601DATETIME, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("dateModification", "dateModification", null, true, CustomType.ISO8601DATETIME, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList())
		};
		@NotNull
		final String typename;
		@NotNull
		final String id;
		@Nullable
		final String title;
		@Nullable
		final String kicker;
		@Nullable
		final String genre;
		@Nullable
		final Boolean isActiveLive;
		@Nullable
		final String lead;
		@Nullable
		final String link;
		/**
		 * Typed as the concrete Image1, so image() returns it without a cast and callers keep
		 * access to getBig().
		 */
		@Nullable
		final Image1 image;
		@Nullable
		final Object datePublication;
		@Nullable
		final Object dateModification;
		/**
		 * Present only on the audio shape; Content2 has no duration accessor, so a caller must
		 * hold an AsAudio to read it.
		 */
		@Nullable
		final String duration;
		/**
		 * Lazy caches for toString and hashCode. transient keeps them out of Java serialization,
		 * and volatile makes a value written by one thread visible to the others. Because every
		 * data field is final, recomputing after a race gives the same result.
		 */
		private transient volatile String cachedToString;
		private transient volatile int cachedHashCode;
		/**
		 * Kept as a separate flag because 0 is a valid hash and so can't serve as the "not yet
		 * computed" marker.
		 */
		private transient volatile boolean hashCodeComputed;


		public AsAudio(@NotNull String typename, @NotNull String id, @Nullable String title, @Nullable String kicker, @Nullable String genre, @Nullable Boolean isActiveLive, @Nullable String lead, @Nullable String link,
					   @Nullable Image1 image, @Nullable Object datePublication,
					   @Nullable Object dateModification, @Nullable String duration) {
			// Required fields are checked here, so a response lacking __typename or id fails
			// during mapping rather than later; every other argument is stored as given, null
			// included.
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.id = Utils.checkNotNull(id, "id == null");
			this.title = title;
			this.kicker = kicker;
			this.genre = genre;
			this.isActiveLive = isActiveLive;
			this.lead = lead;
			this.link = link;
			this.image = image;
			this.datePublication = datePublication;
			this.dateModification = dateModification;
			this.duration = duration;
		}

		@Override
		public String title() {
			return this.title;
		}

		@Override
		public String lead() {
			return this.lead;
		}

		@Override
		public String genre() {
			return this.genre;
		}

		@Override
		public String kicker() {
			return this.kicker;
		}

		@Override
		public Object dateModification() {
			return this.dateModification;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof AsAudio) {
				AsAudio that = (AsAudio) o;
				// All twelve fields take part. Each nullable field matches when both sides are
				// null or when its equals agrees; typename and id are compared directly because
				// the constructor guarantees they are non-null.
				return this.typename.equals(that.typename) && this.id.equals(that.id) && (this.title == null ? that.title == null : this.title
						.equals(that.title))
						&& (this.kicker == null ? that.kicker == null : this.kicker.equals(that.kicker))
						&& (this.genre == null ? that.genre == null : this.genre.equals(that.genre))
						&& (this.isActiveLive == null ? that.isActiveLive == null : this.isActiveLive.equals(that.isActiveLive))
						&& (this.lead == null ? that.lead == null : this.lead.equals(that.lead))
						&& (this.link == null ? that.link == null : this.link.equals(that.link))
						&& (this.image == null ? that.image == null : this.image.equals(that.image))
						&& (this.datePublication == null ? that.datePublication == null : this.datePublication
						.equals(that.datePublication))
						&& (this.dateModification == null ? that.dateModification == null : this.dateModification
						.equals(that.dateModification)) && (this.duration == null ? that.duration == null : this.duration.
						equals(that.duration));
			}
			// Reached for null and for any object that isn't an AsAudio, so an AsContent holding
			// identical values is never equal to an AsAudio.
			return false;
		}

		@Override
		public String typename() {
			return this.typename;
		}

		@Override
		public Object datePublication() {
			return this.datePublication;
		}

		@Override
		public String link() {
			return this.link;
		}

		@Override
		public int hashCode() {
			if (!hashCodeComputed) {
				int h = 1;
				// Each field is folded in as h = h * 1000003, then h ^= field hash, with null
				// counting as 0; int overflow simply wraps. Field order therefore changes the
				// result. The sequence covers exactly the fields equals compares, so equal objects
				// hash alike.
				h *= 1000003;
				h ^= typename.hashCode();
				h *= 1000003;
				h ^= id.hashCode();
				h *= 1000003;
				h ^= (title == null ? 0 : title.hashCode());
				h *= 1000003;
				h ^= (kicker == null ? 0 : kicker.hashCode());
				h *= 1000003;
				h ^= (genre == null ? 0 : genre.hashCode());
				h *= 1000003;
				h ^= (isActiveLive == null ? 0 : isActiveLive.hashCode());
				h *= 1000003;
				h ^= (lead == null ? 0 : lead.hashCode());
				h *= 1000003;
				h ^= (link == null ? 0 : link.hashCode());
				h *= 1000003;
				h ^= (image == null ? 0 : image.hashCode());
				h *= 1000003;
				h ^= (datePublication == null ? 0 : datePublication.hashCode());
				h *= 1000003;
				h ^= (dateModification == null ? 0 : dateModification.hashCode());
				h *= 1000003;
				h ^= (duration == null ? 0 : duration.hashCode());
				// The hash is stored before the flag is set. Both are volatile, so a thread that
				// sees hashCodeComputed true also sees the stored value; the reverse order could
				// let it return the default 0.
				cachedHashCode = h;
				hashCodeComputed = true;
			}
			return cachedHashCode;
		}

		@Override
		public Boolean isActiveLive() {
			return this.isActiveLive;
		}

		@Override
		public String id() {
			return this.id;
		}

		public String duration() {
			return this.duration;
		}

		/**
		 * Covariant override of Content2.image() that returns the concrete Image1.
		 */
		@Override
		public Image1 image() {
			return this.image;
		}

		@Override
		public String toString() {
			// Built on the first call and returned unchanged afterwards; two threads racing here
			// may each build it, but the strings are equal, so either one can be kept.
			if (cachedToString == null) {
				cachedToString = "AsAudio" + "{"
						+ "__typename=" + typename + ", "
						+ "id=" + id + ", "
						+ "title=" + title + ", "
						+ "kicker=" + kicker + ", "
						+ "genre=" + genre + ", "
						+ "isActiveLive=" + isActiveLive + ", "
						+ "lead=" + lead + ", "
						+ "link=" + link + ", "
						+ "image=" + image + ", "
						+ "datePublication=" + datePublication + ", "
						+ "dateModification=" + dateModification + ", "
						+ "duration=" + duration
						+ "}";
			}
			return cachedToString;
		}

		/**
		 * Builds an AsAudio from the fields of one object; its Image1Mapper is created once here
		 * and reused for every image it reads.
		 */
		public static final class AsAudioMapper implements ResponseFieldMapper {
			final Image1.Image1Mapper imageMapper;

			public AsAudioMapper() {
				imageMapper = new Image1.Image1Mapper();
			}

			@Override
			public AsAudio map(ResponseReader reader) {
				// Java evaluates the arguments left to right, so the reader is consulted in FIELDS
				// order from 0 to 11, and each value lands in the constructor parameter at the
				// same position. The id value is cast to String, so an ID adapter that produced
				// another type would fail here with a ClassCastException.
				return new AsAudio(reader.readString(FIELDS[0]), (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]), reader
						.readString(FIELDS[2]), reader.readString(FIELDS[3]), reader.readString(FIELDS[4]), reader.readBoolean(FIELDS[5]), reader
						.readString(FIELDS[6]), reader.readString(FIELDS[7]), reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<Image1>() {
					// Nested reader for the image object; it delegates to the shared imageMapper.
					@Override
					public Image1 read(ResponseReader reader) {
						return imageMapper.map(reader);
					}
				}), reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]), reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]), reader.readString(FIELDS[11]));
			}
		}
	}

	/**
	 * Image holder for audio items: a typename plus the three derivatives read by Image1Mapper.
	 */
	class Image1 implements ImageDerivatives {
		/**
		 * All three object entries read the same schema field, derivative, under different
		 * response names, each with its own style argument: small with SMALL, medium with MEDIUM
		 * and big with TOWER. The response name is what keeps the three results apart within one
		 * object, so no two entries may share it. Image1Mapper reads indexes 1 to 3 in this order.
		 */
		static final ResponseField FIELDS[] = {
				ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forObject("small", "derivative", (new UnmodifiableMapBuilder(1)).
						put("style", "SMALL").build(), true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forObject("medium", "derivative", (new UnmodifiableMapBuilder(1)).
						put("style", "MEDIUM").build(), true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forObject("big", "derivative", (new UnmodifiableMapBuilder(1)).
						put("style", "TOWER").build(), true, Collections.<ResponseField.Condition>emptyList())
		};
		@NotNull
		final String typename;
		@Nullable
		final SmallDerivative1 small;
		@Nullable
		final MediumDerivative1 medium;
		@Nullable
		final BigDerivative1 big;
		private transient volatile String cachedToString;
		private transient volatile int cachedHashCode;
		private transient volatile boolean hashCodeComputed;

		public Image1(@NotNull String typename, @Nullable SmallDerivative1 small,
					  @Nullable MediumDerivative1 medium,
					  @Nullable BigDerivative1 big) {
			// Only __typename is required; any of the three derivatives may be null.
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.small = small;
			this.medium = medium;
			this.big = big;
		}

		/**
		 * Returns the big derivative with its concrete BigDerivative1 type, which big() hides
		 * behind the method-less BigDerivative interface.
		 */
		@Nullable
		public BigDerivative1 getBig() {
			return big;
		}

		@Override
		public @Nullable MediumDerivative1 medium() {
			return medium;
		}

		/**
		 * Not declared by ImageDerivatives, so it is reachable only through an Image1 reference.
		 */
		public BigDerivative big() {
			return getBig();
		}

		@Override
		public @Nullable SmallDerivative1 small() {
			return small;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof Image1) {
				Image1 that = (Image1) o;
				// The derivatives compare through their own equals, each of which checks typename
				// and url.
				return this.typename.equals(that.typename) && (this.small == null ? that.small == null : this.small.equals(that.small))
						&& (this.medium == null ? that.medium == null : this.medium.equals(that.medium))
						&& (this.big == null ? that.big == null : this.big.equals(that.big));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Same multiply-and-XOR fold as AsAudio.hashCode, over four fields. Each derivative
			// hashes exactly the fields it compares, so objects equal here also get equal hashes.
			if (!hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				h ^= typename.hashCode();
				h *= 1000003;
				h ^= (small == null ? 0 : small.hashCode());
				h *= 1000003;
				h ^= (medium == null ? 0 : medium.hashCode());
				h *= 1000003;
				h ^= (big == null ? 0 : big.hashCode());
				cachedHashCode = h;
				hashCodeComputed = true;
			}
			return cachedHashCode;
		}

		@Override
		public String toString() {
			if (cachedToString == null) {
				cachedToString = "Image1{"
						+ "__typename=" + typename + ", "
						+ "small=" + small + ", "
						+ "medium=" + medium + ", "
						+ "big=" + big
						+ "}";
			}
			return cachedToString;
		}

		/**
		 * Holds one mapper per derivative size, each created once and reused on every map call.
		 */
		public static final class Image1Mapper implements ResponseFieldMapper {
			final SmallDerivative1.SmallDerivative1Mapper smallMapper;
			final MediumDerivative1.MediumDerivative1Mapper mediumMapper;
			final BigDerivative1.BigDerivative1Mapper bigMapper;

			public Image1Mapper() {
				smallMapper = new SmallDerivative1.SmallDerivative1Mapper();
				mediumMapper = new MediumDerivative1.MediumDerivative1Mapper();
				bigMapper = new BigDerivative1.BigDerivative1Mapper();
			}

			@Override
			public Image1 map(ResponseReader reader) {
				// Reads __typename, then the three aliased derivative objects in FIELDS order,
				// each through its own ObjectReader. Every derivative is marked optional in FIELDS
				// and is passed to the constructor as whatever readObject returns.
				return new Image1(reader.readString(FIELDS[0]), reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<SmallDerivative1>() {
					@Override
					public SmallDerivative1 read(ResponseReader reader) {
						return smallMapper.map(reader);
					}
				}), reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<MediumDerivative1>() {
					@Override
					public MediumDerivative1 read(ResponseReader reader) {
						return mediumMapper.map(reader);
					}
				}), reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<BigDerivative1>() {
					@Override
					public BigDerivative1 read(ResponseReader reader) {
						return bigMapper.map(reader);
					}
				}));
			}
		}
	}

	/**
	 * Small derivative of the audio image: a required __typename and an optional url.
	 */
	class SmallDerivative1 implements SmallDerivative {
		/**
		 * SmallDerivative1Mapper reads these entries by index, __typename first and url second.
		 */
		static final ResponseField FIELDS[] = {
				ResponseField.forString("__typename", "__typename", null, false,
						Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
		};
		@NotNull
		final String typename;
		@Nullable
		final String url;
		private transient volatile String cachedToString;
		private transient volatile int cachedHashCode;
		private transient volatile boolean hashCodeComputed;

		/**
		 * Rejects a null typename; a null url is stored and later returned by url() unchanged.
		 */
		public SmallDerivative1(@NotNull String typename, @Nullable String url) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.url = url;
		}

		@Override
		public String url() {
			return this.url;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof SmallDerivative1) {
				SmallDerivative1 that = (SmallDerivative1) o;
				// Two instances match only when their typenames are equal and their urls are
				// either both null or equal.
				return this.typename.equals(that.typename) && (this.url == null ? that.url == null : this.url.equals(that.url));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Worked example of the fold with typename "X" (hash 88) and a null url: h becomes
			// 1000003, then 1000003 ^ 88 = 999963, then 999963 * 1000003 wraps to -761380079, and
			// XOR with 0 for the null url leaves -761380079.
			if (!hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				h ^= typename.hashCode();
				h *= 1000003;
				h ^= (url == null ? 0 : url.hashCode());
				cachedHashCode = h;
				hashCodeComputed = true;
			}
			return cachedHashCode;
		}

		@Override
		public String toString() {
			if (cachedToString == null) {
				// The label Small1 tells this class apart in toString output from Small2, which
				// has the same layout.
				cachedToString = "Small1{"
						+ "__typename=" + typename + ", "
						+ "url=" + url
						+ "}";
			}
			return cachedToString;
		}

		/**
		 * Keeps no state, so its result depends only on the reader passed in.
		 */
		public static final class SmallDerivative1Mapper implements ResponseFieldMapper {
			public SmallDerivative1Mapper() {
			}

			@Override
			public SmallDerivative1 map(ResponseReader reader) {
				// The argument order matches FIELDS: __typename first, then url.
				return new SmallDerivative1(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]));
			}
		}
	}

	/**
	 * Medium derivative of the audio image, laid out like SmallDerivative1 but with its own FIELDS
	 * and mapper.
	 */
	class MediumDerivative1 implements MediumDerivative {
		static final ResponseField FIELDS[] = {
				ResponseField.forString("__typename", "__typename", null, false,
						Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
		};
		@NotNull
		final String typename;
		@Nullable
		final String url;
		private transient volatile String cachedToString;
		private transient volatile int cachedHashCode;
		private transient volatile boolean hashCodeComputed;

		public MediumDerivative1(@NotNull String typename, @Nullable String url) {
			// As in the other derivatives, only typename is required.
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.url = url;
		}

		@Override
		public String url() {
			return this.url;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof MediumDerivative1) {
				MediumDerivative1 that = (MediumDerivative1) o;
				// The instanceof check means a medium and a small derivative with the same values
				// never compare equal, although their hashes coincide.
				return this.typename.equals(that.typename) && (this.url == null ? that.url == null : this.url.equals(that.url));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Same two-field fold as SmallDerivative1.hashCode, cached after the first call.
			if (!hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				h ^= typename.hashCode();
				h *= 1000003;
				h ^= (url == null ? 0 : url.hashCode());
				cachedHashCode = h;
				hashCodeComputed = true;
			}
			return cachedHashCode;
		}

		@Override
		public String toString() {
			if (cachedToString == null) {
				cachedToString = "Medium1{"
						+ "__typename=" + typename + ", "
						+ "url=" + url
						+ "}";
			}
			return cachedToString;
		}

		public static final class MediumDerivative1Mapper implements ResponseFieldMapper {
			public MediumDerivative1Mapper() {
			}

			@Override
			public MediumDerivative1 map(ResponseReader reader) {
				// Reads __typename and url by index and builds the value in one step.
				return new MediumDerivative1(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]));
			}
		}
	}

	/**
	 * Big derivative of the audio image, read with the TOWER style argument, with the same
	 * typename and url layout as the other sizes.
	 */
	class BigDerivative1 implements BigDerivative {
		static final ResponseField FIELDS[] = {
				ResponseField.forString("__typename", "__typename", null, false,
						Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
		};
		@NotNull
		final String typename;
		@Nullable
		final String url;
		private transient volatile String cachedToString;
		private transient volatile int cachedHashCode;
		private transient volatile boolean hashCodeComputed;

		public BigDerivative1(@NotNull String typename, @Nullable String url) {
			// Only typename is checked; url may be null.
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.url = url;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof BigDerivative1) {
				BigDerivative1 that = (BigDerivative1) o;
				// Matches only another BigDerivative1 with the same typename and url.
				return this.typename.equals(that.typename) && (this.url == null ? that.url == null : this.url.equals(that.url));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Same cached two-field fold as the other derivative classes.
			if (!hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				h ^= typename.hashCode();
				h *= 1000003;
				h ^= (url == null ? 0 : url.hashCode());
				cachedHashCode = h;
				hashCodeComputed = true;
			}
			return cachedHashCode;
		}

		@Override
		public String toString() {
			if (cachedToString == null) {
				// Built once and reused, like the other cached strings in this file.
				cachedToString = "Big1{"
						+ "__typename=" + typename + ", "
						+ "url=" + url
						+ "}";
			}
			return cachedToString;
		}

		public static final class BigDerivative1Mapper implements ResponseFieldMapper {
			public BigDerivative1Mapper() {
			}

			@Override
			public BigDerivative1 map(ResponseReader reader) {
				// Reads __typename and url in FIELDS order.
				return new BigDerivative1(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]));
			}
		}
	}

	/**
	 * General-content shape of Content2, used for every object the Audio fragment check doesn't
	 * claim. It mirrors AsAudio without duration and nests an ImageV2 instead of an Image1.
	 */
	class AsContent implements Content2 {
		/**
		 * Holds the same eleven entries as the first eleven of AsAudio.FIELDS, in the same order.
		 * AsContentMapper.map reads indexes 0 to 10 positionally, so this array, that method and
		 * the constructor parameters must change together.
		 */
		static final ResponseField FIELDS[] = {
				ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("kicker", "kicker", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("genre", "genre", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forBoolean("isActiveLive", "isActiveLive", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("lead", "lead", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("link", "link", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("datePublication", "datePublication", null, true, CustomType.ISO8601DATETIME, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("dateModification", "dateModification", null, true, CustomType.ISO8601DATETIME, Collections.<ResponseField.Condition>emptyList())
		};
		@NotNull
		final String typename;
		@NotNull
		final String id;
		@Nullable
		final String title;
		@Nullable
		final String kicker;
		@Nullable
		final String genre;
		@Nullable
		final Boolean isActiveLive;
		@Nullable
		final String lead;
		@Nullable
		final String link;
		/**
		 * Concrete ImageV2, so image() returns it without a cast.
		 */
		@Nullable
		final ImageV2 image;
		@Nullable
		final Object datePublication;
		@Nullable
		final Object dateModification;
		private transient volatile String cachedToString;
		private transient volatile int cachedHashCode;
		private transient volatile boolean hashCodeComputed;

		public AsContent(@NotNull String typename, @NotNull String id, @Nullable String title, @Nullable String kicker,
						 @Nullable String genre, @Nullable Boolean isActiveLive,
						 @Nullable String lead, @Nullable String link, @Nullable ImageV2 image,
						 @Nullable Object datePublication, @Nullable Object dateModification) {
			// Enforces the same two required fields as AsAudio; the remaining nine are stored as
			// given.
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.id = Utils.checkNotNull(id, "id == null");
			this.title = title;
			this.kicker = kicker;
			this.genre = genre;
			this.isActiveLive = isActiveLive;
			this.lead = lead;
			this.link = link;
			this.image = image;
			this.datePublication = datePublication;
			this.dateModification = dateModification;
		}

		@Override
		public String title() {
			return this.title;
		}

		@Override
		public String lead() {
			return this.lead;
		}

		@Override
		public String genre() {
			return this.genre;
		}

		@Override
		public String kicker() {
			return this.kicker;
		}

		@Override
		public Object dateModification() {
			return this.dateModification;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof AsContent) {
				AsContent that = (AsContent) o;
				// Compares all eleven fields, with the same null handling as AsAudio.equals.
				return this.typename.equals(that.typename) && this.id.equals(that.id) && (this.title == null ? that.title == null : this.title
						.equals(that.title))
						&& (this.kicker == null ? that.kicker == null : this.kicker.equals(that.kicker))
						&& (this.genre == null ? that.genre == null : this.genre.equals(that.genre))
						&& (this.isActiveLive == null ? that.isActiveLive == null : this.isActiveLive.equals(that.isActiveLive))
						&& (this.lead == null ? that.lead == null : this.lead.equals(that.lead))
						&& (this.link == null ? that.link == null : this.link.equals(that.link))
						&& (this.image == null ? that.image == null : this.image.equals(that.image))
						&& (this.datePublication == null ? that.datePublication == null : this.datePublication
						.equals(that.datePublication))
						&& (this.dateModification == null ? that.dateModification == null : this.dateModification
						.equals(that.dateModification));
			}
			// Reached for null and for any non-AsContent object, including an AsAudio.
			return false;
		}

		@Override
		public String typename() {
			return this.typename;
		}

		@Override
		public Object datePublication() {
			return this.datePublication;
		}

		@Override
		public String link() {
			return this.link;
		}

		@Override
		public int hashCode() {
			// Computed once with the same fold over eleven fields, then served from
			// cachedHashCode.
			if (!hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				h ^= typename.hashCode();
				h *= 1000003;
				h ^= id.hashCode();
				h *= 1000003;
				h ^= (title == null ? 0 : title.hashCode());
				h *= 1000003;
				h ^= (kicker == null ? 0 : kicker.hashCode());
				h *= 1000003;
				h ^= (genre == null ? 0 : genre.hashCode());
				h *= 1000003;
				h ^= (isActiveLive == null ? 0 : isActiveLive.hashCode());
				h *= 1000003;
				h ^= (lead == null ? 0 : lead.hashCode());
				h *= 1000003;
				h ^= (link == null ? 0 : link.hashCode());
				h *= 1000003;
				h ^= (image == null ? 0 : image.hashCode());
				h *= 1000003;
				h ^= (datePublication == null ? 0 : datePublication.hashCode());
				h *= 1000003;
				h ^= (dateModification == null ? 0 : dateModification.hashCode());
				cachedHashCode = h;
				hashCodeComputed = true;
			}
			return cachedHashCode;
		}

		@Override
		public Boolean isActiveLive() {
			return this.isActiveLive;
		}

		@Override
		public String id() {
			return this.id;
		}

		/**
		 * Covariant override of Content2.image() that returns the concrete ImageV2.
		 */
		@Override
		public ImageV2 image() {
			return this.image;
		}

		@Override
		public String toString() {
			// Cached after the first build; racing threads would produce equal strings.
			if (cachedToString == null) {
				cachedToString = "AsContentInterface" + "{"
						+ "__typename=" + typename + ", "
						+ "id=" + id + ", "
						+ "title=" + title + ", "
						+ "kicker=" + kicker + ", "
						+ "genre=" + genre + ", "
						+ "isActiveLive=" + isActiveLive + ", "
						+ "lead=" + lead + ", "
						+ "link=" + link + ", "
						+ "image=" + image + ", "
						+ "datePublication=" + datePublication + ", "
						+ "dateModification=" + dateModification
						+ "}";
			}
			return cachedToString;
		}

		/**
		 * Builds an AsContent from the fields of one object; its ImageV2Mapper is created once and
		 * reused for every image.
		 */
		public static final class AsContentMapper implements ResponseFieldMapper {
			final ImageV2.ImageV2Mapper imageMapper;

			public AsContentMapper() {
				imageMapper = new ImageV2.ImageV2Mapper();
			}

			@Override
			public AsContent map(ResponseReader reader) {
				// Reads FIELDS 0 to 10 left to right into the matching constructor parameters; as
				// in AsAudioMapper, the ID value is cast to String.
				return new AsContent(reader.readString(FIELDS[0]), (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]), reader
						.readString(FIELDS[2]), reader.readString(FIELDS[3]), reader.readString(FIELDS[4]), reader.readBoolean(FIELDS[5]), reader
						.readString(FIELDS[6]), reader.readString(FIELDS[7]), reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<ImageV2>() {
					@Override
					public ImageV2 read(ResponseReader reader) {
						// Nested reader for the image object, delegating to the shared
						// imageMapper.
						return imageMapper.map(reader);
					}
				}), reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]), reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]));
			}
		}
	}

	/**
	 * Image holder for general content. It has the same shape and field list as Image1 but uses
	 * the *2 derivative classes, so an Image1 and an ImageV2 never compare equal.
	 */
	class ImageV2 implements ImageDerivatives {
		/**
		 * Same three aliased reads of derivative as Image1.FIELDS; ImageV2Mapper reads indexes 1
		 * to 3 in this order.
		 */
		static final ResponseField FIELDS[] = {
				ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forObject("small", "derivative", (new UnmodifiableMapBuilder(1)).
						put("style", "SMALL").build(), true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forObject("medium", "derivative", (new UnmodifiableMapBuilder(1)).
						put("style", "MEDIUM").build(), true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forObject("big", "derivative", (new UnmodifiableMapBuilder(1)).
						put("style", "TOWER").build(), true, Collections.<ResponseField.Condition>emptyList())
		};
		@NotNull
		final String typename;
		@Nullable
		final SmallDerivative2 small;
		@Nullable
		final MediumDerivative2 medium;
		@Nullable
		final BigDerivative2 big;
		private transient volatile String cachedToString;
		private transient volatile int cachedHashCode;
		private transient volatile boolean hashCodeComputed;

		public ImageV2(@NotNull String typename, @Nullable SmallDerivative2 small,
					   @Nullable MediumDerivative2 medium,
					   @Nullable BigDerivative2 big) {
			// Only __typename is required; any derivative may be null.
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.small = small;
			this.medium = medium;
			this.big = big;
		}

		/**
		 * Returns the big derivative as its concrete BigDerivative2, which big() exposes only as
		 * BigDerivative.
		 */
		@Nullable
		public BigDerivative2 getBig() {
			return big;
		}

		@Override
		public @Nullable MediumDerivative2 medium() {
			return medium;
		}

		/**
		 * Not part of ImageDerivatives, so it is reachable only through an ImageV2 reference.
		 */
		public BigDerivative big() {
			return getBig();
		}

		@Override
		public @Nullable SmallDerivative2 small() {
			return small;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof ImageV2) {
				ImageV2 that = (ImageV2) o;
				// Delegates to each derivative's equals, with null matching only null.
				return this.typename.equals(that.typename) && (this.small == null ? that.small == null : this.small.equals(that.small))
						&& (this.medium == null ? that.medium == null : this.medium.equals(that.medium))
						&& (this.big == null ? that.big == null : this.big.equals(that.big));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Four-field fold, cached like the other hash codes in this file.
			if (!hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				h ^= typename.hashCode();
				h *= 1000003;
				h ^= (small == null ? 0 : small.hashCode());
				h *= 1000003;
				h ^= (medium == null ? 0 : medium.hashCode());
				h *= 1000003;
				h ^= (big == null ? 0 : big.hashCode());
				cachedHashCode = h;
				hashCodeComputed = true;
			}
			return cachedHashCode;
		}

		@Override
		public String toString() {
			if (cachedToString == null) {
				cachedToString = "Image2{"
						+ "__typename=" + typename + ", "
						+ "small=" + small + ", "
						+ "medium=" + medium + ", "
						+ "big=" + big
						+ "}";
			}
			return cachedToString;
		}

		/**
		 * One mapper per derivative size, built once and reused across map calls.
		 */
		public static final class ImageV2Mapper implements ResponseFieldMapper {
			final SmallDerivative2.SmallDerivative2Mapper smallMapper;
			final MediumDerivative2.MediumDerivative2Mapper mediumMapper;
			final BigDerivative2.BigDerivative2Mapper bigMapper;

			public ImageV2Mapper() {
				smallMapper = new SmallDerivative2.SmallDerivative2Mapper();
				mediumMapper = new MediumDerivative2.MediumDerivative2Mapper();
				bigMapper = new BigDerivative2.BigDerivative2Mapper();
			}

			@Override
			public ImageV2 map(ResponseReader reader) {
				// Reads __typename, then the small, medium and big aliases in FIELDS order, each
				// through its own ObjectReader.
				return new ImageV2(reader.readString(FIELDS[0]), reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<SmallDerivative2>() {
					@Override
					public SmallDerivative2 read(ResponseReader reader) {
						return smallMapper.map(reader);
					}
				}), reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<MediumDerivative2>() {
					@Override
					public MediumDerivative2 read(ResponseReader reader) {
						return mediumMapper.map(reader);
					}
				}), reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<BigDerivative2>() {
					@Override
					public BigDerivative2 read(ResponseReader reader) {
						return bigMapper.map(reader);
					}
				}));
			}
		}
	}

	/**
	 * Small derivative of the ImageV2 image. It has the same layout as SmallDerivative1 but is a
	 * separate class, so equals never matches across the two.
	 */
	class SmallDerivative2 implements SmallDerivative {
		static final ResponseField FIELDS[] = {
				ResponseField.forString("__typename", "__typename", null, false,
						Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>
						emptyList())
		};
		@NotNull
		final String typename;
		@Nullable
		final String url;
		private transient volatile String cachedToString;
		private transient volatile int cachedHashCode;
		private transient volatile boolean hashCodeComputed;

		public SmallDerivative2(@NotNull String typename, @Nullable String url) {
			// typename must be non-null; url may be null.
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.url = url;
		}

		@Override
		public String url() {
			return this.url;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof SmallDerivative2) {
				SmallDerivative2 that = (SmallDerivative2) o;
				return this.typename.equals(that.typename) && (this.url == null ? that.url == null : this.url.equals(that.url));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Same two-field fold as SmallDerivative1, cached on the first call.
			if (!hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				h ^= typename.hashCode();
				h *= 1000003;
				h ^= (url == null ? 0 : url.hashCode());
				cachedHashCode = h;
				hashCodeComputed = true;
			}
			return cachedHashCode;
		}

		@Override
		public String toString() {
			if (cachedToString == null) {
				// The label Small2 separates it from Small1 in toString output.
				cachedToString = "Small2{"
						+ "__typename=" + typename + ", "
						+ "url=" + url
						+ "}";
			}
			return cachedToString;
		}

		public static final class SmallDerivative2Mapper implements ResponseFieldMapper {
			public SmallDerivative2Mapper() {
			}

			@Override
			public SmallDerivative2 map(ResponseReader reader) {
				// Reads __typename and url by index, in FIELDS order.
				return new SmallDerivative2(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]));
			}
		}
	}

	/**
	 * Medium derivative of the ImageV2 image, the counterpart of MediumDerivative1.
	 */
	class MediumDerivative2 implements MediumDerivative {
		static final ResponseField FIELDS[] = {
				ResponseField.forString("__typename", "__typename", null, false,
						Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
		};
		@NotNull
		final String typename;
		@Nullable
		final String url;
		private transient volatile String cachedToString;
		private transient volatile int cachedHashCode;
		private transient volatile boolean hashCodeComputed;

		public MediumDerivative2(@NotNull String typename, @Nullable String url) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.url = url;
		}

		@Override
		public String url() {
			return this.url;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof MediumDerivative2) {
				MediumDerivative2 that = (MediumDerivative2) o;
				// Equal only to another MediumDerivative2 with the same typename and url.
				return this.typename.equals(that.typename) && (this.url == null ? that.url == null : this.url.equals(that.url));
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
				h ^= (url == null ? 0 : url.hashCode());
				cachedHashCode = h;
				hashCodeComputed = true;
			}
			return cachedHashCode;
		}

		@Override
		public String toString() {
			if (cachedToString == null) {
				cachedToString = "Medium2{"
						+ "__typename=" + typename + ", "
						+ "url=" + url
						+ "}";
			}
			return cachedToString;
		}

		public static final class MediumDerivative2Mapper implements ResponseFieldMapper {
			public MediumDerivative2Mapper() {
			}

			@Override
			public MediumDerivative2 map(ResponseReader reader) {
				// Reads the two fields by index into the constructor.
				return new MediumDerivative2(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]));
			}
		}
	}

	/**
	 * Big derivative of the ImageV2 image, read with the TOWER style argument, the counterpart of
	 * BigDerivative1.
	 */
	class BigDerivative2 implements BigDerivative {
		static final ResponseField FIELDS[] = {
				ResponseField.forString("__typename", "__typename", null, false,
						Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
		};
		@NotNull
		final String typename;
		@Nullable
		final String url;
		private transient volatile String cachedToString;
		private transient volatile int cachedHashCode;
		private transient volatile boolean hashCodeComputed;

		public BigDerivative2(@NotNull String typename, @Nullable String url) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.url = url;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof BigDerivative2) {
				BigDerivative2 that = (BigDerivative2) o;
				// Equal only to another BigDerivative2 with the same typename and url.
				return this.typename.equals(that.typename) && (this.url == null ? that.url == null : this.url.equals(that.url));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Cached two-field fold, the same as in the other derivative classes.
			if (!hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				h ^= typename.hashCode();
				h *= 1000003;
				h ^= (url == null ? 0 : url.hashCode());
				cachedHashCode = h;
				hashCodeComputed = true;
			}
			return cachedHashCode;
		}

		@Override
		public String toString() {
			if (cachedToString == null) {
				cachedToString = "Big2{"
						+ "__typename=" + typename + ", "
						+ "url=" + url
						+ "}";
			}
			return cachedToString;
		}

		public static final class BigDerivative2Mapper implements ResponseFieldMapper {
			public BigDerivative2Mapper() {
			}

			@Override
			public BigDerivative2 map(ResponseReader reader) {
				// Reads __typename and url in FIELDS order to build the value.
				return new BigDerivative2(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]));
			}
		}
	}
}
