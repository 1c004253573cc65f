/*
 * Sets three dependencies on an already created MenuFragment: a CategoryMenuPresenter, a
 * MainNavigator and a SearchManager. Each one is held as a Provider and fetched only when
 * injectMembers runs. The fetched value is then handed to a static per-field setter that writes
 * straight into the fragment's field. The static setters can also be called on their own to set a
 * single field without going through the providers.
 */
package ch.welvalia.ui.fragment;

import ch.welvalia.ui.activity.main.navigation.MainNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.category.menu.CategoryMenuPresenter;

import search.SearchManager;

@DaggerGenerated
@QualifierMetadata
public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<CategoryMenuPresenter> mainMenuPresenterProvider;

  /**
   * Supplies a MainNavigator, and the fragment field it fills is named bottomNavigationPresenter.
   */
  private final Provider<MainNavigator> bottomNavigationPresenterProvider;

  private final Provider<SearchManager> searchManagerProvider;

  public MenuFragment_MembersInjector(Provider<CategoryMenuPresenter> mainMenuPresenterProvider,
      Provider<MainNavigator> bottomNavigationPresenterProvider,
      Provider<SearchManager> searchManagerProvider) {
    this.mainMenuPresenterProvider = mainMenuPresenterProvider;
    this.bottomNavigationPresenterProvider = bottomNavigationPresenterProvider;
    this.searchManagerProvider = searchManagerProvider;
  }

  /**
   * Stores the providers without calling any of them, so a null provider only fails later, when
   * injectMembers calls get() on it.
   */
  public static MembersInjector<MenuFragment> create(
      Provider<CategoryMenuPresenter> mainMenuPresenterProvider,
      Provider<MainNavigator> bottomNavigationPresenterProvider,
      Provider<SearchManager> searchManagerProvider) {
    return new MenuFragment_MembersInjector(mainMenuPresenterProvider, bottomNavigationPresenterProvider, searchManagerProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // Fields are set in the order presenter, navigator, search manager; if one provider's get()
    // throws, the fields after it stay unassigned while the earlier ones keep their new values.
    injectMainMenuPresenter(instance, mainMenuPresenterProvider.get());
    injectBottomNavigationPresenter(instance, bottomNavigationPresenterProvider.get());
    injectSearchManager(instance, searchManagerProvider.get());
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.MenuFragment.mainMenuPresenter")
  public static void injectMainMenuPresenter(MenuFragment instance,
      CategoryMenuPresenter mainMenuPresenter) {
    // This is a plain field write, so MenuFragment's field must be visible to this package rather
    // than private; any existing value is overwritten and null is stored unchecked.
    instance.mainMenuPresenter = mainMenuPresenter;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.MenuFragment.bottomNavigationPresenter")
  public static void injectBottomNavigationPresenter(MenuFragment instance,
      MainNavigator bottomNavigationPresenter) {
    instance.bottomNavigationPresenter = bottomNavigationPresenter;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.MenuFragment.searchManager")
  public static void injectSearchManager(MenuFragment instance, SearchManager searchManager) {
    instance.searchManager = searchManager;
  }
}
