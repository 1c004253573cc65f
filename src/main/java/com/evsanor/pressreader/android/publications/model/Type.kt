/*
 * Enumerates the kinds of section a publications screen can hold, from catalog lists and category
 * views to user collections, banners and promoted groups. Gson maps each constant to and from the
 * snake_case name in its annotation.
 */
package com.evsanor.pressreader.android.publications.model

enum class Type {
    @com.google.gson.annotations.SerializedName("all") All,
    @com.google.gson.annotations.SerializedName("today_editions") TodayEditions,
    @com.google.gson.annotations.SerializedName("co_branding_banner") CoBrandingBanner,
    @com.google.gson.annotations.SerializedName("recommended") Recommended,
    /**
     * The JSON name differs from the constant here, so searching JSON for the constant name won't
     * find it.
     */
    @com.google.gson.annotations.SerializedName("filter") CommonFilterButtons,
    @com.google.gson.annotations.SerializedName("categories") Categories,
    @com.google.gson.annotations.SerializedName("category_buttons") CategoryButtons,
    /**
     * Serialized as favorites, and downloaded below works the same way; renaming a constant leaves
     * the JSON intact, but changing an annotation string changes which JSON value it matches.
     */
    @com.google.gson.annotations.SerializedName("favorites") MyPublications,
    @com.google.gson.annotations.SerializedName("downloaded") MyDownloaded,
    @com.google.gson.annotations.SerializedName("latest_issues") LatestIssues,
    @com.google.gson.annotations.SerializedName("linked_services") LinkedServices,
    @com.google.gson.annotations.SerializedName("recently_read") RecentlyRead,
    @com.google.gson.annotations.SerializedName("top_magazines") TopMagazines,
    @com.google.gson.annotations.SerializedName("top_newspapers") TopNewspapers,
    @com.google.gson.annotations.SerializedName("books") Books,
    @com.google.gson.annotations.SerializedName("hotspot") HotSpot,
}
