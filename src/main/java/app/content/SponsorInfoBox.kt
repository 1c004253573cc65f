/*
 * Bundles an optional logo, title, message and Link call to action.
 */
package app.content

import model.Link

data class SponsorInfoBox(
        val logo: String?,
        val messageTitle: String?,
        val message: String?,
        val callToAction: Link?
) : ContentBlock
