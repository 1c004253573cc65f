package ch.welvalia.data.datasource.entity

import androidx.annotation.Keep

@Keep
data class PhotoEntity(
        var url: String?,
        var description: String?,
        var copyright: String?
)
