/*
 * Dagger component that builds the dependency graph for the OEM screens. It takes its upstream
 * bindings from CoreDependencies, which DependencyLocator supplies from
 * ServiceInjection.component, and adds the listed feature modules. Each inject method fills the
 * @Inject members of one screen or factory class. Callers reach the built component through
 * DependencyLocator.component, which stays null until DependencyLocator.initInstance has finished.
 */
package com.evsanor.pressreader.android.oem.di

import com.evsanor.pressreader.android.di.ArticleLayoutManagerModule
import com.evsanor.pressreader.android.di.CoreDependencies
import com.evsanor.pressreader.android.di.PaymentFlowModule
import com.evsanor.pressreader.android.di.ViewModelFactoryProviderModule
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.authentication.socialsignin.SocialSignInFragment
import com.evsanor.pressreader.android.oem.channels.fragment.ChannelsFragment
import com.evsanor.pressreader.android.oem.collection.fragment.OemCollectionFragment
import com.evsanor.pressreader.android.oem.collections.view.CollectionsFragment
import com.evsanor.pressreader.android.oem.fragment.OemMyLibraryFragment
import com.evsanor.pressreader.android.oem.fragment.OemMyLibrarySeeAllFragment
import com.evsanor.pressreader.android.oem.fragment.OemOrderFragment
import com.evsanor.pressreader.android.oem.fragment.kym.KyMWebViewerLayout
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragment
import com.evsanor.pressreader.android.oem.home.fragment.OemHomeFragment
import com.evsanor.pressreader.android.oem.home.fragment.OemMultipleRssHomeFragment
import com.evsanor.pressreader.android.oem.onboarding.fragment.OemOnboardingFragment
import com.evsanor.pressreader.android.oem.paymentoptions.fragment.BundlePaymentOptionsFragment
import com.evsanor.pressreader.android.oem.reading.nativeflow.vh.OemHubFlowBlockViewHolderFactory

import dagger.Component

import javax.inject.Singleton

@Component(dependencies = [CoreDependencies::class], modules = [ViewModelFactoryProviderModule::class, ArticleLayoutManagerModule::class, OemViewModelModule::class, PaymentFlowModule::class, OemBooksModule::class, OemPublicationsModule::class])
@Singleton
interface AppComponent {
    // For Dagger to know what to inject to the type Main
    fun inject(main: Main)
    fun inject(controller: SocialSignInFragment)
    fun inject(controller: ChannelsFragment)
    fun inject(controller: OemCollectionFragment)
    fun inject(controller: CollectionsFragment)
    fun inject(controller: OemMyLibraryFragment)
    fun inject(controller: OemMyLibrarySeeAllFragment)
    fun inject(controller: OemOrderFragment)
    fun inject(controller: KyMWebViewerLayout)
    fun inject(controller: MoreFragment)
    fun inject(controller: OemHomeFragment)
    fun inject(controller: OemMultipleRssHomeFragment)
    fun inject(controller: OemOnboardingFragment)
    fun inject(controller: BundlePaymentOptionsFragment)
    /**
     * A view holder factory, not a fragment, also receives members injection here.
     */
    fun inject(controller: OemHubFlowBlockViewHolderFactory)
}
