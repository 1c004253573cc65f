/*
 * Provides billing and issue-mapping objects, all unscoped, so each injection gets new ones. The
 * Builder binding and the facade each call newBuilder with pending purchases enabled on their own.
 * The facade never receives the builder from provideBillingClient, and neither builder is built
 * here.
 */
package com.evsanor.pressreader.android.di

import android.content.Context

import com.android.billingclient.api.BillingClient
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToGetIssuesMapper
import com.evsanor.pressreader.android.iap.BillingServiceFacade

import dagger.Module
import dagger.Provides

@Module
class PaymentFlowModule {

    @Provides
    fun provideBillingClient(context: Context): BillingClient.Builder {
        return BillingClient.newBuilder(context).enablePendingPurchases()
    }

    @Provides
    fun provideBillingServiceFacade(context: Context): BillingServiceFacade {
        return BillingServiceFacade(BillingClient.newBuilder(context).enablePendingPurchases())
    }

    @Provides
    fun provideMapper(): XmlNodeToGetIssuesMapper {
        return XmlNodeToGetIssuesMapper()
    }
}
