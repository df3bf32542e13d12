/*
 * Community event payload whose fields all default, so callers set only those needed.
 */
package com.jz.main.viewmodel

data class CommunityEvent(
    val message: Int = 0,
    val login: Boolean = false,
    val reviewChanged: Boolean = false,
    val text: String? = null
)
