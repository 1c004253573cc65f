/*
 * Abstract data binding for the list_item_lifestyle_card layout that exposes its card, texts,
 * images, sponsor views and two included layouts as final fields. The inflate methods hand the
 * layout to the data binding runtime, which creates a concrete subclass. CardItemBinding in this
 * document is one such subclass, filling every field through the protected constructor.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.SponsorView;

public abstract class LifestyleCardItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView author;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView date;
    /**
     * An included layout bound as IncludedViewBinding, whose root and content are the same view.
     */
    @NonNull
    public final IncludedViewBinding divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView kicker;
    @NonNull
    public final SponsorView partner;
    @NonNull
    public final LinearLayout textContainer;
    @NonNull
    public final SponsorView sponsor;
    @NonNull
    public final TextView title;
    @NonNull
    public final TypeIconBinding typeTextIcon;

    /**
     * Parameter order differs from field order. Subclasses pass views in this order; for example,
     * textContainer is ninth and sponsor tenth.
     */
    protected LifestyleCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView author, CardView card, TextView date, IncludedViewBinding divider,
        ImageView icon, ImageView image, TextView kicker, SponsorView partner,
        LinearLayout textContainer, SponsorView sponsor, TextView title,
        TypeIconBinding typeTextIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.author = author;
        this.card = card;
        this.date = date;
        this.divider = divider;
        this.icon = icon;
        this.image = image;
        this.kicker = kicker;
        this.partner = partner;
        this.textContainer = textContainer;
        this.sponsor = sponsor;
        this.title = title;
        this.typeTextIcon = typeTextIcon;
    }

    /**
     * Delegates with the default component from DataBindingUtil.
     */
    public static LifestyleCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LifestyleCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true, the inflated view is added to root. The cast relies on the
        // runtime returning a subclass registered for list_item_lifestyle_card.
        return (LifestyleCardItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_lifestyle_card, root, attachToRoot, component);
    }
}
