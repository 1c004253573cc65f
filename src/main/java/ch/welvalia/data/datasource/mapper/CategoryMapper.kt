/*
 * Converts menu items from the menu query into CategoryEntity rows and from those rows into
 * Category2 entries. toCategoryEntities turns color strings into ints. toMenuItems builds the menu
 * with a fixed front entry first.
 */
package ch.welvalia.data.datasource.mapper

import android.graphics.Color
import ch.welvalia.data.datasource.entity.CategoryEntity
import javax.inject.Inject
import model.Category2
import app.bookmarks2.MenuByNameQuery

class CategoryMapper  @Inject constructor() {


    fun toMenuItems(entity:List<CategoryEntity>): List<Category2> {
        val l: MutableList<Category2> = mutableListOf()
        //We add the front to display properly in homepage
        l.add(Category2(categoryId = "front", link = "/front", title = "Accueil", bgColor = null))

        // Stored order follows the front entry, so n entities give n+1 items; an empty list still
        // yields the front entry alone.
        for( item in entity ){

            l.add( Category2(categoryId = item.categoryId, link = item.link, title =item.title, bgColor = item.bgColor, image = item.image, darkModeImage = item.darkModeImage))
        }
        return l
    }

    /**
     * Null stays null; Color.parseColor throws IllegalArgumentException for a string it can't
     * parse.
     */
    private fun parseColor(color: String?): Int? = color?.let { Color.parseColor(it) }

    fun toCategoryEntities(result: List<MenuByNameQuery.Item>): List<CategoryEntity> {


        // link and title are asserted non-null, so one item missing either throws
        // NullPointerException and the whole conversion fails.
        return result.map { item ->
            CategoryEntity(
                categoryId  = item.id,
                link        = item.link!!,
                image       = item.image,
                bgColor     = parseColor( item.bgColor),
                title       = item.title!!,
                darkModeImage = item.darkModeImage
            )
        }


    }


}
