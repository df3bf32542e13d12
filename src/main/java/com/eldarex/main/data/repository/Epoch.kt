/*
 * Pairs a namespace with a generation counter and compares them by value.
 */
package com.eldarex.main.data.repository

data class Epoch(
    val namespace: Namespace,
    val generation: Long,
)
