/*
 * Holds a titled group of related content items decoded from an Apollo GraphQL response: a
 * required __typename, an optional title and display string, and an optional list named content.
 * RelatedArticlesFragmentMapper reads the scalars by position in FIELDS. It then reads each list
 * element as an object through Content2.ContentMapper. ContentMapper reads an item's __typename
 * and, on the same reader, has ContentFragmentsMapper read two type-conditioned fragments: a
 * RelatedArticle2 and an app.article.Content2. The results are immutable and cache their hashCode
 * and toString on first use.
 */
package app.article;

import com.apollographql.apollo.api.ResponseField;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.Utils;

public class RelatedArticlesFragment {
	/**
	 * Indexed by position in the mapper: 0 __typename, 1 title, 2 display, 3 content list. Only
	 * __typename is non-optional.
	 */
	final static ResponseField[] FIELDS;

	static {
		FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
				ResponseField.forString("title", "title", null, true, Collections.emptyList()),
				ResponseField.forString("display", "display", null, true, Collections.emptyList()),
				ResponseField.forList("content", "content", null, true, Collections.emptyList()) };
	}

	final String title;
	final String typename;
	/**
	 * Raw List that the mapper's ListReader fills with nested Content2 objects. getContent returns
	 * this same list typed as List<Content2>, unchecked.
	 */
	final List content;
	final String display;

	private transient volatile String $toString;
	private transient volatile int $hashCode;
	private transient volatile boolean $hashCodeMemoized;

	/**
	 * Only typename is checked for null. content is kept by reference, and title, display and
	 * content may each be null.
	 */
	public RelatedArticlesFragment(String typename, String title, String display, List content) {
		this.typename = Utils.checkNotNull(typename, "__typename == null");
		this.title = title;
		this.display = display;
		this.content = content;
	}

	public List<Content2> getContent() {
		return this.content;
	}

	public String getDisplay() {
		return this.display;
	}

	public String getTitle() {
		return this.title;
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof RelatedArticlesFragment) {
			final RelatedArticlesFragment that = (RelatedArticlesFragment) obj;
			// List equality compares element by element in order, so the same items in a different
			// order are unequal.
			return this.typename.equals(that.typename)
					&& ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
					&& ((this.display == null) ? (that.display == null) : this.display.equals(that.display))
					&& ((this.content == null) ? (that.content == null) : this.content.equals(that.content));
		}
		return false;
	}

	public int hashCode() {
		if (!this.$hashCodeMemoized) {
			int h = 1;
			h *= 1000003;
			h ^= this.typename.hashCode();
			h *= 1000003;
			h ^= ((this.title == null) ? 0 : this.title.hashCode());
			h *= 1000003;
			h ^= ((this.display == null) ? 0 : this.display.hashCode());
			h *= 1000003;
			// A list's hashCode combines its elements' hashes. The first call therefore walks
			// every content item and, through them, their fragments.
			h ^= ((this.content == null) ? 0 : this.content.hashCode());
			this.$hashCode = h;
			this.$hashCodeMemoized = true;
		}
		return this.$hashCode;
	}

	public String toString() {
		if (this.$toString == null) {
			this.$toString = "RelatedArticlesFragment{__typename=" + this.typename + ", title=" + this.title + ", display=" + this.display + ", content=" + this.content + "}";
		}
		return this.$toString;
	}

	public final static class RelatedArticlesFragmentMapper implements ResponseFieldMapper {

		final Content2.ContentMapper contentMapper = new Content2.ContentMapper();

		public RelatedArticlesFragmentMapper() {
		}

		@Override
		public RelatedArticlesFragment map(final ResponseReader reader) {
			final String typename = reader.readString(RelatedArticlesFragment.FIELDS[0]);
			final String title = reader.readString(RelatedArticlesFragment.FIELDS[1]);
			final String display = reader.readString(RelatedArticlesFragment.FIELDS[2]);
			// readList calls this reader once per element. Each element is read as an object whose
			// reader is scoped to that element, and ContentMapper turns it into a nested Content2.
			final List content = reader.readList(RelatedArticlesFragment.FIELDS[3], new ResponseReader.ListReader() {
				@Override
				public Content2 read(ResponseReader.ListItemReader listItemReader) {
					return listItemReader.readObject(new ResponseReader.ObjectReader<Content2>() {
						public Content2 read(ResponseReader reader) {
							return contentMapper.map(reader);
						}
					});
				}
			});
			return new RelatedArticlesFragment(typename, title, display, content);
		}
	}

	/**
	 * This nested Content2 is a separate class from the top-level app.article.Content2. Inside
	 * this file the plain name means the nested class, so the top-level one is written fully
	 * qualified wherever it is meant.
	 */
	public static class Content2 {

		final static ResponseField[] FIELDS;

		static {
			// ContentMapper reads only index 0 of this table, the item's __typename.
			FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
					ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()) };
		}

		final String typename;
		private final ContentFragments fragments;

		private transient volatile String $toString;
		private transient volatile int $hashCode;
		private transient volatile boolean $hashCodeMemoized;

		public Content2(String typename, ContentFragments fragments) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.fragments = Utils.checkNotNull(fragments, "fragments == null");
		}

		public ContentFragments getFragments() {
			return this.fragments;
		}

		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			}
			if (obj instanceof Content2) {
				final Content2 that = (Content2) obj;
				return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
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
				this.$toString = "Content{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
			}
			return this.$toString;
		}

		public static class ContentFragments {

			/**
			 * Null when the item's __typename is not Article, because its fragment is conditioned
			 * on that type alone.
			 */
			final RelatedArticle2 relatedArticle;
			/**
			 * Null unless __typename is one of the nine types listed in ContentFragmentsMapper. An
			 * Article item fills both this field and relatedArticle.
			 */
			final app.article.Content2 relatedContent;

			private transient volatile String $toString;
			private transient volatile int $hashCode;
			private transient volatile boolean $hashCodeMemoized;

			/**
			 * Both arguments may be null, unlike the sponsor fragments in RelatedArticle2. An item
			 * whose type is in neither condition yields two nulls, and the object is still built.
			 */
			public ContentFragments(RelatedArticle2 relatedArticle, app.article.Content2 relatedContent) {
				this.relatedArticle = relatedArticle;
				this.relatedContent = relatedContent;
			}

			public RelatedArticle2 getRelatedArticle() {
				return this.relatedArticle;
			}

			public app.article.Content2 getRelatedContent() {
				return this.relatedContent;
			}

			public boolean equals(Object obj) {
				if (obj == this) {
					return true;
				}
				if (obj instanceof ContentFragments) {
					final ContentFragments that = (ContentFragments) obj;
					// Each fragment is compared with a null check first, so an item of an
					// unmatched type equals another such item with the same typename.
					return ((this.relatedArticle == null) ? (that.relatedArticle == null)
							: this.relatedArticle.equals(that.relatedArticle))
							&& ((this.relatedContent == null) ? (that.relatedContent == null)
									: this.relatedContent.equals(that.relatedContent));
				}
				return false;
			}

			public int hashCode() {
				if (!this.$hashCodeMemoized) {
					int h = 1;
					h *= 1000003;
					h ^= ((this.relatedArticle == null) ? 0 : this.relatedArticle.hashCode());
					h *= 1000003;
					h ^= ((this.relatedContent == null) ? 0 : this.relatedContent.hashCode());
					this.$hashCode = h;
					this.$hashCodeMemoized = true;
				}
				return this.$hashCode;
			}

			public String toString() {
				if (this.$toString == null) {
					this.$toString = "Fragments{relatedArticle=" + this.relatedArticle + ", relatedContent=" + this.relatedContent + "}";
				}
				return this.$toString;
			}

			public final static class ContentFragmentsMapper implements ResponseFieldMapper {
				// Each fragment is read only when __typename matches one of its listed types
				final static ResponseField[] FIELDS;

				static {
					// Index 0 is conditioned on Article alone and index 1 on nine types including
					// Article. For an Article item, both fragments are read from the same fields.
					FIELDS = new ResponseField[] {
							ResponseField.forFragment("__typename", "__typename", Arrays.asList(
									ResponseField.Condition.typeCondition(new String[] { "Article" }))), ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[] { "Article", "Audio", "Chappatte", "Dossier", "ExternalTeaser", "Gallery", "Note", "Podcast", "Video" }))) };
				}

				final RelatedArticle2.RelatedArticleMapper relatedArticleMapper = new RelatedArticle2.RelatedArticleMapper();
				final app.article.Content2.ContentMapper relatedContentMapper = new app.article.Content2.ContentMapper();

				@Override
				public ContentFragments map(final ResponseReader reader) {
					// Both readFragment calls use the item's own reader, so each fragment mapper
					// reads its fields at the same object level as __typename.
					final RelatedArticle2 relatedArticle = reader.readFragment(ContentFragmentsMapper.FIELDS[0], new ResponseReader.ObjectReader<RelatedArticle2>() {
						@Override
						public RelatedArticle2 read(ResponseReader reader) {
							return relatedArticleMapper.map(reader);
						}
					});
					final app.article.Content2 relatedContent = reader.readFragment(ContentFragmentsMapper.FIELDS[1], new ResponseReader.ObjectReader<app.article.Content2>() {
						@Override
						public app.article.Content2 read(ResponseReader reader) {
							return relatedContentMapper.map(reader);
						}
					});
					return new ContentFragments(relatedArticle, relatedContent);
				}
			}
		}

		public final static class ContentMapper implements ResponseFieldMapper {

			final RelatedArticlesFragment.Content2.ContentFragments.ContentFragmentsMapper contentFragmentsMapper = new RelatedArticlesFragment.Content2.ContentFragments.ContentFragmentsMapper();

			@Override
			public Content2 map(final ResponseReader reader) {
				// Reads __typename and then the fragments from the same reader. The constructor
				// then rejects a null __typename; fragments is never null here because
				// ContentFragmentsMapper always builds an object.
				final String __typename = reader.readString(RelatedArticlesFragment.Content2.FIELDS[0]);
				final RelatedArticlesFragment.Content2.ContentFragments fragments = contentFragmentsMapper
						.map(reader);
				return new RelatedArticlesFragment.Content2(__typename, fragments);
			}
		}
	}
}
