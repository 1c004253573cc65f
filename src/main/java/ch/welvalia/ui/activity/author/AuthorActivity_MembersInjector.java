/*
 * Fills the dependency fields of an existing AuthorActivity from seven stored providers. A caller
 * obtains the injector through create or the constructor, then calls injectMembers once per
 * activity instance. That call takes one value from every provider and writes it into the matching
 * field. The three fields AuthorActivity inherits from BaseActivity2 are set through
 * BaseActivity_MembersInjector's static setters, and the four declared on AuthorActivity itself
 * are set through the static inject methods here. Apart from the providers, no state is kept
 * between calls.
 */
package ch.welvalia.ui.activity.author;

import ch.welvalia.internal.analytics.base.AnalyticsHub;
import ch.welvalia.ui.activity.base.BaseActivity_MembersInjector;
import ch.welvalia.ui.author.renderer.AuthorRenderer;
import ch.welvalia.ui.subscribe.SubscriptionButtonManager;

import app.review.ReviewPrompter;
import app.usecase.AuthorUseCase;
import account.CreateAccountPrompter;
import auth.AuthManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AuthorActivity_MembersInjector implements MembersInjector<AuthorActivity> {
  /**
   * Holds providers rather than values, so every injectMembers call asks them again. Whether that
   * yields a fresh or a shared object depends on how each binding is set up, not on this class.
   */
  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<AuthManager> authProvider;

  private final Provider<ReviewPrompter> welvaLiaAppReviewProvider;

  private final Provider<AuthorUseCase> getAuthorDetailsUseCaseProvider;

  private final Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider;

  private final Provider<CreateAccountPrompter> createAccountDialogManagerProvider;

  private final Provider<AuthorRenderer> authorRendererProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public AuthorActivity_MembersInjector(
      Provider<AnalyticsHub> analyticsProvider, Provider<AuthManager> authProvider,
      Provider<ReviewPrompter> welvaLiaAppReviewProvider,
      Provider<AuthorUseCase> getAuthorDetailsUseCaseProvider,
      Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider,
      Provider<CreateAccountPrompter> createAccountDialogManagerProvider,
      Provider<AuthorRenderer> authorRendererProvider) {
    this.analyticsProvider = analyticsProvider;
    this.authProvider = authProvider;
    this.welvaLiaAppReviewProvider = welvaLiaAppReviewProvider;
    this.getAuthorDetailsUseCaseProvider = getAuthorDetailsUseCaseProvider;
    this.subscriptionButtonManagerProvider = subscriptionButtonManagerProvider;
    this.createAccountDialogManagerProvider = createAccountDialogManagerProvider;
    this.authorRendererProvider = authorRendererProvider;
  }

  /**
   * Static entry point equivalent to the constructor; the seven providers are passed in the same
   * order.
   */
  public static MembersInjector<AuthorActivity> create(
      Provider<AnalyticsHub> analyticsProvider, Provider<AuthManager> authProvider,
      Provider<ReviewPrompter> welvaLiaAppReviewProvider,
      Provider<AuthorUseCase> getAuthorDetailsUseCaseProvider,
      Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider,
      Provider<CreateAccountPrompter> createAccountDialogManagerProvider,
      Provider<AuthorRenderer> authorRendererProvider) {
    return new AuthorActivity_MembersInjector(analyticsProvider, authProvider, welvaLiaAppReviewProvider, getAuthorDetailsUseCaseProvider, subscriptionButtonManagerProvider, createAccountDialogManagerProvider, authorRendererProvider);
  }

  @Override
  public void injectMembers(AuthorActivity instance) {
    // Inherited fields are set first, via the base injector's static setters. Passing an
    // AuthorActivity to them compiles only because AuthorActivity is a BaseActivity2 subtype, so
    // changing that hierarchy breaks these three lines.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
    BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, welvaLiaAppReviewProvider.get());
    // Then the fields declared on AuthorActivity. Each get() runs right before its own write, so
    // if a provider throws, the fields already written stay set and the later ones keep their
    // previous values.
    injectGetAuthorDetailsUseCase(instance, getAuthorDetailsUseCaseProvider.get());
    injectSubscriptionButtonManager(instance, subscriptionButtonManagerProvider.get());
    injectCreateAccountDialogManager(instance, createAccountDialogManagerProvider.get());
    injectAuthorRenderer(instance, authorRendererProvider.get());
  }

  /**
   * Writes the field directly, so AuthorActivity.getAuthorDetailsUseCase must not be private;
   * AuthorActivity is in this package, so package access is enough. The annotation records which
   * field the method targets, and the three setters below follow the same pattern.
   */
  @InjectedFieldSignature("ch.welvalia.ui.activity.author.AuthorActivity.getAuthorDetailsUseCase")
  public static void injectGetAuthorDetailsUseCase(AuthorActivity instance,
      AuthorUseCase getAuthorDetailsUseCase) {
    // The argument is stored as given, null included, and replaces any earlier value.
    instance.getAuthorDetailsUseCase = getAuthorDetailsUseCase;
  }

  @InjectedFieldSignature("ch.welvalia.ui.activity.author.AuthorActivity.subscriptionButtonManager")
  public static void injectSubscriptionButtonManager(AuthorActivity instance,
      SubscriptionButtonManager subscriptionButtonManager) {
    instance.subscriptionButtonManager = subscriptionButtonManager;
  }

  @InjectedFieldSignature("ch.welvalia.ui.activity.author.AuthorActivity.createAccountDialogManager")
  public static void injectCreateAccountDialogManager(AuthorActivity instance,
      CreateAccountPrompter createAccountDialogManager) {
    instance.createAccountDialogManager = createAccountDialogManager;
  }

  @InjectedFieldSignature("ch.welvalia.ui.activity.author.AuthorActivity.authorRenderer")
  public static void injectAuthorRenderer(AuthorActivity instance,
      AuthorRenderer authorRenderer) {
    instance.authorRenderer = authorRenderer;
  }
}
