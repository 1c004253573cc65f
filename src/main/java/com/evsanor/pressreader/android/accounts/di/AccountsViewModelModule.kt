/*
 * Adds six ViewModel bindings to a Dagger multibound map, each keyed by the class given in its
 * @ViewModelKey, so a component that installs this module, such as AccountsComponent, can supply a
 * ViewModel by its class. The methods are abstract and never called, because Dagger reads them
 * when it generates code.
 */
package com.evsanor.pressreader.android.accounts.di

import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationViewModel
import com.evsanor.pressreader.android.accounts.authorization.fragments.EmailConsentViewModel
import com.evsanor.pressreader.android.accounts.registration.fragment.RegistrationViewModel
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsViewModel
import com.evsanor.pressreader.android.accounts.settings.fragment.list.AccountsViewModel
import com.evsanor.pressreader.android.accounts.settings.fragment.menu.AccountsMenuViewModel
import com.evsanor.pressreader.android.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class AccountsViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(AccountsViewModel::class)
    protected abstract fun bindAccountsViewModel(viewModel: AccountsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AuthorizationViewModel::class)
    protected abstract fun bindAuthorizationViewModel(viewModel: AuthorizationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RegistrationViewModel::class)
    protected abstract fun bindRegistrationViewModel(viewModel: RegistrationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AccountsMenuViewModel::class)
    protected abstract fun bindAccountsMenuViewModel(viewModel: AccountsMenuViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AccountDetailsViewModel::class)
    protected abstract fun bindAccountDetailsViewModel(viewModel: AccountDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EmailConsentViewModel::class)
    protected abstract fun bindEmailConsentViewModel(viewModel: EmailConsentViewModel): ViewModel
}
