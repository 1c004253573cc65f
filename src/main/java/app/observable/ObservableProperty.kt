package app.observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The value lives in this delegate instance, so each delegated property needs its own instance.
 */
abstract class ObservableProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T> {
    private var value = initialValue

    /**
     * Called before the value changed.
     *
     * @param property the property on which the change occurred
     * @param oldValue the current property value
     * @param newValue the new value of the property
     * @return true if the change should be accepted and the new value stored, or false if the change should be vetoed
     */
    protected abstract fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean

    /**
     * Called after the value of the property has been changed.
     *
     * @param property the property that was changed
     * @param oldValue the previous value of the property.
     * @param newValue the new value of the property.
     */
    protected open fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {}

    /**
     * Returns the current value of the property.
     *
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    /**
     * Changes the current value of the property.
     * Notifies [beforeChange] of the impending change, giving it the opportunity
     * to veto the change and keep the old property value. If the change is allowed,
     * the new value is stored in the property and [afterChange] is called with the old and new values.
     *
     * @param thisRef the object for which the value is changed.
     * @param property the metadata for the property.
     * @param value the new value of the property.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Captured before the veto check so beforeChange and afterChange see the same old value.
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            // A veto leaves the stored value untouched and skips afterChange.
            return
        }
        // Stored before afterChange, so reading the property inside afterChange already returns
        // the new value.
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
