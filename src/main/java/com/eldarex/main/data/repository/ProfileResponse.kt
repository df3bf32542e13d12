/*
 * Generic server envelope pairing a status code, where 0 means success, with typed data.
 */
package com.eldarex.main.data.repository

import com.google.gson.annotations.SerializedName

internal data class ProfileResponse<T>(
    @SerializedName("code") val code: Int?,
    @SerializedName("data") val data: T?,
)
