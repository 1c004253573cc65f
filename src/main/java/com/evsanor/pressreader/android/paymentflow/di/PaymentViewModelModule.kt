/*
 * Adds the two payment view models to Dagger's multibound ViewModel map, each keyed by its own
 * class, so code injected with that map can look them up by class.
 */
package com.evsanor.pressreader.android.paymentflow.di

import androidx.lifecycle.ViewModel

import com.evsanor.pressreader.android.di.ViewModelKey
import com.evsanor.pressreader.android.paymentflow.PaymentViewModel
import com.evsanor.pressreader.android.paymentflow.ui.PremiumLandingViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PaymentViewModelModule {

    /**
     * Each class key may appear only once in the map; Dagger rejects a duplicate key when it
     * builds the graph.
     */
    @ViewModelKey(PaymentViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun bindPaymentFlowViewModel(paymentViewVM: PaymentViewModel): ViewModel

    @ViewModelKey(PremiumLandingViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun bindPremiumLandingViewModel(paymentLandingVM: PremiumLandingViewModel): ViewModel
}
