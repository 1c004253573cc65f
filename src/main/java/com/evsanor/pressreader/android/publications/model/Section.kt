package com.evsanor.pressreader.android.publications.model

/**
 * One section of a publications hub configuration: what it shows (type, cidFilter), its header
 * (title or title_res_key, show_title, seeAll, new, standout) and how (sort, mode, subConfig, isCombined).
 */
data class Section(
    val type: Type = Type.All,
    val title: String? = null,
    val title_res_key: String? = null,
    val show_title: Boolean = true,
    val seeAll: Boolean = false,
    val new: Boolean = false,
    val standout: Boolean = false,
    val sort: Sort = Sort.Rate,
    val mode: Mode = Mode.List,
    val subConfig: SubConfig? = null,
    val cidFilter: CidFilter? = null,
    val isCombined: Boolean = false
)
