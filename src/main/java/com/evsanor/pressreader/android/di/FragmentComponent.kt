/*
 * Declares the graph that fills the @Inject members of the listed fragments, combining the view
 * model, device management and payment modules with objects taken from a CoreDependencies
 * instance. Each inject overload is chosen by the argument's static type, so only the members
 * declared on that type and its supertypes are injected, not those of a subclass.
 * FragmentInjection holds a nullable slot of this type.
 */
package com.evsanor.pressreader.android.di

import com.evsanor.pressreader.android.core.autodelivery.ui.AutoDeliveryFragment
import com.evsanor.pressreader.android.devicemanagement.DeviceManagementFragment
import com.evsanor.pressreader.android.fragment.ArticleDetailsFragment
import com.evsanor.pressreader.android.paymentflow.PremiumConfirmationFragment
import com.evsanor.pressreader.android.reading.nativeflow.comments.ui.CommentsThreadDialogFragment
import com.evsanor.pressreader.android.ui.about.AboutFragment
import com.evsanor.pressreader.android.userinterests.EmptyUserInterestsFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [ViewModelModule::class, CustomViewModelModule::class, PaymentFlowModule::class],
    dependencies = [CoreDependencies::class]
)
interface FragmentComponent {
    fun inject(autoDeliveryFragment: AutoDeliveryFragment)
    fun inject(deviceManagementFragment: DeviceManagementFragment)
    fun inject(articleDetailsFragment: ArticleDetailsFragment)
    fun inject(premiumConfirmationFragment: PremiumConfirmationFragment)
    fun inject(aboutFragment: AboutFragment)
    fun inject(emptyUserInterestsFragment: EmptyUserInterestsFragment)
    fun inject(commentsThreadDialogFragment: CommentsThreadDialogFragment)
}
