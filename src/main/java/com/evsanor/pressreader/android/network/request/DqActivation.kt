/*
 * Account details for a service; DqRequest writes them into authentication elements, and isValid
 * gates its check.
 */
package com.evsanor.pressreader.android.network.request

data class DqActivation(
        val serviceName: String,
        val userName: String?,
        val activationNumber: String?,
        val serverUrl: String?,
        val isValid: Boolean)
