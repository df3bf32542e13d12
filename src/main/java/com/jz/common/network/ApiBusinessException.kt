/*
 * Exception that carries an integer statusCode alongside its message text.
 */
package com.jz.common.network

class ApiBusinessException(
    val statusCode: Int,
    message: String
) : Exception(message)
