/*
 * Builds an AccountDeletionHelper for Dagger from a single AuthManager provider.
 */
package ch.welvalia.ui.account;

import account.AccountDeletionHelper;

import auth.AuthManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeleteAccountManager_Factory implements Factory<AccountDeletionHelper> {
  private final Provider<AuthManager> authProvider;

  public DeleteAccountManager_Factory(Provider<AuthManager> authProvider) {
    this.authProvider = authProvider;
  }

  // Every call creates a separate AccountDeletionHelper and calls authProvider.get() once. The
  // factory keeps no helper it has already built.
  @Override
  public AccountDeletionHelper get() {
    return newInstance(authProvider.get());
  }

  public static DeleteAccountManager_Factory create(Provider<AuthManager> authProvider) {
    return new DeleteAccountManager_Factory(authProvider);
  }

  // Builds the helper straight from a given AuthManager, without going through a provider.
  public static AccountDeletionHelper newInstance(AuthManager auth) {
    return new AccountDeletionHelper(auth);
  }
}
