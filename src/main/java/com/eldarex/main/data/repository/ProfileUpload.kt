package com.eldarex.main.data.repository

/**
 * The url is nullable, so callers must handle a missing value.
 */
data class ProfileUpload(@T2.b("url") val url: String?)
