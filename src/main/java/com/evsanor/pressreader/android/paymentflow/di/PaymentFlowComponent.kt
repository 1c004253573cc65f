/*
 * Dagger graph for the payment screens: it takes bindings from the view-model factory, payment
 * view-model and payment flow modules, gets the rest from CoreDependencies, and field-injects the
 * two payment fragments.
 */
package com.evsanor.pressreader.android.paymentflow.di

import com.evsanor.pressreader.android.di.CoreDependencies
import com.evsanor.pressreader.android.di.PaymentFlowModule
import com.evsanor.pressreader.android.di.ViewModelFactoryProviderModule
import com.evsanor.pressreader.android.paymentflow.fragment.PaymentOptionsFragment
import com.evsanor.pressreader.android.paymentflow.ui.PremiumLandingFragment

import dagger.Component

import javax.inject.Singleton

@Component(
    modules = [ViewModelFactoryProviderModule::class, PaymentViewModelModule::class, PaymentFlowModule::class],
    dependencies = [CoreDependencies::class]
)
@Singleton
interface PaymentFlowComponent {

    companion object {

        /**
         * A built component must be assigned here before either fragment calls inject, because
         * reading this lateinit property earlier throws.
         */
        lateinit var component: PaymentFlowComponent
    }

    fun inject(fragment: PaymentOptionsFragment)

    fun inject(fragment: PremiumLandingFragment)
}
