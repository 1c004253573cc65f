package app.timing

import app.listing.ListItem
import model.Category
import viewmodel.PaywallViewModel

/**
 * The web page of a teaser or cartoon shown in DetailWebViewActivity: the item's link, with the
 * item and the category it was opened from.
 */
class CategoryHeaderItem(val category: Category?, val item: ListItem) : PaywallViewModel(item.link.orEmpty())
