/*
 * Context extensions that read the first configured locale, whether the app was built debuggable,
 * and whether the screen is in a large size class.
 */
package app.util.text

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import androidx.core.os.ConfigurationCompat
import java.util.Locale

fun Context.getLocaleString(): String {
  return getLocale().toString()
}

fun Context.getLocale(): Locale {
  // An empty locale list gives a null first entry, so en_US is used instead.
  return ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale("en", "US")
}

fun Context.isDebuggable(): Boolean {
  return 0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
}

fun Context.isLargeScreen(): Boolean {
  // Infix and binds tighter than >=, so the masked size bucket is compared, and both LARGE and
  // XLARGE return true.
  return resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
