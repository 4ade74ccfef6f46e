package com.selterex.library.base.util.exception

/**
 * Holds the failing HTTP status code and reports it in the exception message.
 */
class ApiFailureException(
    private val statusCode: Int,
) : Exception("HTTP status $statusCode")
