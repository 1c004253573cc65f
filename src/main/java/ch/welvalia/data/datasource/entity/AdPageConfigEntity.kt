/*
 * Room row for the ads_config table: a page string plus three columns holding JSON text.
 */
package ch.welvalia.data.datasource.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "ads_config")
data class AdPageConfigEntity (
    var page: String,
    var targetingJson: String,
    var placementJson: String,
    var targetJson: String
) {
    /**
     * Null before insert; Room generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
}
