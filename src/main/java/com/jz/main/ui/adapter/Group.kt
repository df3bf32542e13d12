/*
 * A list row type extending ViewTypeBase, holding a key, count and month flag.
 */
package com.jz.main.ui.adapter

data class Group(
    val key: String,
    val count: Int,
    val month: Boolean,
) : ViewTypeBase()
