/*
 * Search screen events that an analytics tracker reports: switches between the tabs, loaded
 * results, see-all taps, item taps and taps on history terms.
 */
package com.evsanor.pressreader.android.core.analytics

/**
 * The search screen's tabs, results and taps.
 */
interface SearchAnalyticsTracker {
    fun PR_SearchBookTabClick()
    fun PR_Search_Publication_Tab_Click()
    fun PR_Search_Article_Tab_Click()
    fun PR_Search_Interest_Tab_Click()
    fun PR_Search_Results()
    fun PR_SearchBookClick(allTab: Boolean)
    fun PR_SearchBookSeeAllClick()
    fun PR_Search_History_Term_Click()
    fun PR_Search_Interest_SeeAll_Click()
    fun PR_Search_Publication_SeeAll_Click()
    fun PR_Search_Article_SeeAll_Click()
    /**
     * Carries the article count of the loaded results together with the allTab flag, both passed
     * on as given.
     */
    fun PR_Search_Article_Loaded(totalArticleCount: Int, allTab: Boolean)
    fun PR_Search_Interest_Click(allTab: Boolean)
    fun PR_Search_Publication_Click(allTab: Boolean)
    fun PR_Search_Article_Click(allTab: Boolean)
}
