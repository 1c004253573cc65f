/*
 * Turns a flow block's integer view type into a view holder for the given parent through one
 * switch in createViewHolder. Several types share one holder class, and the composite article
 * layouts are grouped by hundreds into the two-, three- and four-column layout packages. Java
 * holders are built by their static create, while Kotlin ones are reached through Companion. The
 * factory keeps no state, and a type with no case yields null.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh;

import android.view.ViewGroup;

/**
 * Makes the view holder of each flow block type (FlowBlock.TYPE_*): loading rows, section rows,
 * articles, the composite article layouts (2xx, 3xx, 4xx), ads, page sets, interests and the
 * debug rows. Screens that show some types differently subclass it. Null for a type it does not
 * know.
 */
public class FlowBlockViewHolderFactory {

    /**
     * The parent is passed unchanged to each holder's create, and viewType alone picks the branch.
     * The wildcard FlowItemViewHolder return type lets one method return holders of every block
     * kind.
     */
    public FlowItemViewHolder<?> createViewHolder(ViewGroup parent, int viewType) {
        // Types drawn by the same holder fall through to one return. For example, 104 lands in the
        // article group and yields the same ArticleViewHolder as type 2.
        switch (viewType) {
            // The negative types all come from LoadingViewHolder: -2 and -5 share the plain
            // holder, while -3 and -4 get its full-screen and manual-loading variants.
            case -2:
            case -5:
                return LoadingViewHolder.create(parent);
            case -3:
                return LoadingViewHolder.createFullScreen(parent);
            case -4:
                return LoadingViewHolder.createManualLoading(parent);
            // Types 1 and 10 share one holder class, so any difference between them must come from
            // the block bound to it, not from the holder.
            case 1:
            case 10:
                return HomeFeedSectionFlowObjectViewHolder.create(parent);
            // Type 2 and the six types 101 through 106 all yield ArticleViewHolder. The 1xx range
            // is the only hundreds range here that maps to a single class rather than one class
            // per type.
            case 2:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
                return ArticleViewHolder.Companion.create(parent);
            // Types 5 through 9 each map to their own holder: empty result, end of stream,
            // campaign gift, page set and ad block.
            case 5:
                return EmptyResultViewHolder.create(parent);
            case 6:
                return EndOfStreamViewHolder.create(parent);
            case 7:
                return CampaignGiftViewHolder.create(parent);
            case 8:
                return PageSetViewHolder.create(parent);
            case 9:
                return AdBlockViewHolder.create(parent);
            // Holders written in Kotlin keep create on their companion object, so Java reaches
            // them as Companion.create. Java holders such as EmptyResultViewHolder use a plain
            // static create.
            case 11:
                return HomeFeedSectionContinueViewHolder.Companion.create(parent);
            case 14:
                return RecommendedViewHolder.create(parent);
            case 15:
                return PublicationHeaderBlockViewHolder.Companion.create(parent);
            case 24:
                return InterestsHeaderViewHolder.Companion.create(parent);
            case 25:
                return InterestsViewHolder.Companion.create(parent);
            // The hundreds digit matches the column package the class comes from, so 205 gives
            // twoColumn.FourArticlesOneLargeTwoSmallImages.
            case 201:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.twoColumn.TwoArticlesWithImages.Companion.create(parent);
            case 202:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.twoColumn.SingleArticle.Companion.create(parent);
            // Full package names are written because the same simple names exist in more than one
            // column package, such as TwoArticlesNoImages in twoColumn (203) and threeColumn
            // (307). Single imports could not bring in both.
            case 203:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.twoColumn.TwoArticlesNoImages.Companion.create(parent);
            case 204:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.twoColumn.ThreeArticlesOneLargeImage.Companion.create(parent);
            case 205:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.twoColumn.FourArticlesOneLargeTwoSmallImages.Companion.create(parent);
            case 206:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.twoColumn.ThreeArticlesTwoSmallImages.Companion.create(parent);
            case 207:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.twoColumn.FourArticlesThreeSmallImages.Companion.create(parent);
            case 208:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.twoColumn.SingleArticleRightImage.Companion.create(parent);
            case 209:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.twoColumn.TwoArticlesOneImage.Companion.create(parent);
            // Type 210 and type 301 both resolve a class named ThreeArticlesNoImages, but from
            // different packages, so they build different layouts.
            case 210:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.twoColumn.ThreeArticlesNoImages.Companion.create(parent);
            case 301:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn.ThreeArticlesNoImages.Companion.create(parent);
            case 302:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn.ThreeArticlesNoImagesOneNoText.Companion.create(parent);
            case 303:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn.ThreeArticlesWithImages.Companion.create(parent);
            case 304:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn.ThreeArticlesOneImage.Companion.create(parent);
            case 305:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn.ThreeArticlesTwoImages.Companion.create(parent);
            case 306:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn.OneArticleOneImage.Companion.create(parent);
            case 307:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn.TwoArticlesNoImages.Companion.create(parent);
            case 308:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn.TwoArticlesRightImage.Companion.create(parent);
            case 309:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn.TwoArticlesLeftImage.Companion.create(parent);
            case 310:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn.TwoArticlesCenterImage.Companion.create(parent);
            case 311:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn.FourArticlesTwoImages.Companion.create(parent);
            case 312:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn.FiveArticlesNoImages.Companion.create(parent);
            case 313:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn.SixArticlesWithImages.Companion.create(parent);
            case 314:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn.UpToThreeArticles.Companion.create(parent);
            // The 4xx types run from 401 to 416 in the fourColumn package. A number past the last
            // case, such as 417, falls to null.
            case 401:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn.ThreeArticlesOneImage2Side.Companion.create(parent);
            case 402:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn.FourArticlesNoImages.Companion.create(parent);
            case 403:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn.FourArticlesWithImages.Companion.create(parent);
            case 404:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn.ThreeArticlesOneImage2Column2Side.Companion.create(parent);
            case 405:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn.FiveArticlesThreeWithImagesTwoSide.Companion.create(parent);
            case 406:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn.FourArticlesTwoWithImagesTwoNoImages.Companion.create(parent);
            case 407:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn.FourArticlesTwoWithImagesTwoNoImagesLongTitles.Companion.create(parent);
            case 408:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn.EightArticlesWithImages.Companion.create(parent);
            case 409:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn.SixArticlesNoImages.Companion.create(parent);
            case 410:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn.ThreeArticlesCenterImageTwoSide.Companion.create(parent);
            case 411:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn.ThreeArticlesCenterImageTwoSideOneRow.Companion.create(parent);
            case 412:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn.ThreeArticlesNoImage.Companion.create(parent);
            case 413:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn.ThreeArticlesNoImage2SideWithImage.Companion.create(parent);
            case 414:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn.ThreeArticlesNoImageOneSideWithImage.Companion.create(parent);
            case 415:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn.ThreeArticlesNoImages2Column.Companion.create(parent);
            case 416:
                return com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn.UpToFourArticles.Companion.create(parent);
            // The debug types sit at the top of the int range, far from every other listed type.
            // Integer.MAX_VALUE - 1 is a constant expression, so it is allowed as a case label.
            case Integer.MAX_VALUE - 1:
                return DebugViewHolder.create(parent);
            case Integer.MAX_VALUE:
                return DebugUnknownViewHolder.create(parent);
            // Any type not listed, including ones a subclass adds, comes back as null rather than
            // an exception. The caller or an overriding subclass then decides what to show for it.
            default:
                return null;
        }
    }
}
