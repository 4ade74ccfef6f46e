/*
 * Factories that wrap SharedPreferences keys as PreferenceProperty delegates, one per value type.
 * Each delegate reads the stored value once when it is created. Later assignments that change the
 * value go through onValueChanged into putValue, which writes the new value back. Because the
 * value is read only once, writes made to the same key elsewhere are not seen by an existing
 * delegate.
 */
package app.util.text

import android.content.SharedPreferences

fun SharedPreferences.booleanPreference(key: String, defaultValue: Boolean): PreferenceProperty<Boolean> {
  // The initial value is read here and never reloaded afterwards.
  return object : PreferenceProperty<Boolean>(key, getBoolean(key, defaultValue)) {
    override fun onValueChanged(key: String, value: Boolean) {
      putValue(this@booleanPreference, key, value)
    }
  }
}

fun SharedPreferences.intPreference(key: String, defaultValue: Int = 0) : PreferenceProperty<Int> {
  return object : PreferenceProperty<Int>(key, getInt(key, defaultValue)) {
    override fun onValueChanged(key: String, value: Int) {
      putValue(this@intPreference, key, value)
    }
  }
}

fun SharedPreferences.longPreference(key: String, defaultValue: Long): PreferenceProperty<Long> {
  return object : PreferenceProperty<Long>(key, getLong(key, defaultValue)) {
    override fun onValueChanged(key: String, value: Long) {
      putValue(this@longPreference, key, value)
    }
  }
}

fun SharedPreferences.stringPreference(key: String, defaultValue: String? = null): PreferenceProperty<String?> {
  return object : PreferenceProperty<String?>(key, getString(key, defaultValue)) {
    override fun onValueChanged(key: String, value: String?) {
      // Assigning null ends in putValue's else branch, which removes the key, so the next delegate
      // created reads the default again.
      putValue(this@stringPreference,key, value)
    }
  }
}

/**
 * Non-null form: a missing key reads as [defaultValue].
 */
@JvmName("stringPreferenceNonNull")
fun SharedPreferences.stringPreference(key: String, defaultValue: String): PreferenceProperty<String> {
  // getString's result is seen as nullable from Kotlin, so the elvis keeps the property type
  // non-null.
  return object : PreferenceProperty<String>(key, getString(key, defaultValue) ?: defaultValue) {
    override fun onValueChanged(key: String, value: String) {
      putValue(this@stringPreference, key, value)
    }
  }
}

fun SharedPreferences.stringSetPreference(key: String, defaultValue: Set<String>? = null): PreferenceProperty<Set<String>?> {
  return object : PreferenceProperty<Set<String>?>(key, getStringSet(key, defaultValue)) {
    override fun onValueChanged(key: String, value: Set<String>?) {
      putValue(this@stringSetPreference, key, value)
    }
  }
}

/**
 * Synchronized, so edits made through this function run one at a time.
 */
@Synchronized
private fun putValue(preferences: SharedPreferences, key: String, value: Any?) {
  // The inner apply is Kotlin's scope function that fills the editor; the trailing apply() commits
  // the edit, updating memory at once and writing to disk asynchronously.
  preferences.edit().apply {
    // The runtime type picks the typed put; null or any other type removes the key.
    when (value) {
      is String -> putString(key, value)
      is Boolean -> putBoolean(key, value)
      is Int -> putInt(key, value)
      is Float -> putFloat(key, value)
      is Long -> putLong(key, value)
      is Set<*> -> {
        // An empty set removes the key rather than storing it, so a later read yields the default.
        if (value.isNotEmpty()) {
          @Suppress("UNCHECKED_CAST")
          putStringSet(key, value as Set<String>)
        } else {
          remove(key)
        }
      }
      else -> remove(key)
    }
  }.apply()
}
