/*
 * Declares the typed view fields of the big related-article row on the author page. A generated
 * subclass fills these fields from the views that the data binding library maps out of the layout.
 * The two inflate methods create that subclass through ViewDataBinding.inflateInternal and return
 * it as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.SponsorView;

/**
 * References into author_related_item_big. includedAuthor is the binding of the included
 * typeTextIcon layout rather than a view.
 */
public abstract class AuthorRelatedItemBigBinding extends ViewDataBinding {
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView relatedItemKicker;
    @NonNull
    public final SponsorView partner;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView relatedItemIcon;
    @NonNull
    public final ImageView relatedItemImage;
    @NonNull
    public final TextView relatedItemTitle;
    @NonNull
    public final SponsorView sponsor;
    /**
     * This is a binding, not a view: callers reach the included layout's views through its own
     * fields.
     */
    @NonNull
    public final TypeIconBinding includedAuthor;

    /**
     * Stores the fields in parameter order after the base constructor runs. _localFieldCount, the
     * number of observable fields the subclass tracks, is passed through unchanged.
     */
    protected AuthorRelatedItemBigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView date
        , TextView relatedItemKicker
        , SponsorView partner
        , LinearLayout rootLayout
        , ImageView relatedItemIcon
        , ImageView relatedItemImage
        , TextView relatedItemTitle
        , SponsorView sponsor
        , TypeIconBinding includedAuthor
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.relatedItemKicker = relatedItemKicker;
        this.partner = partner;
        this.rootLayout = rootLayout;
        this.relatedItemIcon = relatedItemIcon;
        this.relatedItemImage = relatedItemImage;
        this.relatedItemTitle = relatedItemTitle;
        this.sponsor = sponsor;
        this.includedAuthor = includedAuthor;
    }

    /**
     * Passes the default component set on DataBindingUtil to the four-argument overload; that
     * component may be null.
     */
    @NonNull
    public static AuthorRelatedItemBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only if the binding created for author_related_item_big is a subclass of this
     * type; otherwise it throws ClassCastException.
     */
    @NonNull
    public static AuthorRelatedItemBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AuthorRelatedItemBigBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.author_related_item_big, root, attachToRoot, component);
    }
}
