/*
 * Contract for observing every recently read entry as a Flow, extending the shared BaseDao.
 */
package com.lanvinix.pressreader.android.data.database.dao;

import java.util.List;

import app.data.local.RecentlyReadLocalDto;
import kotlinx.coroutines.flow.Flow;
import base.BaseDao;

public interface RecentlyReadDao extends BaseDao {
    public Flow<List<RecentlyReadLocalDto>> getRecentlyRead();
}
