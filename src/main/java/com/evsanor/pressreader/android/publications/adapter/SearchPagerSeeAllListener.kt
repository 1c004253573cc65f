package com.evsanor.pressreader.android.publications.adapter

/**
 * Told when "see all" of one kind of result is tapped in the all-results page: the search screen
 * then shows that kind's tab.
 */
interface SearchPagerSeeAllListener {
    fun onSeeAllClicked(tab: SearchPagerAdapter.Tab)
}
