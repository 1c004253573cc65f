/*
 * Declares the injection entry points for the app's screens: activities, fragments and dialogs.
 * Each receives its dependencies through a matching inject() overload. The nested Builder sets up
 * a component: it takes the SplashModule first and then produces the component with build().
 * ActivityComponentFactory obtains this Builder from the application component.
 */
package ch.welvalia.di.component;

import ch.welvalia.di.module.SplashModule;
import ch.welvalia.ui.account.CreateAccountDialogFragment;
import ch.welvalia.ui.activity.GalleryActivity;
import ch.welvalia.ui.activity.SplashActivity;
import ch.welvalia.ui.activity.author.AuthorActivity;
import ch.welvalia.ui.activity.detail.DetailActivity;
import ch.welvalia.ui.activity.main.MainActivity;
import ch.welvalia.ui.activity.main.SubcategoryActivity;
import ch.welvalia.ui.activity.search.SearchActivity;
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
 * Java picks an inject() overload by the argument's compile-time type, so a call needs a reference
 * typed exactly as one of the listed classes.
 */
public interface ActivityComponent {
    void inject(SplashActivity app);

    void inject(DetailActivity app);

    void inject(AuthorActivity app);

    void inject(SubcategoryActivity app);

    void inject(SearchLTFragment app);

    void inject(DetailWebViewActivity app);

    void inject(WebViewActivity app);

    void inject(CreateAccountDialogFragment app);

    void inject(MenuFragment app);

    void inject(BookmarksFragment app);

    void inject(ListFragment app);

    void inject(MainActivity app);

    void inject(DetailFragment app);

    void inject(SubscriptionDialogFragment app);

    void inject(DefinitionBottomSheetDialog app);

    void inject(GalleryActivity app);

    void inject(SearchActivity app);

    /**
     * splashModule must be called before build(); ActivityComponentFactory supplies the shared
     * SplashModule instance.
     */
    interface Builder {
        /**
         * The module object is passed in from outside instead of being created by the builder, so
         * every component built this way shares one SplashModule.
         */
        void splashModule(SplashModule module);

        ActivityComponent build();
    }
}
