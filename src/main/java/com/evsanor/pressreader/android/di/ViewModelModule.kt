/*
 * Registers each ViewModel in the class-keyed map that ViewModelFactory reads. Each @Binds with
 * @IntoMap adds a Provider entry under its @ViewModelKey class, and that provider builds the
 * ViewModel through its @Inject constructor. A ViewModel not listed here is unknown to the
 * factory, unless a listed key is a subclass of it. The module also binds the factory to the
 * ViewModelProvider.Factory interface.
 */
package com.evsanor.pressreader.android.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evsanor.pressreader.android.core.autodelivery.viewmodel.AutoDeliveryViewModel
import com.evsanor.pressreader.android.devicemanagement.DeviceManagementViewModel
import com.evsanor.pressreader.android.fragment.ArticleDetailsViewModel
import com.evsanor.pressreader.android.paymentflow.PremiumConfirmationViewModel
import com.evsanor.pressreader.android.reading.nativeflow.comments.ui.CommentsThreadDialogViewModel
import com.evsanor.pressreader.android.ui.about.AboutViewModel
import com.evsanor.pressreader.android.userinterests.EmptyUserInterestsViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    /**
     * The entries are unscoped, so each provider call builds a new instance. ViewModelProvider
     * only calls the factory when its store has no instance for that key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ArticleDetailsViewModel::class)
    protected abstract fun bindArticleDetailsViewModel(viewModel: ArticleDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CommentsThreadDialogViewModel::class)
    protected abstract fun commentsThreadDialogViewModel(viewModel: CommentsThreadDialogViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AboutViewModel::class)
    protected abstract fun bindAboutViewModel(viewModel: AboutViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EmptyUserInterestsViewModel::class)
    protected abstract fun bindEmptyUserInterestsViewModel(viewModel: EmptyUserInterestsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DeviceManagementViewModel::class)
    protected abstract fun bindDeviceManagementViewModel(viewModel: DeviceManagementViewModel): ViewModel

    /**
     * The map key comes from the annotation, so the parameter name has no effect on lookup.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PremiumConfirmationViewModel::class)
    protected abstract fun premiumConfirmationViewModel(paymentLandingVM: PremiumConfirmationViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(AutoDeliveryViewModel::class)
    protected abstract fun bindAutoDeliveryViewModel(viewModel: AutoDeliveryViewModel): ViewModel

    /**
     * Exposes the map-backed factory wherever a ViewModelProvider.Factory is injected.
     */
    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
