package com.evsanor.pressreader.android.reading.nativeflow

import com.evsanor.pressreader.android.fragment.BaseFragment

/**
 * A null articleId means no specific article is opened.
 */
interface HomeFeedFragmentFactory {
    /**
     * @param articleId - The ID of an article to open, if any.
     */
    fun createHomeFragment(articleId: String?): BaseFragment
}
