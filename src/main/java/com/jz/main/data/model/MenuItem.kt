/*
 * Plain menu entry linking an image to a url, with url_type distinguishing links.
 */
package com.jz.main.data.model

data class MenuItem(
    val type: String,
    val image: String,
    val url_type: String,
    val url: String
)
