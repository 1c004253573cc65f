// Stand-in for the Smartlook SDK's observable list (a mutable list that tells its listener what is added
// and removed), which no registry serves; the interception module keeps its interceptors in one.
package observable

class ObservableList<T>(private val listener: Listener<T>) : AbstractMutableList<T>() {

    interface Listener<T> {
        fun onAdded(element: T) {}
        fun onRemoved(element: T) {}
    }

    private val elements = mutableListOf<T>()

    override val size: Int
        get() = elements.size

    override fun get(index: Int): T = elements[index]

    override fun set(index: Int, element: T): T = elements.set(index, element).also {
        listener.onRemoved(it)
        listener.onAdded(element)
    }

    override fun add(index: Int, element: T) {
        elements.add(index, element)
        listener.onAdded(element)
    }

    override fun removeAt(index: Int): T = elements.removeAt(index).also { listener.onRemoved(it) }
}
