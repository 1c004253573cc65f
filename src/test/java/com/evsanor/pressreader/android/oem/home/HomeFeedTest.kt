package com.evsanor.pressreader.android.oem.home

import org.junit.Assert.assertTrue
import org.junit.Test

/** The OEM home's news feed, the articles of the publisher channel's home collection below the latest issues. */
class HomeFeedTest : EpaperAppTest() {

    @Test
    fun homeShowsTheLatestIssuesAndTheHomeCollectionsArticles() {
        val main = openMain()
        // The feed's header and its first article, below the publications (the next article lies below the screen's end).
        val shown = listOf("WelvaLia", "WelvaLia Magazin", "Online stories", "Neue Velowege in der Altstadt")
        settle { main.texts().containsAll(shown) }
        assertTrue(main.texts().toString(), main.texts().containsAll(shown))
    }
}
