/*
 * Room row for table surtitles holding one optional label.
 */
package ch.welvalia.data.datasource.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "surtitles")
data class SurtitleEntity(
    val label: String? = null
) {
    /**
     * Null until Room inserts the row and assigns the generated key.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
}
