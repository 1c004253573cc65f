/*
 * Caches the articles of one downloaded library item in the issue_articles table, keyed by the
 * item's cid. updateArticles parses each element to get its article id and stores the raw text in
 * one transaction. getArticles reads the rows back as a map from article id to parsed object.
 * deleteArticle drops every row of the item.
 */
package com.evsanor.pressreader.android.core.catalog.trx

import android.content.ContentValues

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evsanor.pressreader.android.core.DatabaseHelper
import com.evsanor.pressreader.android.core.layout.article.LoaderFromJson
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem

import java.util.LinkedHashMap

import timber.log.Timber

class DownloadedArticlesDbAdapter(private val databaseHelper: DatabaseHelper) : BaseDbAdapter() {
    fun deleteArticle(myLibraryItem: MyLibraryItem) {
        val database = databaseHelper.database
        if (database != null) {
            try {
                // Removes all articles of the item at once, not a single article.
                val where = Columns.COLLECTION_ID + "='" + myLibraryItem.cid?.replace("'", "''") + "' "
                database.delete(TABLE_NAME, where, null)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * LinkedHashMap keeps row order; if an article id is stored twice, the later row's object
     * replaces the earlier one.
     */
    fun getArticles(myLibraryItem: MyLibraryItem): Map<String, JsonObject> {
        val result: MutableMap<String, JsonObject> = LinkedHashMap()
        val db = databaseHelper.database
        val columns = null
        val where = Columns.COLLECTION_ID + "='" + myLibraryItem.cid?.replace("'", "''") + "'"
        val orderBy = null
        val groupBy = null
        val cursor = getEntities(db, TABLE_NAME, columns, where, groupBy, orderBy)
        cursor?.use {
            while (cursor.moveToNext()) {
                val aIdColumn = cursor.getColumnIndex(Columns.ARTICLE_ID)
                val aData = cursor.getColumnIndex(Columns.ARTICLE_JSON)
                val articleId = cursor.getString(aIdColumn)
                val articleData = cursor.getString(aData)
                val article = JsonParser.parseString(articleData).asJsonObject
                result[articleId] = article
            }
        }
        return result
    }

    /**
     * The table has no unique index, so calling this again for the same item adds duplicate rows
     * rather than failing.
     */
    fun updateArticles(myLibraryItem: MyLibraryItem, json: JsonArray) {
        val db = databaseHelper.database
        db.beginTransaction()
        try {
            for (j in json) {
                try {
                    // Each element must itself be the article object; one that is not throws, is
                    // logged by the inner catch, and is skipped.
                    val article = LoaderFromJson.parse(j.asJsonObject)
                    val cv = ContentValues()
                    cv.put(Columns.ARTICLE_ID, article.baseLongArticleId)
                    cv.put(Columns.COLLECTION_ID, myLibraryItem.cid)
                    cv.put(Columns.ARTICLE_JSON, j.toString())
                    db.insertOrThrow(TABLE_NAME, null, cv)
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }
            // Reached even when some elements failed, so the rows that were inserted are
            // committed.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        const val TABLE_NAME = "issue_articles"

        object Columns {
            const val ARTICLE_ID = "article_id"
            const val COLLECTION_ID = "cid"
            const val ARTICLE_JSON = "article_json"
        }

        const val CREATE_TABLE = "CREATE TABLE $TABLE_NAME (" +
                "${Columns.ARTICLE_ID} TEXT NOT NULL, " +
                "${Columns.COLLECTION_ID} TEXT NOT NULL," +
                "${Columns.ARTICLE_JSON} TEXT" +
                ");"
    }
}
