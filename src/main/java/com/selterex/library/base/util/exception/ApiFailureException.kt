package com.selterex.library.base.util.exception

/**
 * Holds the failing HTTP status code. No message is passed to Exception.
 */
class ApiFailureException(
    private val statusCode: Int,
) : Exception()
