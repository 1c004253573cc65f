package app.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.listing.ListItem
import ch.welvalia.ui.fragment.DetailFragment

/**
 * The pages of the article pager: one [DetailFragment] per item of the section.
 */
class ArticlePagerAdapter(activity: FragmentActivity, private val items: List<ListItem>) : FragmentStateAdapter(activity) {
    override fun getItemCount() = items.size

    override fun createFragment(position: Int): Fragment = DetailFragment.newInstance(items[position])
}
