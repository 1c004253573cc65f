package com.lanvinix.pressreader.android.data.database.dao;

import base.BaseDao;

import kotlinx.coroutines.flow.Flow;

public interface PublicationCategoryDao extends BaseDao {
    /**
     * Matches any of the given category types and returns a Flow, not a snapshot.
     */
    Flow observeCategories(String... categoryType);
}
