/*
 * Gson model mapping a single JSON "url" field, which may be null.
 */
package com.eldarex.main.data.repository

import com.google.gson.annotations.SerializedName

data class ProfileUpload(@SerializedName("url") val url: String?)
