/*
 * Holds a related-article record decoded from an Apollo GraphQL response: a required __typename
 * and id, an optional title and paywall status, and an optional sponsor object.
 * RelatedArticleMapper reads the top-level fields by position in FIELDS and hands the sponsor
 * object to Sponsor.SponsorMapper. SponsorMapper reads the sponsor's __typename. On the same
 * reader, SponsorFragmentsMapper then reads a fragment through
 * SponsorFragment.SponsorFragmentMapper, so sponsor data comes from the sponsor object's own
 * level. Each type is immutable and caches its hashCode and toString on first use.
 */
package app.article;

import com.apollographql.apollo.api.ResponseField;

import java.util.Collections;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.Utils;
import type.CustomType;

public class RelatedArticle2 {
	/**
	 * Read by index in RelatedArticleMapper: 0 __typename, 1 id (custom type ID), 2 title, 3
	 * paywallStatus, 4 sponsor object. Only the first two are non-optional, so reordering entries
	 * misroutes every later read.
	 */
	final static ResponseField[] FIELDS;

	static {
		FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
				ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("paywallStatus", "paywallStatus", null, true, Collections.emptyList()), ResponseField.forObject("sponsor", "sponsor", null, true, Collections.emptyList()) };
	}

	final String paywallStatus;
	/**
	 * Holds the response's id field, which the constructor receives as its id parameter.
	 */
	final String articleId;
	final Sponsor sponsor;
	final String title;
	final String typename;

	private transient volatile int $hashCode;
	private transient volatile boolean $hashCodeMemoized;
	private transient volatile String $toString;

	/**
	 * __typename and id must be non-null, or checkNotNull throws. title, paywallStatus and sponsor
	 * may be null and are stored as given.
	 */
	public RelatedArticle2(String $__typename, String id, String title, String paywallStatus, Sponsor sponsor) {
		this.typename = Utils.checkNotNull($__typename, "__typename == null");
		this.articleId = Utils.checkNotNull(id, "id == null");
		this.title = title;
		this.paywallStatus = paywallStatus;
		this.sponsor = sponsor;
	}

	public String getPaywallStatus() {
		return this.paywallStatus;
	}

	public Sponsor getSponsor() {
		return this.sponsor;
	}

	public boolean equals(Object $that) {
		if ($that == this) {
			return true;
		}
		if ($that instanceof RelatedArticle2) {
			RelatedArticle2 that = (RelatedArticle2) $that;
			// The three optional fields are compared with a null check first. typename and
			// articleId cannot be null after construction, so they are compared directly.
			return this.typename.equals(that.typename) && this.articleId.equals(that.articleId)
					&& (this.title == null ? that.title == null : this.title.equals(that.title))
					&& (this.paywallStatus == null ? that.paywallStatus == null
							: this.paywallStatus.equals(that.paywallStatus))
					&& (this.sponsor == null ? that.sponsor == null : this.sponsor.equals(that.sponsor));
		}
		return false;
	}

	public int hashCode() {
		// Same multiply-by-1000003-then-XOR scheme as the other types here, with a null field
		// contributing 0. The hash is stored before the volatile flag is set, so any thread that
		// sees the flag also sees the value.
		if (!this.$hashCodeMemoized) {
			int h = 1;
			h *= 1000003;
			h ^= this.typename.hashCode();
			h *= 1000003;
			h ^= this.articleId.hashCode();
			h *= 1000003;
			h ^= (this.title == null ? 0 : this.title.hashCode());
			h *= 1000003;
			h ^= (this.paywallStatus == null ? 0 : this.paywallStatus.hashCode());
			h *= 1000003;
			h ^= (this.sponsor == null ? 0 : this.sponsor.hashCode());
			this.$hashCode = h;
			this.$hashCodeMemoized = true;
		}
		return this.$hashCode;
	}

	public String toString() {
		if (this.$toString == null) {
			this.$toString = "RelatedArticle{__typename=" + this.typename + ", id=" + this.articleId + ", title="
					+ this.title + ", paywallStatus=" + this.paywallStatus + ", sponsor=" + this.sponsor + "}";
		}
		return this.$toString;
	}

	public final static class RelatedArticleMapper implements ResponseFieldMapper {

		final Sponsor.SponsorMapper sponsorMapper = new Sponsor.SponsorMapper();

		@Override
		public RelatedArticle2 map(final ResponseReader responseReader) {
			final String typename = responseReader.readString(RelatedArticle2.FIELDS[0]);
			// The cast requires the value produced for CustomType.ID to be a String, or it throws
			// ClassCastException.
			final String articleId = (String) responseReader.readCustomType((ResponseField.CustomTypeField) RelatedArticle2.FIELDS[1]);
			final String title = responseReader.readString(RelatedArticle2.FIELDS[2]);
			final String paywallStatus = responseReader.readString(RelatedArticle2.FIELDS[3]);
			// This reader is scoped to the sponsor object, and SponsorMapper reads that object's
			// fields from it.
			final Sponsor sponsor = responseReader.readObject(RelatedArticle2.FIELDS[4], new ResponseReader.ObjectReader<Sponsor>() {
				@Override
				public Sponsor read(ResponseReader reader) {
					return sponsorMapper.map(reader);
				}
			});
			return new RelatedArticle2(typename, articleId, title, paywallStatus, sponsor);
		}
	}

	public static class Sponsor {

		final static ResponseField[] FIELDS;

		static {
			// SponsorMapper reads only index 0 of this table, the sponsor's __typename.
			FIELDS = new ResponseField[] {
					ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
					ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()) };
		}

		final String typename;
		/**
		 * Never null, because the constructor rejects null. This lets equals and hashCode use it
		 * without a null check.
		 */
		private final SponsorFragments fragments;

		private transient volatile int $hashCode;
		private transient volatile boolean $hashCodeMemoized;
		private transient volatile String $toString;

		/**
		 * Both arguments are required; a null for either throws from checkNotNull with the given
		 * message.
		 */
		public Sponsor(String $__typename, SponsorFragments fragments) {
			this.typename = Utils.checkNotNull($__typename, "__typename == null");
			this.fragments = Utils.checkNotNull(fragments, "fragments == null");
		}

		public SponsorFragments getFragments() {
			return this.fragments;
		}

		public boolean equals(Object $that) {
			if ($that == this) {
				return true;
			}
			if ($that instanceof Sponsor) {
				Sponsor that = (Sponsor) $that;
				return this.typename.equals(that.typename)
						&& this.fragments.equals(that.fragments);
			}
			return false;
		}

		public int hashCode() {
			if (!this.$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				h ^= this.fragments.hashCode();
				this.$hashCode = h;
				this.$hashCodeMemoized = true;
			}
			return this.$hashCode;
		}

		public String toString() {
			if (this.$toString == null) {
				this.$toString = "Sponsor{__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
			}
			return this.$toString;
		}

		public static class SponsorFragments {

			final SponsorFragment sponsorFragment;

			private transient volatile int $hashCode;
			private transient volatile boolean $hashCodeMemoized;
			private transient volatile String $toString;

			public SponsorFragments(SponsorFragment sponsorFragment) {
				// Required to be non-null. If the fragment read in SponsorFragmentsMapper yields
				// null, building the sponsor fails here.
				this.sponsorFragment = Utils.checkNotNull(sponsorFragment, "sponsorFragment == null");
			}

			public SponsorFragment getSponsorFragment() {
				return this.sponsorFragment;
			}

			public boolean equals(Object $that) {
				if ($that == this) {
					return true;
				}
				if ($that instanceof SponsorFragments) {
					SponsorFragments that = (SponsorFragments) $that;
					return this.sponsorFragment.equals(that.sponsorFragment);
				}
				return false;
			}

			public int hashCode() {
				if (!this.$hashCodeMemoized) {
					int h = 1;
					h *= 1000003;
					h ^= this.sponsorFragment.hashCode();
					this.$hashCode = h;
					this.$hashCodeMemoized = true;
				}
				return this.$hashCode;
			}

			public String toString() {
				if (this.$toString == null) {
					this.$toString = "Fragments{" + "sponsorFragment=" + this.sponsorFragment + "}";
				}
				return this.$toString;
			}

			public final static class SponsorFragmentsMapper implements ResponseFieldMapper {

				final static ResponseField[] FIELDS;

				static {
					// The fragment descriptor carries an empty condition list, so no type
					// condition restricts when the fragment is read.
					FIELDS = new ResponseField[] {
							ResponseField.forFragment("__typename", "__typename", Collections.emptyList()) };
				}

				/**
				 * Created once per SponsorFragmentsMapper and reused across map calls.
				 */
				final SponsorFragment.SponsorFragmentMapper sponsorFragmentReader = new SponsorFragment.SponsorFragmentMapper();

				@Override
				public SponsorFragments map(final ResponseReader reader) {
					final SponsorFragment sponsorFragment = reader
							.readFragment(FIELDS[0], new ResponseReader.ObjectReader<SponsorFragment>() {
								@Override
								public SponsorFragment read(final ResponseReader reader) {
									return sponsorFragmentReader.map(reader);
								}
							});
					return new SponsorFragments(sponsorFragment);
				}
			}
		}

		public final static class SponsorMapper implements ResponseFieldMapper {

			final SponsorFragments.SponsorFragmentsMapper fragmentsMapper = new SponsorFragments.SponsorFragmentsMapper();

			@Override
			public Sponsor map(final ResponseReader reader) {
				final String __typename = reader.readString(Sponsor.FIELDS[0]);
				// Passes the same reader rather than a nested one, so the fragment's fields are
				// read from the sponsor object alongside its __typename.
				final SponsorFragments fragments = fragmentsMapper.map(reader);
				return new Sponsor(__typename, fragments);
			}
		}
	}
}
