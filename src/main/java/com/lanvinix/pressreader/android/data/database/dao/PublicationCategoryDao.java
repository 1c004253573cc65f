/*
 * Declares a Flow of ArticleEntity rows whose category type matches any of the given values.
 */
package com.lanvinix.pressreader.android.data.database.dao;

import base.BaseDao;

import java.util.List;

import article.ArticleEntity;
import kotlinx.coroutines.flow.Flow;

public interface PublicationCategoryDao extends BaseDao {
    Flow<List<ArticleEntity>> observeCategories(String... categoryType);
}
