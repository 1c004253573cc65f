package ch.welvalia.data.datasource.mapper

import app.article.GalleryFragment2
import app.content.Image2
import ch.welvalia.data.datasource.entity.PhotoEntity
import javax.inject.Inject

class PhotoMapper @Inject constructor() {

    fun toDomain(photos: List<PhotoEntity>?): List<Image2>? {
        val images = mutableListOf<Image2>()
        // Photos without a URL are dropped. A null list, or one with no usable photo, gives null
        // rather than an empty list.
        photos?.forEach { photo ->
            val url = photo.url ?: return@forEach
            images.add(
                Image2(
                    url = url,
                    description = photo.description,
                    caption = photo.copyright
                )
            )
        }
        return images.ifEmpty { null }
    }

    fun toEntity(photos: List<GalleryFragment2.Photo>?): List<PhotoEntity>? {
        val images = mutableListOf<PhotoEntity>()
        photos?.forEach { photo ->
            images.add(
                PhotoEntity(
                    photo.original?.url,
                    photo.description?.trim(),
                    photo.copyright?.trim()
                )
            )
        }
        return images.ifEmpty { null }
    }
}
