/*
 * Holds pictures with their storage time and a format version that defaults to 2.
 */
package com.eldarex.main.data.repository

import com.app.main.data.model.GamePic

internal data class Payload(
    val version: Int = 2,
    val storedAt: Long,
    val pictures: List<GamePic>,
)
