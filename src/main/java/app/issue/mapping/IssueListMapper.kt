/*
 * Turns a list response plus a key prefix into one entity per item. Each key is built from the
 * prefix, the item's date and its version, and the thumbnail address is derived from that same
 * key.
 */
package app.issue.mapping

import app.catalog.getThumbnailUri
import app.catalog3.ProfileRepository
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import issue.ValmeDexEntity
import valmedex.ValmeDexResponseDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class IssueListMapper @Inject constructor(
    private val catalogResourcesRemoteDataSource: ProfileRepository
) : BaseMapper<Pair<ValmeDexResponseDto, String>, List<ValmeDexEntity>>() {

    /**
     * Produces eight digits, year then month then day, using the default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    /**
     * The key body is the date, a fixed zero time, the version padded to at least two digits, then
     * a fixed page part. For example, version "7" gives date + "000000" + "07" + "001001";
     * versions longer than two characters are kept whole.
     */
    private fun String.threePartKey(issueD: Date): String {
        val date = dateFormat.format(issueD)
        val time = "000000"
        val issueNumber = this.padStart(2, '0')
        val page = "001001"
        return date + time + issueNumber + page
    }

    fun mapIssues(from: Pair<ValmeDexResponseDto, String>): List<ValmeDexEntity> {
        return from.first.items.map {
            // The pair's second value is the prefix and goes first; this same key is stored on the
            // entity and also feeds its thumbnail address.
            val key = from.second + it.version.threePartKey(it.date)
            ValmeDexEntity(
                disabled = it.disabled,
                paid = it.paid,
                version = it.version,
                key = key,
                date = it.date,
                thumbnailUrl = getThumbnailUri(
                    catalogResourcesRemoteDataSource.getThumbnailUrl().value as String,
                    key,
                    1
                )
            )
        }
    }

    override fun map(data: Pair<ValmeDexResponseDto, String>): List<ValmeDexEntity> {
        return mapIssues(data)
    }

    companion object
}
