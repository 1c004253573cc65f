/*
 * Holds a link and an optional label read from a GraphQL response, with value equality and a hash
 * code and string form cached on first use. LinkFragmentMapper reads the three FIELDS entries by
 * index, straight into the constructor.
 */
package app.article;

import com.apollographql.apollo.api.ResponseField;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;

public class LinkFragment {
    /**
     * The index order must stay typename, link, label to match LinkFragmentMapper. Only __typename
     * is non-optional.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("link", "link", null, true, Collections.emptyList()), ResponseField.forString("label", "label", null, true, Collections.emptyList())};
    final String __typename;
    final String label;
    final String link;
    private transient volatile boolean hashCodeComputed;
    private transient volatile int cachedHashCode;
    private transient volatile String cachedToString;

    /**
     * Only typename is null-checked, so link and label may both be null.
     */
    public LinkFragment(String typename, String link, String label) {
        this.__typename = Utils.checkNotNull(typename, "__typename == null");
        this.link = link;
        this.label = label;
    }

    public String label() {
        return this.label;
    }

    public String link() {
        return this.link;
    }

    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (o instanceof LinkFragment) {
            LinkFragment that = (LinkFragment) o;
            if (this.__typename.equals(that.__typename)) {
                // link and label are compared null-safely, and two nulls count as equal. Any
                // mismatch returns false before equal is used.
                if ((this.link == null ? that.link != null : !this.link.equals(that.link)) || (this.label == null ? that.label != null : !this.label.equals(that.label))) {
                    return false;
                }
                return equal;
            }
        }
        // Reached when o is not a LinkFragment (null included) or when the typenames differ.
        equal = false;
        return equal;
    }

    public int hashCode() {
        int h;
        if (!this.hashCodeComputed) {
            // Chains typename, link and label with xor and multiplication by 1000003, in the order
            // that equals compares them. A null link or label contributes 0, and overflow wraps.
            h = ((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ (this.link == null ? 0 : this.link.hashCode())) * 1000003) ^ (this.label != null ? this.label.hashCode() : 0);
            this.cachedHashCode = h;
            this.hashCodeComputed = true;
        }
        h = this.cachedHashCode;
        return h;
    }

    public String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "LinkFragment{__typename=" + this.__typename + ", link=" + this.link + ", label=" + this.label + "}";
        }
        return this.cachedToString;
    }

    public static final class LinkFragmentMapper implements ResponseFieldMapper<LinkFragment> {
        public LinkFragment map(ResponseReader responseReader) {
            return new LinkFragment(responseReader.readString(LinkFragment.FIELDS[0]), responseReader.readString(LinkFragment.FIELDS[1]), responseReader.readString(LinkFragment.FIELDS[2]));
        }
    }
}
