/*
 * Dagger component for the accounts screens. It takes shared bindings from CoreDependencies and
 * adds the ViewModel map from AccountsViewModelModule along with ViewModelFactoryProviderModule.
 * It then fills the @Inject fields of each listed fragment through members-injection methods.
 * Because it is @Singleton, scoped bindings live as long as the one instance kept in the
 * companion.
 */
package com.evsanor.pressreader.android.accounts.di

import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationFragment
import com.evsanor.pressreader.android.accounts.authorization.fragments.EmailConsentFragment
import com.evsanor.pressreader.android.accounts.authorization.fragments.GeofencingPermissionFragment
import com.evsanor.pressreader.android.accounts.authorization.fragments.PushNotificationsFragment
import com.evsanor.pressreader.android.accounts.registration.fragment.RegistrationFragment
import com.evsanor.pressreader.android.accounts.registration.fragment.RequestAccountInfoFragment
import com.evsanor.pressreader.android.accounts.settings.fragment.ChangePasswordFragment
import com.evsanor.pressreader.android.accounts.settings.fragment.EditPersonalInfoFragment
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsFragment
import com.evsanor.pressreader.android.accounts.settings.fragment.list.AccountsFragment
import com.evsanor.pressreader.android.accounts.settings.fragment.menu.AccountsMenuFragment
import com.evsanor.pressreader.android.di.CoreDependencies
import com.evsanor.pressreader.android.di.ViewModelFactoryProviderModule
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [CoreDependencies::class],
    modules = [
        ViewModelFactoryProviderModule::class,
        AccountsViewModelModule::class
    ]
)
interface AccountsComponent {
    companion object {
        /**
         * Must be assigned the built component before any fragment calls an inject method, since
         * reading it earlier throws UninitializedPropertyAccessException; reassigning it gives
         * later injections a new set of singleton-scoped objects.
         */
        lateinit var component: AccountsComponent
    }

    /**
     * The inject overloads are told apart only by parameter type, so each fragment class can have
     * only one of them; the injectXxx methods are separate members-injection methods.
     */
    fun inject(fragment: AuthorizationFragment)

    fun injectAccountsFragment(fragment: AccountsFragment)

    fun injectAccountsMenuFragment(fragment: AccountsMenuFragment)

    fun injectAuthorizationFragment(fragment: AuthorizationFragment)

    fun injectRegistrationFragment(fragment: RegistrationFragment)

    fun injectAccountDetailsFragment(fragment: AccountDetailsFragment)

    fun inject(fragment: EmailConsentFragment)

    fun inject(fragment: RequestAccountInfoFragment)

    fun inject(fragment: ChangePasswordFragment)

    fun inject(fragment: EditPersonalInfoFragment)

    fun inject(fragment: GeofencingPermissionFragment)

    fun inject(fragment: PushNotificationsFragment)
}
