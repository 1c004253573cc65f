/*
 * Contract for observing recently read entries as a Flow of publication item records, extending
 * BaseDao.
 */
package com.lanvinix.pressreader.android.data.database.dao;

import java.util.List;

import app.data.local.PublicationItemLocalDto;
import kotlinx.coroutines.flow.Flow;
import base.BaseDao;

public interface RecentlyReadFlowDao extends BaseDao {
    public Flow<List<PublicationItemLocalDto>> observeRecentlyRead();
}
