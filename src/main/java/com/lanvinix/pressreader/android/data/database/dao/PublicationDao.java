/*
 * Declares a lookup of one IssueInfoLocalDto by shared key and share date.
 */
package com.lanvinix.pressreader.android.data.database.dao;

import base.BaseDao;

import app.issue.local.IssueInfoLocalDto;

public interface PublicationDao extends BaseDao {
    IssueInfoLocalDto observePublications(String sharedKey, long shareDate);
}
