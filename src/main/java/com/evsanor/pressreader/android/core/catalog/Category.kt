/*
 * Builds and refreshes catalog categories from SAX attributes or XmlNode elements, with a parent
 * link that forms a tree. The companion create functions read id, name, display-name, slug and
 * order, then stamp the service id; the parent overloads delegate and then attach the parent.
 * update rereads the same keys onto an existing instance. equals and hashCode are hand-written
 * over the same fields, so the data-class defaults for them are replaced.
 */
package com.evsanor.pressreader.android.core.catalog

import com.evsanor.pressreader.android.utils.misc.Extensions
import com.evsanor.pressreader.android.utils.xml.XmlNode
import org.xml.sax.Attributes

data class Category(var id: String?, var name: String) : AbstractEntity() {
    /**
     * Copied from name once at construction, so later changes to name leave displayName and slug
     * unchanged unless an update call resets them.
     */
    var displayName = name
    var slug = name
    var parent : Category? = null
    var newspaperCount = 0
    var order = 0

    /**
     * A null displayName or slug falls back to name, which matches the default the primary
     * constructor gives.
     */
    constructor(id: String?, name: String, displayName: String?, slug: String?, order: Int, newspaperCount: Int) : this(id, name) {
        this.displayName = displayName ?: name
        this.slug = slug ?: name
        this.newspaperCount = newspaperCount
        this.order = order
    }

    /**
     * This overload leaves id and order untouched, unlike the XmlNode overload; a missing name
     * attribute throws a NullPointerException through the not-null assertion.
     */
    fun update(attributes: Attributes) {
        name = Extensions.optGetValue(attributes, "name", null as String?)!!
        displayName = Extensions.optGetValue(attributes, "display-name", name)
        slug = Extensions.optGetValue(attributes, "slug", name)
    }

    fun update(attributes: Attributes, parent: Category?) {
        update(attributes)
        this.parent = parent
    }

    fun update(attributes: XmlNode, parent: Category?) {
        name = Extensions.optGetValue(attributes, "name", null as String?)!!
        displayName = Extensions.optGetValue(attributes, "display-name", name)
        slug = Extensions.optGetValue(attributes, "slug", name)
        // The current id is the default here, so a node without an id keeps the existing value.
        id = Extensions.optGetValue(attributes, "id", id)
        // A non-numeric order value throws NumberFormatException; a missing one yields 0.
        order = Extensions.optGetValue(attributes, "order", "0").toInt()
        this.parent = parent
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Matching exact classes means an instance of any subclass never equals a plain Category.
        if (other?.javaClass != Category::class.java) return false

        other as Category

        if (id != other.id) return false
        if (name != other.name) return false
        // Parents are compared with their own equals, so equality walks the whole ancestor chain.
        if (this.parent != other.parent) return false
        if (newspaperCount != other.newspaperCount) return false
        if (displayName != other.displayName) return false
        if (slug != other.slug) return false

        return true
    }

    /**
     * Uses the same six fields as equals, leaving out order and serviceId, so categories that
     * differ only in those stay equal and hash alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + (this.parent?.hashCode() ?: 0)
        result = 31 * result + newspaperCount
        result = 31 * result + displayName.hashCode()
        result = 31 * result + slug.hashCode()
        return result
    }

    override fun toString(): String {
        return "Category(id=$id, name=$name)"
    }

    companion object {
        /**
         * The id may be absent and stays null; display-name and slug pass name as their default.
         */
        fun create(serviceId: Long, attributes: Attributes) : Category {
            val c = Category(Extensions.optGetValue(attributes, "id", null), Extensions.optGetValue(attributes, "name", null as String?)!!)
            c.displayName = Extensions.optGetValue(attributes, "display-name", c.name)
            c.slug = Extensions.optGetValue(attributes, "slug", c.name)
            c.order = Extensions.optGetValue(attributes, "order", "0").toInt()
            c.serviceId = serviceId
            return c
        }

        fun create(serviceId: Long, attributes: XmlNode): Category {
            val c = Category(Extensions.optGetValue(attributes, "id", null), Extensions.optGetValue(attributes, "name", null as String?)!!)
            c.displayName = Extensions.optGetValue(attributes, "display-name", c.name)
            c.slug = Extensions.optGetValue(attributes, "slug", c.name)
            c.order = Extensions.optGetValue(attributes, "order", "0").toInt()
            c.serviceId = serviceId
            return c
        }

        fun create(serviceId: Long, attributes: Attributes, parent: Category?) : Category {
            val c = create(serviceId, attributes)
            c.parent = parent
            return c
        }

        fun create(serviceId: Long, attributes: XmlNode, parent: Category?): Category {
            val c = create(serviceId, attributes)
            c.parent = parent
            return c
        }
    }

}
