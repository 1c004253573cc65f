/*
 * Models ad units as three kinds of item: a plain banner, an inline banner with a list position,
 * and an interstitial with frequency limits and allowed sizes. Items are built either from XML
 * attributes from a SAX parser or from a Gson JSON object, through two `create` factories that
 * share one rule for choosing the kind. Each kind writes itself back to JSON in `toJson`, which
 * `toString` reuses. Placement and position strings are turned into enum values by their own
 * `fromString` methods before the kind is chosen.
 */
package com.evsanor.pressreader.android.core.advertisement

import com.google.gson.JsonObject
import org.xml.sax.Attributes

sealed class AdItem(
    val unitId: String,
    val placement: BannerPlacement,
    val position: BannerPosition
) {
    class BannerAdItem(unitId: String, placement: BannerPlacement, position: BannerPosition) :
        AdItem(unitId, placement, position) {
        /**
         * Writes placement and position by their string fields, not their enum names.
         */
        override fun toJson() = JsonObject().apply {
            addProperty("unitId", unitId)
            addProperty("placement", placement.placement)
            addProperty("position", position.position)
        }
    }

    class InterstitialBannerAdItem(
        unitId: String,
        placement: BannerPlacement,
        position: BannerPosition,
        val interstitialFirst: Int,
        val interstitialBetween: Int,
        val interstitialPerSession: Int,
        val interstitialSizes: List<Pair<Int, Int>>
    ) : AdItem(unitId, placement, position) {
        /**
         * Unlike the other kinds, the output has no position field, and sizes are joined back into
         * text, so [(320,480),(300,250)] becomes "320x480,300x250".
         */
        override fun toJson() = JsonObject().apply {
            addProperty("unitId", unitId)
            addProperty("placement", placement.placement)
            addProperty("interstitialFirst", interstitialFirst)
            addProperty("interstitialBetween", interstitialBetween)
            addProperty("interstitialPerSession", interstitialPerSession)
            addProperty("interstitialSizes", interstitialSizes.joinToString(",") {
                "${it.first}x${it.second}"
            })
        }
    }

    class InlineBannerAdItem(
        unitId: String,
        placement: BannerPlacement,
        position: BannerPosition,
        val inlinePosition: Int
    ) :
        AdItem(unitId, placement, position) {
        override fun toJson() = JsonObject().apply {
            addProperty("unitId", unitId)
            addProperty("placement", placement.placement)
            addProperty("position", position.position)
            addProperty("inlinePosition", inlinePosition)
        }

    }

    /**
     * Subclasses each override this, so the empty object is returned only if a new subclass does
     * not.
     */
    open fun toJson(): JsonObject {
        return JsonObject()
    }

    override fun toString(): String {
        return toJson().toString()
    }

    companion object {
        /**
         * Rules are checked in order: an INLINE position always gives an inline item, an
         * INTERSTITIAL position gives an interstitial item only with ARTICLE placement, and
         * everything else, including an interstitial on other placements, becomes a plain banner.
         */
        fun create(attr: Attributes): AdItem {
            val placement = BannerPlacement.fromString(attr.getValue("placement"))
            val position = BannerPosition.fromString(attr.getValue("position"))
            return when {
                // A missing numeric attribute makes getValue return null, and Integer.valueOf then
                // throws NumberFormatException.
                position == BannerPosition.INLINE -> InlineBannerAdItem(
                    attr.getValue("unitId"),
                    placement,
                    position,
                    Integer.valueOf(attr.getValue("inlinePosition"))
                )
                position == BannerPosition.INTERSTITIAL && placement == BannerPlacement.ARTICLE -> InterstitialBannerAdItem(
                    attr.getValue("unitId"),
                    placement,
                    position,
                    Integer.valueOf(attr.getValue("interstitialFirst")),
                    Integer.valueOf(attr.getValue("interstitialBetween")),
                    Integer.valueOf(attr.getValue("interstitialPerSession")),
                    attr.getValue("interstitialSizes")!!
                        .split(',').map {
                            // Each size must be "WIDTHxHEIGHT"; "320x480" yields 320 to 480, while
                            // a part without 'x' throws on parts[1].
                            val parts = it.split('x')
                            parts[0].toInt() to parts[1].toInt()
                        }
                )
                else -> BannerAdItem(attr.getValue("unitId"), placement, position)

            }
        }

        fun create(attr: JsonObject): AdItem {
            // A missing "placement" or "unitId" key makes the element lookup null, so reading it
            // as a string throws.
            val placement = BannerPlacement.fromString(attr["placement"].asString)
            // Unlike the XML factory, an absent position is treated as INTERSTITIAL, so JSON with
            // only placement ARTICLE builds an interstitial item.
            val position =
                if (attr.has("position")) BannerPosition.fromString(attr["position"].asString) else BannerPosition.INTERSTITIAL
            return when {
                position == BannerPosition.INLINE -> InlineBannerAdItem(
                    attr["unitId"].asString,
                    placement,
                    position,
                    attr["inlinePosition"].asInt
                )
                position == BannerPosition.INTERSTITIAL && placement == BannerPlacement.ARTICLE
                -> InterstitialBannerAdItem(
                    attr["unitId"].asString,
                    placement,
                    position,
                    attr["interstitialFirst"].asInt,
                    attr["interstitialBetween"].asInt,
                    attr["interstitialPerSession"].asInt,
                    attr["interstitialSizes"].asString!!
                        .split(',').map {
                            val parts = it.split('x')
                            parts[0].toInt() to parts[1].toInt()
                        })
                else -> BannerAdItem(attr["unitId"].asString, placement, position)

            }
        }
    }
}
