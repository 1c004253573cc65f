/*
 * Extensions that classify a category: special sections by exact title match through isSameTitle,
 * bookmarks by id, plus link and color presence checks.
 */
package model

fun Category.isChappatte(): Boolean = isSameTitle(this, "chappatte")

fun Category.isLive(): Boolean = isSameTitle(this, "en continu")

fun Category.isBookmarks(): Boolean = categoryId == "bookmarks"

fun Category.isPodcasts(): Boolean = isSameTitle(this, "podcasts")

fun Category.isVideos(): Boolean = isSameTitle(this, "vid\u00e9os")

fun Category.isHome(): Boolean = isSameTitle(this, "accueil")

/**
 * Both null and an empty string count as having no link.
 */
fun Category.hasNoLink(): Boolean = link.isNullOrEmpty()

fun Category.hasBgColor(): Boolean = bgColor != null

/** The name most of the app uses for [Category]. */
typealias Category2 = Category
