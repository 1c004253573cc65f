package com.evsanor.pressreader.android.accounts.thirdparty.di

import android.content.Context
import com.evsanor.pressreader.android.accounts.thirdparty.providers.FinancialTimes
import com.evsanor.pressreader.android.accounts.thirdparty.providers.Twitter
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository

/**
 * Holds what the native social sign-in providers need: the application context and the client
 * configuration repository they register with (ClientConfigRepository.registerNativeNetwork): the
 * providers of accounts.thirdparty.providers in this build, of which the client configuration shows
 * the ones it lists.
 */
object SocialSignInComponent {

    lateinit var context: Context
        private set

    lateinit var clientConfigRepository: ClientConfigRepository
        private set

    @JvmStatic
    fun init(context: Context, clientConfigRepository: ClientConfigRepository) {
        this.context = context.applicationContext
        this.clientConfigRepository = clientConfigRepository
        clientConfigRepository.registerNativeNetwork(FinancialTimes())
        clientConfigRepository.registerNativeNetwork(Twitter(this.context))
    }
}
