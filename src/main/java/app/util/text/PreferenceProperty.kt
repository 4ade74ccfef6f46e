/*
 * Property delegate that caches a value for a key; assigning a different value updates the cache
 * and then calls onValueChanged, while assigning an equal value triggers nothing.
 */
package app.util.text

import kotlin.reflect.KProperty

abstract class PreferenceProperty<T>(private val key: String, private var value: T) {
  operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
    return value
  }

  operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
    val diffValues = (value != newValue)
    value = newValue
    if (diffValues) {
      onValueChanged(key, value)
    }
  }

  abstract fun onValueChanged(key: String, value: T)
}
