/*
 * Lambda that asks GameDetailReads for the current owner on each call.
 */
package com.eldarex.main.data.repository

internal val artworkCurrentOwner: () -> OwnerKey = { GameDetailReads.currentOwner() }
