package app.listitem

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AdItemBinding
import app.binding.ContentSeparatorItemBinding
import app.binding.HeaderCardItemBinding
import app.binding.LifestyleBigItemBinding
import app.binding.LifestyleCardBinding
import app.binding.LifestyleCardItemBinding
import app.binding.LifestyleTwoColumnsItemBinding
import app.binding.ListItemChappateBinding
import app.binding.ListItemChappatteTabletBinding
import app.binding.ListItemDarkOneColumnBinding
import app.binding.ListItemDarkTwoColumnsBinding
import app.binding.ListItemDossierBigBinding
import app.binding.ListItemHeaderMediaBinding
import app.binding.ListItemHeaderMediaDarkBinding
import app.binding.ListItemHeaderNormalBinding
import app.binding.ListItemLifestyleBookmarkBinding
import app.binding.ListItemLifestyleEnContinuBinding
import app.binding.ListItemLifestyleNormalBinding
import app.binding.ListItemLifestyleRegionBinding
import app.binding.ListItemLifestyleTwoColumnsBinding
import app.binding.ListItemLifestyleXxlBinding
import app.binding.ListItemMediaBigBinding
import app.binding.ListItemMediaNormalBinding
import app.binding.ListItemNormalDarkBinding
import app.binding.ListItemNormalKickerBinding
import app.binding.ListItemNormalKickerTwoColumnsBinding
import app.binding.ListItemNormalNoImageBinding
import app.binding.ListItemNormalNoImageLeftLineBinding
import app.binding.ListItemNormalNoImageTwoColumnsBinding
import app.binding.ListItemNormalRegionBinding
import app.binding.ListItemPodcastBinding
import app.binding.ListItemSubcategorySmallBinding
import app.binding.ListItemVideoListBinding
import app.binding.ListItemVideoMagazineBinding
import app.binding.NormalItemBinding
import app.binding.NormalTwoColumnsItemBinding
import app.binding.NormalTwoColumnsItemBinding2
import app.binding.SmallRegion2Binding
import app.list.ad.BadgeType
import app.list.ad.BaseListViewHolder
import app.list.ad.ListAdItemViewHolder
import app.list.ad.ListListener
import app.list.ad.ListViewHolder
import ch.welvalia.internal.extensions.disableClickAccessibility
import ch.welvalia.internal.extensions.shouldShowTwoColumns
import io.didomi.sdk.Log
import span.SpanAnimationController
import ui.modules.ModuleViewHolder

/**
 * Builds one list row holder per BadgeType from generated view bindings. Every holder it makes
 * shares the one span animation controller, and the listener is used only by the podcast module
 * holder.
 */
class ItemViewProvider(
    private val layoutInflater: LayoutInflater,
    private val blinkingImageSpanManager: SpanAnimationController,
    private val listener: ListListener
) {

    /**
     * Text-only row: image, region icon and label slots are not passed, so they keep the holder's
     * default values.
     */
    private fun noImageHolder(parent: ViewGroup): ListViewHolder {
        // Passing parent with attachToParent = false lets the inflater resolve the row's layout
        // params from the parent while returning a view with no parent yet. A view that already
        // had a parent could not be added to another one. Every factory here inflates this way.
        val binding = ListItemNormalNoImageBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ListViewHolder(
            root = binding.root,
            date = binding.date,
            title = binding.title,
            sponsor = binding.sponsor,
            partner = binding.partner,
            divider = binding.divider.content,
            blinkingImageSpanManager = blinkingImageSpanManager
        )
    }

    private fun noImageHolder2(parent: ViewGroup): ListViewHolder {
        val binding = ListItemNormalNoImageTwoColumnsBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        // Slots are filled by role, not by view id. The kicker view serves as the date slot and
        // the header include serves as the separator.
        return ListViewHolder(
            root = binding.root,
            sponsor = binding.sponsor,
            title = binding.title,
            divider = binding.header.content,
            date = binding.kicker,
            partner = binding.partner,
            blinkingImageSpanManager = blinkingImageSpanManager
        )
    }

    private fun noImageLeftLineHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemNormalNoImageLeftLineBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ListViewHolder(
            root = binding.root,
            date = binding.bottomTextView,
            title = binding.titleView,
            sponsor = binding.leadSponsorView,
            partner = binding.partnerSponsorView,
            blinkingImageSpanManager = blinkingImageSpanManager
        )
    }

    private fun noImageLeftLineHolder2(parent: ViewGroup): ListViewHolder {
        val binding = NormalTwoColumnsItemBinding2.inflate(
            layoutInflater,
            parent,
            false
        )

        // Same text-only shape as noImageLeftLineHolder, but on the two-column binding. There is
        // no separator slot, and the kicker view again fills the date slot.
        return ListViewHolder(
            root = binding.root,
            sponsor = binding.sponsorView,
            title = binding.titleText,
            date = binding.kickerText,
            partner = binding.partnerSponsor,
            blinkingImageSpanManager = blinkingImageSpanManager
        )
    }

    private fun smallRegion2Holder(parent: ViewGroup): ListViewHolder {
        val binding = SmallRegion2Binding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ListViewHolder(
            root = binding.root,
            title = binding.title,
            image = binding.image,
            icon = binding.icon,
            label = binding.typeTextIcon.content,
            divider = binding.divider.content,
            sponsor = binding.sponsor,
            partner = binding.partnerSponsor,
            date = binding.date,
            kicker = binding.kicker,
            blinkingImageSpanManager = blinkingImageSpanManager,
        )
    }

    private fun smallRegionHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemNormalRegionBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ListViewHolder(
            root = binding.root,
            title = binding.title,
            image = binding.image,
            icon = binding.icon,
            label = binding.typeTextIcon.content,
            divider = binding.divider.content,
            sponsor = binding.sponsor,
            partner = binding.partner,
            date = binding.date,
            kicker = binding.kicker,
            blinkingImageSpanManager = blinkingImageSpanManager,
        )
    }

    private fun smallHolder(parent: ViewGroup): ListViewHolder {
        val binding = NormalItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ListViewHolder(
            root = binding.root,
            date = binding.date,
            icon = binding.icon,
            kicker = binding.kicker,
            title = binding.title,
            image = binding.image,
            label = binding.typeTextIcon.root,
            divider = binding.divider.content,
            partner = binding.partner,
            sponsor = binding.sponsor,
            blinkingImageSpanManager = blinkingImageSpanManager
        )
    }

    private fun subcategorySmallHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemSubcategorySmallBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ListViewHolder(
            root = binding.root,
            icon = binding.icon,
            title = binding.title,
            image = binding.image,
            divider = binding.divider.content,
            sponsor = binding.sponsor,
            label = binding.bookmark.root,
            blinkingImageSpanManager = blinkingImageSpanManager
        )
    }

    private fun videoEmbeddedListHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemVideoListBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        // hasVideo = true marks this holder as carrying a video, with the embedded player in
        // webView. No title, date or separator slot is given.
        return ListViewHolder(
            root = binding.root,
            image = binding.imageView,
            webViewAutostart = true,
            sponsor = binding.sponsorView,
            webBlockView = binding.webView,
            blinkingImageSpanManager = blinkingImageSpanManager
        )
    }

    private fun videoEmbeddedMagazineHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemVideoMagazineBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        // Carries both a thumbnail (image) and a separate staticImage, plus a web block and an
        // action button, so every one of these slots must exist in the magazine layout.
        return ListViewHolder(
            root = binding.root,
            date = binding.date,
            icon = binding.icon,
            kicker = binding.kicker,
            title = binding.title,
            authorIcon = binding.badge,
            image = binding.thumbnail,
            divider = binding.header.content,
            sponsor = binding.sponsor,
            videoButton = binding.actionButton,
            webBlockView = binding.webBlock,
            staticImage = binding.image,
            blinkingImageSpanManager = blinkingImageSpanManager
        )
    }

    private fun xxlHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemLifestyleXxlBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ListViewHolder(
            root = binding.root,
            author = binding.author,
            icon = binding.icon,
            imageInfo = binding.kicker,
            date = binding.date,
            image = binding.image,
            label = binding.typeTextIcon.content,
            partner = binding.partner,
            sponsor = binding.sponsor,
            blinkingImageSpanManager = blinkingImageSpanManager,
            title = binding.title
        )
    }

    /**
     * Ad rows use their own holder type, built from the root and the ad view only. They get no
     * span animation controller.
     */
    private fun adItemHolder(parent: ViewGroup): ListAdItemViewHolder {
        val binding = AdItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ListAdItemViewHolder(binding.root, adView = binding.adView)
    }

    private fun bigRegion2Holder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemLifestyleTwoColumnsBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        // Here the partner-sponsor view fills authorTitle and the sponsor view fills partnerIcon.
        // smallTwoColumnsHolder uses the same pairing, while most other factories pair them the
        // other way round.
        return ListViewHolder(
            root = binding.root,
            kicker = binding.authorView,
            icon = binding.iconView,
            image = binding.imageView,
            label = binding.typeTextIconBinding.root,
            divider = binding.includedBinding.content,
            sponsor = binding.partnerSponsorView,
            partner = binding.sponsorView,
            date = binding.dateView,
            title = binding.titleView,
            blinkingImageSpanManager = blinkingImageSpanManager
        )
    }

    private fun bigRegionHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemLifestyleRegionBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ListViewHolder(
            root = binding.root,
            date = binding.date,
            icon = binding.icon,
            image = binding.image,
            label = binding.bookmark.root,
            divider = binding.divider.content,
            partner = binding.partner,
            sponsor = binding.sponsor,
            title = binding.title,
            kicker = binding.lead,
            blinkingImageSpanManager = blinkingImageSpanManager,
        )
    }

    private fun bigHolder(parent: ViewGroup): ListViewHolder {
        val binding = LifestyleBigItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ListViewHolder(
            root = binding.root,
            title = binding.title,
            image = binding.image,
            kicker = binding.kicker,
            author = binding.lead,
            date = binding.date,
            icon = binding.icon,
            label = binding.typeTextIcon.root,
            sponsor = binding.sponsor,
            partner = binding.partner,
            divider = binding.divider.content,
            blinkingImageSpanManager = blinkingImageSpanManager,
        )
    }

    private fun bookmarkHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemLifestyleBookmarkBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        // The label text fills the kicker slot, and the two side images go to staticImage and
        // regionIcon. The include named partnerInfo is used as the label slot and bookmarkInfo as
        // the separator.
        return ListViewHolder(
            root = binding.root,
            imageInfo = binding.dateText,
            icon = binding.rightImage,
            title = binding.titleText,
            staticImage = binding.leftImage,
            label = binding.partnerInfo.content,
            partner = binding.partnerView,
            divider = binding.bookmarkInfo.content,
            sponsor = binding.sponsorView,
            image = binding.imageView,
            kicker = binding.labelText,
            blinkingImageSpanManager = blinkingImageSpanManager,
        )
    }

    private fun dossierBigHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemDossierBigBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ListViewHolder(
            root = binding.root,
            icon = binding.iconView,
            image = binding.imageView,
            title = binding.titleView,
            kicker = binding.kickerView,
            date = binding.dateView,
            author = binding.bookmarkView,
            label = binding.typeTextIconBinding.root,
            partner = binding.partnerSponsorView,
            divider = binding.includedBinding.content,
            sponsor = binding.sponsorView,
            blinkingImageSpanManager = blinkingImageSpanManager
        )
    }

    private fun enContinuHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemLifestyleEnContinuBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ListViewHolder(
            root = binding.root,
            author = binding.date,
            image = binding.image,
            title = binding.title,
            kicker = binding.kicker,
            icon = binding.icon,
            label = binding.typeTextIcon.root,
            divider = binding.divider.content,
            partner = binding.partner,
            sponsor = binding.sponsor,
            blinkingImageSpanManager = blinkingImageSpanManager
        )
    }

    /**
     * Header rows bind only a title and get no span animation controller.
     */
    private fun headerCardHolder(parent: ViewGroup): ListViewHolder {
        val binding = HeaderCardItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        // Click accessibility is turned off on the header title as soon as it is inflated, so
        // every reuse of this holder keeps that state.
        with(binding) {
            titleText.disableClickAccessibility()
        }

        return ListViewHolder(
            root = binding.root,
            title = binding.titleText
        )
    }

    private fun headerMediaDarkHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemHeaderMediaDarkBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        with(binding) {
            headerText.disableClickAccessibility()
        }

        return ListViewHolder(
            root = binding.root,
            title = binding.headerText
        )
    }

    private fun headerMediaHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemHeaderMediaBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        with(binding) {
            title.disableClickAccessibility()
        }

        return ListViewHolder(
            root = binding.root,
            title = binding.title
        )
    }

    /**
     * Plain header row. It is also the fallback for every BadgeType not matched in
     * createViewHolder.
     */
    private fun defaultHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemHeaderNormalBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        with(binding) {
            this.title.disableClickAccessibility()
        }

        return ListViewHolder(
            root = binding.root,
            title = binding.title
        )
    }

    private fun chappateHolder(parent: ViewGroup): ListViewHolder {
        // The layout is chosen once, when the holder is created, from the context of the parent's
        // root view. A holder keeps that layout for all later binds, even if the two-column check
        // would now answer differently.
        return if (parent.rootView.context.shouldShowTwoColumns()) {
            val binding = ListItemChappatteTabletBinding.fromInflater(
                layoutInflater,
                parent,
                false
            )

            // Only the tablet layout fills bottomTextView, from its lead view. The phone layout
            // leaves that slot at its default.
            ListViewHolder(
                root = binding.root,
                author = binding.date,
                image = binding.image,
                kicker = binding.lead,
                title = binding.title,
                blinkingImageSpanManager = blinkingImageSpanManager
            )
        } else {
            val binding = ListItemChappateBinding.inflate(
                layoutInflater,
                parent,
                false
            )

            ListViewHolder(
                root = binding.root,
                author = binding.author,
                image = binding.image,
                title = binding.title,
                blinkingImageSpanManager = blinkingImageSpanManager
            )
        }
    }

    private fun mediaBigHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemMediaBigBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ListViewHolder(
            root = binding.root,
            kicker = binding.date,
            icon = binding.bookmarkIcon,
            title = binding.title,
            image = binding.icon,
            label = binding.typeTextIcon.content,
            sponsor = binding.sponsor,
            videoButton = binding.share,
            staticImage = binding.image,
            blinkingImageSpanManager = blinkingImageSpanManager
        )
    }

    private fun mediaSmallHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemMediaNormalBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ListViewHolder(
            root = binding.root,
            title = binding.title,
            icon = binding.icon,
            image = binding.image,
            label = binding.authorInclude.root,
            divider = binding.includedSponsor.content,
            authorIcon = binding.shareIcon,
            blinkingImageSpanManager = blinkingImageSpanManager
        )
    }

    /**
     * One row holds two cards from the same inflated layout. The second card is a nested
     * ListViewHolder rooted at rootContainer2, listed in hiddenViewHolders, and it shares the same
     * span animation controller.
     */
    private fun mediumCardTwoColumnsHolder(parent: ViewGroup): ListViewHolder {
        val binding = LifestyleCardBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        // cardView is passed only by the card factories, so only they give the holder a card
        // container.
        return ListViewHolder(
            root = binding.root,
            imageInfo = binding.summaryView,
            image = binding.secondaryImageView,
            date = binding.labelView,
            icon = binding.imageView,
            label = binding.typeTextIcon.root,
            sponsor = binding.sponsorBadgeView,
            partner = binding.sponsorView,
            title = binding.titleView,
            cardView = binding.cardView,
            blinkingImageSpanManager = blinkingImageSpanManager,
            childHolders = listOf(
                ListViewHolder(
                    root = binding.bottomContainer,
                    image = binding.badgeImageView,
                    title = binding.captionView,
                    icon = binding.iconView,
                    label = binding.footer.root,
                    partner = binding.partnerBadgeView,
                    sponsor = binding.partnerSponsorView,
                    date = binding.authorView,
                    imageInfo = binding.subtitleView,
                    blinkingImageSpanManager = blinkingImageSpanManager
                )
            )
        )
    }

    private fun mediumCardHolder(parent: ViewGroup): ListViewHolder {
        val binding = LifestyleCardItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ListViewHolder(
            root = binding.root,
            title = binding.title,
            image = binding.image,
            imageInfo = binding.kicker,
            icon = binding.icon,
            label = binding.typeTextIcon.root,
            divider = binding.divider.content,
            partner = binding.partner,
            sponsor = binding.sponsor,
            cardView = binding.card,
            blinkingImageSpanManager = blinkingImageSpanManager,
            date = binding.date,
        )
    }

    private fun mediumTwoColumnsHolder(parent: ViewGroup): ListViewHolder {
        val binding = LifestyleTwoColumnsItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        with(binding) {
            return ListViewHolder(
                root = binding.root,
                title = this.titleText,
                image = this.articleImage,
                imageInfo = this.kickerText,
                icon = this.iconImage,
                label = this.attributionInclude.root,
                divider = this.dividerInclude.content,
                sponsor = this.sponsorView,
                partner = this.partnerSponsor,
                date = this.authorText,
                blinkingImageSpanManager = blinkingImageSpanManager
            )
        }
    }

    private fun mediumHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemLifestyleNormalBinding.fromInflater(
            layoutInflater,
            parent,
            false
        )

        return ListViewHolder(
            root = binding.root,
            date = binding.lead,
            icon = binding.icon,
            title = binding.title,
            image = binding.image,
            label = binding.partnerBlock.root,
            divider = binding.divider.content,
            partner = binding.partner,
            sponsor = binding.sponsor,
            imageInfo = binding.type,
            blinkingImageSpanManager = blinkingImageSpanManager
        )
    }

    /**
     * Separator row with nothing to bind beyond its root view.
     */
    private fun newContentCheckboxHolder(parent: ViewGroup): ListViewHolder {
        val binding = ContentSeparatorItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ListViewHolder(
            root = binding.root
        )
    }

    /**
     * Podcast rows use the module holder. Item clicks and "show more" are forwarded to the
     * listener through references bound to the listener given to this provider.
     */
    private fun podcastCustomHolder(parent: ViewGroup): ModuleViewHolder {
        val binding = ListItemPodcastBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ModuleViewHolder(
            binding,
            binding.podcastContainer,
            binding.dossierContainer,
            onItemClicked = listener::onListItemClicked,
            onShowMoreClicked = listener::onContentGroupClicked
        )
    }

    private fun smallTwoColumnsHolder(parent: ViewGroup): ListViewHolder {
        val binding = NormalTwoColumnsItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        // Because with is inline, the return inside the block exits this factory function
        // directly.
        with(binding) {
            return ListViewHolder(
                root = this.root,
                date = this.date,
                icon = this.icon,
                kicker = this.kicker,
                title = this.title,
                image = this.image,
                label = this.typeTextIcon.root,
                divider = this.divider.content,
                partner = this.sponsor,
                sponsor = this.partner,
                blinkingImageSpanManager = blinkingImageSpanManager
            )
        }
    }

    private fun smallDarkTablet2ColumnsHolder(parent: ViewGroup): ListViewHolder {
        // The binding is created inline as the receiver of with. Its views are reached through
        // this, so no binding variable exists outside the block.
        with(
            ListItemDarkTwoColumnsBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        ) {
            return ListViewHolder(
                root = this.root,
                kicker = this.date,
                image = this.thumbnail,
                icon = this.icon,
                label = this.bookmark.root,
                title = this.title,
                staticImage = this.image,
                sponsor = this.sponsor,
                blinkingImageSpanManager = blinkingImageSpanManager,
            )
        }
    }

    private fun smallDarkTabletHolder(parent: ViewGroup): ListViewHolder {
        with(
            ListItemDarkOneColumnBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        ) {
            return ListViewHolder(
                root = this.root,
                author = this.date,
                image = this.secondaryImage,
                title = this.title,
                icon = this.icon,
                label = this.includedAuthor.content,
                kicker = this.kicker,
                staticImage = this.image,
                authorIcon = this.partnerIcon,
                sponsor = this.sponsor,
                blinkingImageSpanManager = blinkingImageSpanManager,
            )
        }
    }

    private fun smallDarkHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemNormalDarkBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        with(binding) {
            return ListViewHolder(
                root = this.root,
                title = this.title,
                image = this.image,
                icon = this.icon,
                label = this.typeTextIcon.root,
                divider = this.divider.content,
                sponsor = this.sponsor,
                blinkingImageSpanManager = blinkingImageSpanManager,
            )
        }
    }

    private fun smallKicker2Holder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemNormalKickerTwoColumnsBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        with(binding) {
            return ListViewHolder(
                root = binding.root,
                title = this.title,
                partner = this.partner,
                sponsor = this.sponsor,
                divider = this.includedLabel.content,
                date = this.kicker,
                blinkingImageSpanManager = blinkingImageSpanManager,
            )
        }
    }

    private fun smallKickerHolder(parent: ViewGroup): ListViewHolder {
        val binding = ListItemNormalKickerBinding.fromInflater(
            layoutInflater,
            parent,
            false
        )

        with(binding) {
            return ListViewHolder(
                root = this.root,
                title = this.title,
                sponsor = this.sponsor,
                partner = this.partner,
                date = this.kicker,
                divider = this.divider.content,
                blinkingImageSpanManager = blinkingImageSpanManager,
            )
        }
    }

    /**
     * Single entry point for creating rows. It logs each creation, so the log shows one line per
     * holder inflated, not per bind. Ad and podcast rows return their own holder types, which
     * still satisfy BaseListViewHolder.
     */
    fun createViewHolder(parent: ViewGroup, viewType: BadgeType): BaseListViewHolder {
        Log.i("ItemViewProvider createViewHolder viewType: $viewType")
        // Any BadgeType without a branch here falls through to defaultHolder, the plain header
        // row. A newly added type therefore renders as a title-only header until it gets its own
        // branch.
        return when (viewType) {
            BadgeType.SMALL -> smallHolder(parent)
            BadgeType.SMALL_TWO_COLUMNS -> smallTwoColumnsHolder(parent)
            BadgeType.SMALL_REGION -> smallRegionHolder(parent)
            BadgeType.SMALL_REGION_2 -> smallRegion2Holder(parent)
            BadgeType.BIG_REGION -> bigRegionHolder(parent)
            BadgeType.BIG_REGION_2 -> bigRegion2Holder(parent)
            BadgeType.SMALL_KICKER -> smallKickerHolder(parent)
            BadgeType.SMALL_KICKER_2 -> smallKicker2Holder(parent)
            BadgeType.SMALL_DARK -> smallDarkHolder(parent)
            BadgeType.SMALL_NO_IMAGE -> noImageHolder(parent)
            BadgeType.SMALL_NO_IMAGE_2 -> noImageHolder2(parent)
            BadgeType.SMALL_NO_IMAGE_LEFT_LINE -> noImageLeftLineHolder(parent)
            BadgeType.SMALL_NO_IMAGE_LEFT_LINE_2 -> noImageLeftLineHolder2(parent)
            BadgeType.SMALL_DARK_TABLET -> smallDarkTabletHolder(parent)
            BadgeType.SMALL_DARK_TABLET_2_COLUMNS -> smallDarkTablet2ColumnsHolder(parent)
            BadgeType.MEDIUM -> mediumHolder(parent)
            BadgeType.MEDIUM_TWO_COLUMNS -> mediumTwoColumnsHolder(parent)
            BadgeType.MEDIUM_CARD -> mediumCardHolder(parent)
            BadgeType.MEDIUM_CARD_TWO_COLUMNS -> mediumCardTwoColumnsHolder(parent)
            // MEDIUM_DARK gets exactly the same layout and slots as MEDIUM.
            BadgeType.MEDIUM_DARK -> mediumHolder(parent)
            BadgeType.BIG -> bigHolder(parent)
            BadgeType.XXL -> xxlHolder(parent)
            BadgeType.VIDEO_EMBEDED_LIST -> videoEmbeddedListHolder(parent)
            BadgeType.VIDEO_EMBEDED_MAGAZINE -> videoEmbeddedMagazineHolder(parent)
            BadgeType.NEW_CONTENT_CHECKBOX -> newContentCheckboxHolder(parent)
            BadgeType.EN_CONTINU -> enContinuHolder(parent)
            BadgeType.BOOKMARK -> bookmarkHolder(parent)
            BadgeType.HEADER_CARD -> headerCardHolder(parent)
            BadgeType.HEADER_MEDIA -> headerMediaHolder(parent)
            BadgeType.HEADER_MEDIA_DARK -> headerMediaDarkHolder(parent)
            BadgeType.MEDIA_SMALL -> mediaSmallHolder(parent)
            BadgeType.MEDIA_BIG -> mediaBigHolder(parent)
            BadgeType.CHAPPATE -> chappateHolder(parent)
            BadgeType.AD_ITEM -> adItemHolder(parent)
            BadgeType.DOSSIER_BIG -> dossierBigHolder(parent)
            BadgeType.SUBCATEGORY_SMALL -> subcategorySmallHolder(parent)
            BadgeType.PODCAST_CUSTOM -> podcastCustomHolder(parent)
            else -> defaultHolder(parent)
        }
    }

}
