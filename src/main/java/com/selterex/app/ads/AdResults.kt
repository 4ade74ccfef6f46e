package com.selterex.app.ads

/**
 * Result of a banner load: the ad view, or the error.
 */
sealed class ViewAdResult<out T>(val view: T?, val error: Throwable?) {
    val isSuccess get() = view != null
}

class AdSuccess<T>(view: T) : ViewAdResult<T>(view, null)

class AdFailure(error: Throwable) : ViewAdResult<Nothing>(null, error)

/**
 * Result of a native load: the loaded ads, or the error.
 */
sealed class AdResult<out T>(val data: List<T>?, val error: Throwable?) {
    val isSuccess get() = data != null
}

typealias AdListResult<T> = AdResult<T>

class AdListSuccess<T>(data: List<T>) : AdResult<T>(data, null)

class AdListFailure(error: Throwable) : AdResult<Nothing>(null, error)
