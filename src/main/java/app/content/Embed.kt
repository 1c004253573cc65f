package app.content

import java.io.Serializable

/**
 * An embedded content block.
 * @param url The url of the embedded content.
 * @param isIframe Whether the embed is an iframe.
 * @param height Percentage height. Controls aspect ratio. Default = 16:9.
 * @param isPaywall Whether the embed is a paywall.
 * @param layerType Layer type to render with.
 */
data class Embed(
        val url: String,
        val isIframe: Boolean = false,
        val height: String = "56.25%",
        val isPaywall: Boolean = true,
        val layerType: Int = 2,
        val postDataString: String = ""
) : TableCellBlock, Serializable
