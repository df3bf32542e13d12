/*
 * Pairs an image url with an optional picture id, which may be null.
 */
package com.eldarex.main.data.repository

data class Source(val url: String, val pictureId: Int?)
