/*
 * Request failure whose kind, unless passed in, is picked from cause and HTTP status, first match
 * wins.
 */
package com.jz.common.network

import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ApiRequestException(
    message: String,
    val httpStatusCode: Int? = null,
    cause: Throwable?,
    val kind: ApiFailureKind = when {
        cause is UnknownHostException -> ApiFailureKind.OFFLINE
        cause is SocketTimeoutException || cause is InterruptedIOException -> ApiFailureKind.TIMEOUT
        httpStatusCode == 408 || httpStatusCode == 504 -> ApiFailureKind.TIMEOUT
        /**
         * Status checks run before the IOException check: a 503 with an IOException cause gives
         * SERVER, while 408 or 504 gives TIMEOUT.
         */
        httpStatusCode != null && httpStatusCode >= 500 -> ApiFailureKind.SERVER
        httpStatusCode != null -> ApiFailureKind.HTTP
        cause is JsonParseException || cause is JsonIOException -> ApiFailureKind.PARSE
        cause is IOException -> ApiFailureKind.NETWORK
        else -> ApiFailureKind.UNKNOWN
    },
    val errorCode: Int? = null
) : Exception(message, cause)
