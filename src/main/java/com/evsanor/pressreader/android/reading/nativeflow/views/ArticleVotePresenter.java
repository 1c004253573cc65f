/*
 * Each presenter wires one article's vote views once, at construction: taps on the up and down
 * buttons post a +1 or -1 vote through the social data service, and a bus subscription filtered to
 * the article's id repaints the views from the counts each event carries. The caller's
 * CompositeDisposable holds both the vote requests and the event subscription, so clearing it
 * stops them together.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.SocialDataService;
import com.evsanor.pressreader.android.reading.nativeflow.events.ArticleVoteEvent;
import com.evsanor.pressreader.android.rx.RxBus;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Binds an article's vote control (the up/down buttons, and optionally the bar split by the
 * counts and the count texts): a tap sends the vote, and every ArticleVoteEvent of the article
 * redraws the control. Its subscriptions live in the caller's container.
 */
public class ArticleVotePresenter {

    @Inject
    SocialDataService mSocialService;

    private final Article mArticle;
    private final View mView;
    private final boolean mShowBar;
    private final boolean mShowCounts;

    public ArticleVotePresenter(Article article, View view, CompositeDisposable subscription, boolean showBar, boolean showCounts) {
        // Runs first so that mSocialService is set before any tap can reach vote().
        ServiceLocator.getInstance().getServiceComponent().inject(this);
        mArticle = article;
        mView = view;
        mShowBar = showBar;
        mShowCounts = showCounts;
        view.findViewById(R.id.vote_up).setOnClickListener(v -> vote(1, subscription));
        view.findViewById(R.id.vote_down).setOnClickListener(v -> vote(-1, subscription));
        // Only events whose id is non-null and equal to this article's id pass, so an article with
        // a null id is never repainted by events; the votes array is read as user vote, likes,
        // hates, and drawing happens on the main thread.
        subscription.add(RxBus.getDefault().observerFor(ArticleVoteEvent.class)
                .filter(event -> event.getBaseLongArticleId() != null && event.getBaseLongArticleId().equals(article.getBaseLongArticleId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> update(event.getVotes()[0], event.getVotes()[1], event.getVotes()[2]), Timber::e));
        // The first paint uses the vote and counts stored on the article itself.
        update(article.getVoteUser(), article.getVoteLikeCount(), article.getVoteHateCount());
    }

    private void vote(int vote, CompositeDisposable subscription) {
        // the vote already cast is not sent again
        if (mArticle.getVoteUser() == vote) {
            return;
        }
        // The request runs on the io scheduler and its completion is ignored; nothing here redraws
        // the views, which change only when a matching ArticleVoteEvent arrives.
        subscription.add(mSocialService.articleVote(mArticle, vote, ServiceLocator.getInstance().getServiceManager().getPreferredService())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Timber::e));
    }

    /**
     * A vote of 1 tints the up arrow green and -1 the down arrow red; any other value leaves both
     * in the default color. The bar is shown only when mShowBar is set and likes plus hates is
     * above zero; with 3 likes and 1 hate the two segments share its space 3:1 by weight. The
     * count texts are filled even while their layout is hidden.
     */
    private void update(int vote, int likes, int hates) {
        int defaultColor = ContextCompat.getColor(mView.getContext(), R.color.colorOnSecondary);
        ((ImageView) mView.findViewById(R.id.vote_up)).setColorFilter(vote == 1 ? ContextCompat.getColor(mView.getContext(), R.color.green) : defaultColor);
        ((ImageView) mView.findViewById(R.id.vote_down)).setColorFilter(vote == -1 ? ContextCompat.getColor(mView.getContext(), R.color.red) : defaultColor);

        View bar = mView.findViewById(R.id.vote_bar);
        bar.setVisibility(mShowBar && likes + hates > 0 ? View.VISIBLE : View.GONE);
        setWeight(mView.findViewById(R.id.vote_bar_up), likes);
        setWeight(mView.findViewById(R.id.vote_bar_down), hates);

        mView.findViewById(R.id.vote_bar_text_layout).setVisibility(mShowCounts ? View.VISIBLE : View.GONE);
        ((TextView) mView.findViewById(R.id.vote_bar_up_text)).setText(mView.getResources().getString(R.string.bump_it_counter, likes));
        ((TextView) mView.findViewById(R.id.vote_bar_down_text)).setText(mView.getResources().getString(R.string.dump_it_counter, hates));
    }

    private static void setWeight(View view, int weight) {
        // The cast needs the view's params to be LinearLayout ones; setting them back makes the
        // new weight take effect.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = weight;
        view.setLayoutParams(params);
    }
}
