/*
 * Holds one value behind a delegated property. setValue first asks beforeChange, which allows
 * every change by default. Only when it returns true are the new value stored and afterChange
 * called with the old and new values.
 */
package observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<T>(value: T) : ReadWriteProperty<Any?, T> {
    private var value = value

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val old = this.value
        // A false result leaves the stored value unchanged and skips afterChange.
        if (beforeChange(property, old, value)) {
            this.value = value
            afterChange(property, old, value)
        }
    }

    open fun beforeChange(
        property: KProperty<*>,
        oldValue: T,
        newValue: T
    ): Boolean = true

    abstract fun afterChange(property: KProperty<*>?, oldValue: T, newValue: T)

    override fun toString(): String =
        "ObservableProperty(value=$value)"

}
