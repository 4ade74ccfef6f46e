/*
 * Declares logging of throwables, messages, errors and flags, each tagged by a type name.
 */
package com.selterex.library.base.util

interface Logger {

    fun logThrowable(throwable: Throwable)

    fun logMessage(typeName: String, message: String)

    fun logError(typeName: String, error: Throwable)

    fun logWithFlag(typeName: String, flag: Boolean)
}
