/*
 * Holds one record's fields decoded from an Apollo GraphQL response: an id, a numeric id, a title,
 * a surtitle, text, a link and two ISO-8601 date-time values. NoteFragmentMapper reads the fields
 * from a ResponseReader by position in the static FIELDS table and passes them to the constructor.
 * It hands the nested surtitle object to Surtitle.SurtitleMapper. Instances are immutable, and
 * equals, hashCode and toString cover every field. hashCode and toString cache their result on
 * first use in transient volatile fields.
 */
package app.article;

import com.apollographql.apollo.api.ResponseField;

import java.util.Collections;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.Utils;
import type.CustomType;

public class NoteFragment {
    /**
     * Field descriptors in the order the mapper reads them. The mapper indexes this array by
     * position, so inserting or reordering an entry shifts every later read onto the wrong field.
     * Only __typename and id are declared non-optional (fourth argument false); the other seven
     * are optional.
     */
    final static ResponseField[] FIELDS;

    static {
        FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forInt("numericId", "numericId", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forObject("surtitle", "surtitle", null, true, Collections.emptyList()), ResponseField.forCustomType("dateModification", "dateModification", null, true, CustomType.ISO8601DATETIME, Collections.emptyList()), ResponseField.forCustomType("datePublication", "datePublication", null, true, CustomType.ISO8601DATETIME, Collections.emptyList()), ResponseField.forString("text", "text", null, true, Collections.emptyList()), ResponseField.forString("link", "link", null, true, Collections.emptyList()) };
    }

    final String id;
    final String link;
    final Surtitle surtitle;
    /**
     * Typed Object because it is read with readCustomType for CustomType.ISO8601DATETIME. Its
     * runtime class is whatever that call returns, so callers must cast accordingly.
     */
    final Object datePublication;
    final String title;
    final Object dateModification;
    final Integer numericId;
    final String text;
    final String __typename;

    /**
     * Memo for hashCode. It keeps a separate flag rather than testing the hash for zero, because
     * zero is a possible hash and would otherwise be recomputed on every call.
     */
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;
    private transient volatile String $toString;

    /**
     * __typename and id must be non-null, or checkNotNull throws with the given message. Every
     * other argument may be null and is stored as is.
     */
    public NoteFragment(String typename, String id, Integer numericId, String title, Surtitle surtitle, Object dateModification, Object datePublication, String text, String link) {
        this.__typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.numericId = numericId;
        this.title = title;
        this.surtitle = surtitle;
        this.dateModification = dateModification;
        this.datePublication = datePublication;
        this.text = text;
        this.link = link;
    }

    public Object getDateModification() {
        return this.dateModification;
    }

    public Object getDatePublication() {
        return this.datePublication;
    }

    public String getId() {
        return this.id;
    }
    
    public String getLink() {
        return this.link;
    }

    public Integer getNumericId() {
        return this.numericId;
    }

    public Surtitle getSurtitle() {
        return this.surtitle;
	}
	
	public String getText() {
		return this.text;
	}

    public String getTitle() {
        return this.title;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NoteFragment) {
            final NoteFragment that = (NoteFragment)o;
            // Nullable fields get a null check first, so two nulls match and a null never matches
            // a value. __typename and id are compared directly because the constructor rejects
            // null for them.
            return this.__typename.equals(that.__typename) && this.id.equals(that.id) && ((this.numericId == null) ? (that.numericId == null) : this.numericId.equals(that.numericId)) && ((this.title == null) ? (that.title == null) : this.title.equals(that.title)) && ((this.surtitle == null) ? (that.surtitle == null) : this.surtitle.equals(that.surtitle)) && ((this.dateModification == null) ? (that.dateModification == null) : this.dateModification.equals(that.dateModification)) && ((this.datePublication == null) ? (that.datePublication == null) : this.datePublication.equals(that.datePublication)) && ((this.text == null) ? (that.text == null) : this.text.equals(that.text)) && (this.link == null ? that.link == null : this.link.equals(that.link));
        }
        return false;
    }

    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Each step multiplies by 1000003 and then XORs in one field's hash, with null
            // counting as 0; int overflow just wraps. The first two fields give ((1 * 1000003) ^
            // __typename.hashCode()) * 1000003 ^ id.hashCode(), and so on through link.
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= ((this.numericId == null) ? 0 : this.numericId.hashCode());
            h *= 1000003;
            h ^= ((this.title == null) ? 0 : this.title.hashCode());
            h *= 1000003;
            h ^= ((this.surtitle == null) ? 0 : this.surtitle.hashCode());
            h *= 1000003;
            h ^= ((this.dateModification == null) ? 0 : this.dateModification.hashCode());
            h *= 1000003;
            h ^= ((this.datePublication == null) ? 0 : this.datePublication.hashCode());
            h *= 1000003;
            h ^= ((this.text == null) ? 0 : this.text.hashCode());
            h *= 1000003;
            h ^= ((this.link == null) ? 0 : this.link.hashCode());
            // The hash is stored before the flag is set, so a thread that sees the volatile flag
            // as true also sees the stored hash. Two threads may both compute it, but all inputs
            // are final, so they store the same value.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public String toString() {
        // Built on the first call and reused; the fields are final, so the cached string stays
        // accurate.
        if (this.$toString == null) {
            this.$toString = "NoteFragment{__typename=" + this.__typename + ", id=" + this.id + ", numericId=" + this.numericId + ", title=" + this.title + ", surtitle=" + this.surtitle + ", dateModification=" + this.dateModification + ", datePublication=" + this.datePublication + ", text=" + this.text + ", link=" + this.link + "}";
        }
        return this.$toString;
    }

    public final static class NoteFragmentMapper implements ResponseFieldMapper {

    	/**
    	 * Created once per NoteFragmentMapper and reused by every map call.
    	 */
    	final Surtitle.SurtitleMapper surtitleMapper = new Surtitle.SurtitleMapper();

		@Override
        public NoteFragment map(final ResponseReader reader) {
            final String __typename = reader.readString(NoteFragment.FIELDS[0]);
            // The cast assumes the value produced for CustomType.ID is a String; any other type
            // throws ClassCastException here.
            final String id = (String)reader.readCustomType((ResponseField.CustomTypeField)NoteFragment.FIELDS[1]);
            final Integer numericId = reader.readInt(NoteFragment.FIELDS[2]);
            final String title = reader.readString(NoteFragment.FIELDS[3]);
            // The nested reader is positioned inside the surtitle object, so SurtitleMapper
            // resolves its own FIELDS against that object rather than this one.
            final Surtitle surtitle = reader.readObject(NoteFragment.FIELDS[4], new ResponseReader.ObjectReader<Surtitle>() {
				@Override
				public Surtitle read(ResponseReader reader) {
					return surtitleMapper.map(reader);
				}
			});
            final Object dateModification = reader.readCustomType((ResponseField.CustomTypeField)NoteFragment.FIELDS[5]);
            final Object datePublication = reader.readCustomType((ResponseField.CustomTypeField)NoteFragment.FIELDS[6]);
            final String text = reader.readString(NoteFragment.FIELDS[7]);
            final String link = reader.readString(NoteFragment.FIELDS[8]);
            // Throws from checkNotNull if the response gave a null __typename or id; null optional
            // fields pass through.
            return new NoteFragment(__typename, id, numericId, title, surtitle, dateModification, datePublication, text, link);
        }
    }
	
	/**
	 * Nested surtitle object with a required __typename and an optional label. It uses the same
	 * caching equals, hashCode and toString scheme as the outer class.
	 */
	public static class Surtitle {
		final static ResponseField[] FIELDS;

		static {
			FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
					ResponseField.forString("label", "label", null, true, Collections.emptyList()) };
		}

		final String __typename;
		final String label;

		private transient volatile String $toString;
		private transient volatile int $hashCode;
		private transient volatile boolean $hashCodeMemoized;

		public Surtitle(String __typename, String label) {
			this.__typename = Utils.checkNotNull(__typename, "__typename == null");
			this.label = label;
		}

		public String getLabel() {
			return this.label;
		}

		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			}
			if (obj instanceof Surtitle) {
				final Surtitle that = (Surtitle) obj;
				return this.__typename.equals(that.__typename)
						&& ((this.label == null) ? (that.label == null) : this.label.equals(that.label));
			}
			return false;
		}

		public int hashCode() {
			// With a null label the result is ((1 * 1000003) ^ __typename.hashCode()) * 1000003,
			// since XOR with 0 leaves the value unchanged.
			if (!this.$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= this.__typename.hashCode();
				h *= 1000003;
				h ^= ((this.label == null) ? 0 : this.label.hashCode());
				this.$hashCode = h;
				this.$hashCodeMemoized = true;
			}
			return this.$hashCode;
		}

		public String toString() {
			if (this.$toString == null) {
				this.$toString = "Surtitle{__typename=" + this.__typename + ", label=" + this.label + "}";
			}
			return this.$toString;
		}

		public static final class SurtitleMapper implements ResponseFieldMapper {
			public SurtitleMapper() {
			}

			@Override
			public Surtitle map(final ResponseReader responseReader) {
				// Unqualified FIELDS here resolves to Surtitle.FIELDS, the nearer declaration, not
				// NoteFragment.FIELDS. Index 0 is __typename and index 1 is label.
				final String __typename = responseReader.readString(FIELDS[0]);
				final String label = responseReader.readString(FIELDS[1]);
				return new Surtitle(__typename, label);
			}
		}
	}
}
