/*
 * Stores article JSON per collection in the articles table, where each article id and collection
 * id pair is unique. updateArticles parses each incoming element with LoaderFromJson to get its id
 * and stores the raw element text, all inside one transaction. getArticles reads those texts back
 * and reparses them into a JsonArray. deleteArticle removes one pair, and CREATE_TABLE and
 * CREATE_INDEXES define the schema these queries assume.
 */
package com.evsanor.pressreader.android.core.catalog.trx

import android.content.ContentValues

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.evsanor.pressreader.android.core.DatabaseHelper
import com.evsanor.pressreader.android.core.layout.article.LoaderFromJson
import com.evsanor.pressreader.android.utils.json.JsonHelper

import timber.log.Timber

class ArticlesDbAdapter(private val databaseHelper: DatabaseHelper) : BaseDbAdapter() {
    fun deleteArticle(collectionId: String, articleId: String) {
        val database = databaseHelper.database
        if (database != null) {
            try {
                // Single quotes are doubled so each id stays inside its SQL string literal; for
                // example, ab'c becomes 'ab''c'.
                val where = Columns.ARTICLE_ID + "='" + articleId.replace("'", "''") + "' AND " +
                        Columns.COLLECTION_ID + "='" + collectionId.replace("'", "''") + "' "

                database.delete(TABLE_NAME, where, null)
            } catch (e: Exception) {
                // Failures are only logged, so the caller cannot tell whether a row was removed.
                Timber.e(e)
            }
        }
    }

    fun getArticles(collectionId: String): JsonArray {
        val result = JsonArray()
        val db = databaseHelper.database
        val columns = null
        val where =  Columns.COLLECTION_ID + "='" + collectionId.replace("'", "''") + "'"
        val orderBy = null
        val groupBy = null
        val cursor = getEntities(db, TABLE_NAME, columns, where, groupBy, orderBy)

        // use closes the cursor even when parsing throws; a stored text that is not a JSON object
        // makes asJsonObject throw out of the method.
        cursor?.use {
            while (cursor.moveToNext()) {
                // With orderBy null, articles come back in whatever order the query yields.
                val index = cursor.getColumnIndex(Columns.ARTICLE_JSON)
                val articleData = cursor.getString(index)
                val article = JsonParser.parseString(articleData).asJsonObject
                result.add(article)
            }
        }

        return result
    }

    /**
     * Inserts only: an element whose pair is already stored breaks the unique index, so
     * insertOrThrow fails, the inner catch logs it, and the loop moves on.
     */
    fun updateArticles(collectionId: String, json: JsonArray) {
        val db = databaseHelper.database
        db.beginTransaction()
        try {
            for (j in json) {
                try {
                    // The article is read from the element's Data or data key, but the whole
                    // element j is what gets stored.
                    val obj = JsonHelper.getAsJsonObjectFromKeys(j, "Data", "data")
                    val article = LoaderFromJson.parse(obj)
                    if (!article.mCollectionNames.isEmpty()) {
                        val cv = ContentValues()
                        cv.put(Columns.ARTICLE_ID, article.baseLongArticleId)
                        cv.put(Columns.COLLECTION_ID, collectionId)
                        cv.put(Columns.ARTICLE_JSON, j.toString())
                        db.insertOrThrow(TABLE_NAME, null, cv)
                    } else {
                        // stop at the first article that belongs to no collection
                        break
                    }
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }

            // Reached even when single elements failed, so every row inserted so far is committed.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            // Without the setTransactionSuccessful call, for example after an outer exception,
            // endTransaction rolls back every insert of this call.
            db.endTransaction()
        }
    }

    companion object {
        const val TABLE_NAME = "articles"

        object Columns {
            const val ARTICLE_ID = "article_id"
            const val COLLECTION_ID = "collection_id"
            const val ARTICLE_JSON = "article_json"
        }

        const val CREATE_TABLE = "CREATE TABLE $TABLE_NAME (" +
                "${Columns.ARTICLE_ID} TEXT NOT NULL, " +
                "${Columns.COLLECTION_ID} TEXT NOT NULL," +
                "${Columns.ARTICLE_JSON} TEXT" +
                ");"

        /**
         * This unique index is what makes a second insert of the same article and collection fail
         * in updateArticles.
         */
        const val CREATE_INDEXES =
                "CREATE UNIQUE INDEX ${TABLE_NAME}_idx_by_${Columns.ARTICLE_ID}_and_${Columns.COLLECTION_ID}" +
                        " ON $TABLE_NAME(" +
                        Columns.ARTICLE_ID + ", " +
                        Columns.COLLECTION_ID + "" +
                        ");"
    }
}
