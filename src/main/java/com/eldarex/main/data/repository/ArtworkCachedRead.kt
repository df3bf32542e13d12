package com.eldarex.main.data.repository

import com.google.gson.JsonArray
import com.app.main.data.model.GamePic
import app.identity.MineEntryClassifier

internal fun ArtworkRepository.readCachedArtwork(index: Int): Stored<List<GamePic>>? {
        // 7 days in milliseconds
        val raw = metadata.readEntry(604800000L, cacheKey(index)) ?: return null
        val value = raw.value
        return try {
            // A bare JSON array holds the list itself; anything else is read as a versioned payload.
            if (MineEntryClassifier.parseJson(value) !is JsonArray) {
                val payload = gson.fromJson(value, Payload::class.java)
                val pictures = payload.pictures
                // Only version 2 payloads with pictures count; anything else is a cache miss.
                if (payload.version != 2 || pictures == null) {
                    null
                } else {
                    Stored(pictures, payload.storedAt)
                }
            } else {
                // A bare array carries no time of its own, so the entry's time is used.
                Stored(gson.fromJson(value, listType), raw.storedAt)
            }
        } catch (e: Exception) {
            null
        }
}
