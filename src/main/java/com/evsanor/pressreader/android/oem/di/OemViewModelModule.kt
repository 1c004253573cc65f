/*
 * Registers the OEM build's view models with Dagger as entries of one multibound map from
 * view-model class to view model. Each @Binds @IntoMap method adds one entry, keyed by the class
 * in its @ViewModelKey, and the value is the concrete view model typed as ViewModel. The map is
 * then available to whatever in the graph injects it.
 */
package com.evsanor.pressreader.android.oem.di

import androidx.lifecycle.ViewModel

import com.evsanor.pressreader.android.di.ViewModelKey
import com.evsanor.pressreader.android.oem.MainViewModel
import com.evsanor.pressreader.android.oem.authentication.socialsignin.SocialSignInViewModel
import com.evsanor.pressreader.android.oem.collection.vm.CollectionViewViewModel
import com.evsanor.pressreader.android.oem.collections.vm.CollectionsViewModel
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragmentViewModel
import com.evsanor.pressreader.android.oem.home.vm.OemHomeViewModel
import com.evsanor.pressreader.android.oem.onboarding.vm.OemOnboardingViewModel
import com.evsanor.pressreader.android.oem.paymentoptions.vm.BundlePaymentOptionsViewModel
import com.evsanor.pressreader.android.paymentflow.PaymentViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class OemViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    protected abstract fun bindMainViewModel(viewModel: MainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaymentViewModel::class)
    protected abstract fun bindPaymentViewModel(viewModel: PaymentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OemOnboardingViewModel::class)
    protected abstract fun bindOemOnboardingViewModel(viewModel: OemOnboardingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OemHomeViewModel::class)
    protected abstract fun bindOemHomeViewModel(viewModel: OemHomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CollectionViewViewModel::class)
    protected abstract fun bindCollectionViewViewModel(viewModel: CollectionViewViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CollectionsViewModel::class)
    protected abstract fun bindCollectionsViewModel(viewModel: CollectionsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BundlePaymentOptionsViewModel::class)
    protected abstract fun bindBundlePaymentOptionsViewModel(viewModel: BundlePaymentOptionsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SocialSignInViewModel::class)
    protected abstract fun bindSocialSignInViewModel(viewModel: SocialSignInViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MoreFragmentViewModel::class)
    protected abstract fun bindMoreFragmentViewModel(viewModel: MoreFragmentViewModel): ViewModel
}
