package com.selterex.library.base.extensions

import org.joda.time.DateTime

/**
 * True when the time is more than the given minutes ago, or missing (never happened).
 */
fun DateTime?.isOlderThan(minutes: Int): Boolean = this == null || isBefore(DateTime.now().minusMinutes(minutes))
