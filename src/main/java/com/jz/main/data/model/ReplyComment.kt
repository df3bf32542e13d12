/*
 * Holds a comment's id, status and optional text, all defaulted.
 */
package com.jz.main.data.model

data class ReplyComment(
    val id: Int = 0,
    val status: Int = 1,
    val content: String? = null
)
