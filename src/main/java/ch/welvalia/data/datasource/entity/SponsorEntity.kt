/*
 * Sponsor display data in nullable fields, plus a nested call-to-action link; any field may be
 * absent.
 */
package ch.welvalia.data.datasource.entity

import androidx.annotation.Keep

@Keep
data class SponsorEntity(

    val text: String?,
    val logo: String?,
    val link: String?,
    val type: String?,
    val messageTitle: String?,
    val message: String?,
    val callToAction: LinkEntity?,
    val internalType: String?,

)
