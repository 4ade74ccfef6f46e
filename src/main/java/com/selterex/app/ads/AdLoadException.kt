/*
 * An unchecked RuntimeException subclass whose only data is its message.
 */
package com.selterex.app.ads

class AdLoadException(message: String) : RuntimeException(message)
