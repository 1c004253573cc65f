/*
 * Builds an in-memory books table with one highlight in the older shape, runs DatabaseHelper's
 * upgrade from 94 to 96 on it, and reads the JSON back to check the highlight's end.
 */
package com.evsanor.pressreader.android.core

import android.database.sqlite.SQLiteDatabase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Step 94 of the upgrade rewrites a book's highlights into the new shape; each highlight keeps its own end.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseHelperUpgradeTest {

    @Test
    fun upgradedHighlightKeepsItsEndLocation() {
        val db = SQLiteDatabase.create(null)
        // Only the columns the upgrade touches; the UNIQUE cid makes the query below find exactly
        // one row.
        db.execSQL("CREATE TABLE books (cid TEXT NOT NULL UNIQUE, location TEXT,bookmarks TEXT,highlights TEXT);")
        db.execSQL("INSERT INTO books (cid, highlights) VALUES ('book1', ?)", arrayOf<Any>(
            """{"highlights":[{"id":"h1","text":"t","color":{"hexColorCode":"#ff0"},""" +
                """"start":{"href":"c1","type":"x","locations":{"position":4,"relativePosition":1}},""" +
                """"end":{"href":"c2","type":"x","locations":{"position":9,"relativePosition":3}}}]}"""))

        // Only onUpgrade is used, on this database, so the other constructor arguments are null.
        DatabaseHelper(RuntimeEnvironment.getApplication(), null, null, null).onUpgrade(db, 94, 96)

        val highlights = db.rawQuery("SELECT highlights FROM books WHERE cid = 'book1'", null).use {
            it.moveToFirst()
            JSONObject(it.getString(0))
        }
        // After the upgrade, end holds position and relativePosition directly. The expected 9 and
        // 3 come from the old end, not from start's 4 and 1.
        val end = highlights.getJSONArray("highlights").getJSONObject(0).getJSONObject("end")
        assertEquals(9, end.getInt("position"))
        assertEquals(3, end.getInt("relativePosition"))
        db.close()
    }
}
