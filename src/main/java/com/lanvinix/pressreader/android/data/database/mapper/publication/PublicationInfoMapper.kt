/*
 * Converts recently read records between the local DTO and RecentlyReadEntity2. It keeps cid,
 * width and height unchanged and moves the date between a number of epoch milliseconds and a
 * java.util.Date.
 */
package com.lanvinix.pressreader.android.data.database.mapper.publication

import catalog.model.RecentlyReadEntity2
import com.evsanor.pressreader.android.utils.mapper.Mapper
import app.data.local.RecentlyReadLocalDto
import java.util.Date
import javax.inject.Inject

class PublicationInfoMapper @Inject constructor() :
    Mapper<RecentlyReadLocalDto, RecentlyReadEntity2>() {
    /**
     * A null date stays null in both directions instead of becoming a Date.
     */
    override fun map(from: RecentlyReadLocalDto) =
        RecentlyReadEntity2(
            from.cid,
            from.date?.toLong()?.run(::Date),
            from.width,
            from.height
        )

    override fun reverse(to: RecentlyReadEntity2) =
        RecentlyReadLocalDto(
            to.cid,
            to.date?.time,
            to.width,
            to.height
        )
}
