package ch.welvalia.di.component;

import ch.welvalia.di.module.SplashModule;
import ch.welvalia.ui.account.CreateAccountDialogFragment;
import ch.welvalia.ui.activity.GalleryActivity;
import ch.welvalia.ui.activity.SplashActivity;
import ch.welvalia.ui.activity.author.AuthorActivity;
import ch.welvalia.ui.activity.detail.DetailActivity;
import ch.welvalia.ui.activity.main.MainActivity;
import ch.welvalia.ui.activity.main.SubcategoryActivity;
import ch.welvalia.ui.activity.webview.DetailWebViewActivity;
import ch.welvalia.ui.activity.webview.WebViewActivity;
import ch.welvalia.ui.detail.view.DefinitionBottomSheetDialog;
import ch.welvalia.ui.fragment.BookmarksFragment;
import ch.welvalia.ui.fragment.DetailFragment;
import ch.welvalia.ui.fragment.MenuFragment;
import ch.welvalia.ui.fragment.SearchLTFragment;
import ch.welvalia.ui.fragment.list.ListFragment;
import ch.welvalia.ui.subscribe.SubscriptionDialogFragment;

/**
 * Each inject method fills the injected members of an already created screen or dialog; those
 * members stay unset until it runs.
 */
public interface ActivityComponent {
    void injectSplashActivity(SplashActivity app);

    void injectDetailActivity(DetailActivity app);

    void injectAuthorActivity(AuthorActivity app);

    void injectSubcategoryActivity(SubcategoryActivity app);

    void injectSearchLTFragment(SearchLTFragment app);

    void injectDetailWebViewActivity(DetailWebViewActivity app);

    void injectWebViewActivity(WebViewActivity app);

    void injectCreateAccountDialogFragment(CreateAccountDialogFragment app);

    void injectMenuFragment(MenuFragment app);

    void injectBookmarksFragment(BookmarksFragment app);

    void injectListFragment(ListFragment app);

    void injectMainActivity(MainActivity app);

    void injectDetailFragment(DetailFragment app);

    void injectSubscriptionDialogFragment(SubscriptionDialogFragment app);

    void injectDefinitionBottomSheetDialog(DefinitionBottomSheetDialog app);

    void injectGalleryActivity(GalleryActivity app);

    /**
     * setModule must be called before build(); ActivityComponentFactory supplies the shared
     * SplashModule instance.
     */
    interface Builder {
        void setModule(SplashModule module);

        ActivityComponent build();
    }
}
