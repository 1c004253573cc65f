/*
 * Abstract data-binding type for the two-column lifestyle card. It exposes the card, its text
 * views, three image views, four SponsorView badges, two LinearLayout containers and two nested
 * TypeIconBinding includes. inflate creates the concrete class registered for
 * list_item_lifestyle_card_two_columns and casts it back. The subclass passes every view through
 * the protected constructor, whose argument order differs from the field order below.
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

public abstract class LifestyleCardBinding extends ViewDataBinding {

    @NonNull
    public final TextView authorView;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView dateView;
    /**
     * footer and typeTextIcon are both TypeIconBinding instances, one per included icon layout.
     * Their inner views are reached through these nested bindings.
     */
    @NonNull
    public final TypeIconBinding footer;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView badgeImageView;
    @NonNull
    public final TextView labelView;
    /**
     * Four SponsorView fields exist: sponsorBadgeView, partnerBadgeView, sponsorView and
     * partnerSponsorView. Each is a separate view, so setting one does not affect the others.
     */
    @NonNull
    public final SponsorView sponsorBadgeView;
    @NonNull
    public final SponsorView partnerBadgeView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TypeIconBinding typeTextIcon;
    @NonNull
    public final SponsorView sponsorView;
    @NonNull
    public final SponsorView partnerSponsorView;
    /**
     * topContainer and bottomContainer are the two LinearLayouts passed in. Any grouping of other
     * views inside them is set by the layout.
     */
    @NonNull
    public final LinearLayout topContainer;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView summaryView;
    @NonNull
    public final ImageView secondaryImageView;

    /**
     * Subclasses must follow this signature's order, not the field order. The order is title,
     * subtitle, card, date, time, three images, label, caption, sponsor pair, containers, badge
     * pair, summary, author, then the two icon bindings. Swapping two views of the same type would
     * compile but wire the wrong views.
     */
    protected LifestyleCardBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull CardView cardView, @NonNull TextView dateView, @NonNull TextView timeView, @NonNull ImageView imageView, @NonNull ImageView iconView, @NonNull ImageView secondaryImageView, @NonNull ImageView badgeImageView, @NonNull TextView labelView, @NonNull TextView captionView, @NonNull SponsorView sponsorView, @NonNull SponsorView partnerSponsorView, @NonNull LinearLayout topContainer, @NonNull LinearLayout bottomContainer, @NonNull SponsorView sponsorBadgeView, @NonNull SponsorView partnerBadgeView, @NonNull TextView summaryView, @NonNull TextView authorView, @NonNull TypeIconBinding typeTextIcon, @NonNull TypeIconBinding footer) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.cardView = cardView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.imageView = imageView;
        this.iconView = iconView;
        this.secondaryImageView = secondaryImageView;
        this.badgeImageView = badgeImageView;
        this.labelView = labelView;
        this.captionView = captionView;
        this.sponsorView = sponsorView;
        this.partnerSponsorView = partnerSponsorView;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.sponsorBadgeView = sponsorBadgeView;
        this.partnerBadgeView = partnerBadgeView;
        this.summaryView = summaryView;
        this.authorView = authorView;
        this.typeTextIcon = typeTextIcon;
        this.footer = footer;
    }

    @NonNull
    public static LifestyleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller has none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LifestyleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attach flag go straight to inflateInternal. With a null parent, the card
        // is returned unattached.
        return (LifestyleCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_lifestyle_card_two_columns, root, attachToRoot, component);
    }
}
