package nav

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.evsanor.pressreader.android.databinding.NavigationListItemBinding

/**
 * The rows of a flow view's menu popup, one per [NavItem] (layout navigation_list_item): icon,
 * title, and a lock on the right of a locked entry. A tap on an enabled row calls its listener.
 */
class NavAdapter(private val context: Context, private val items: List<NavItem>) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): NavItem = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun isEnabled(position: Int): Boolean = items[position].isEnabled

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { NavigationListItemBinding.bind(it) }
            ?: NavigationListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val item = items[position]
        if (item.iconRes != 0) binding.image.setImageResource(item.iconRes) else binding.image.setImageDrawable(null)
        binding.title.text = item.title
        binding.imageRight.visibility = if (item.isLocked) View.VISIBLE else View.GONE
        if (item.isLocked) binding.imageRight.setImageResource(android.R.drawable.ic_lock_lock)
        binding.root.alpha = if (item.isEnabled) 1f else 0.5f
        binding.root.setOnClickListener(
            if (item.isEnabled) View.OnClickListener { item.listener.onItemClick(it, item, position) } else null
        )
        return binding.root
    }
}
