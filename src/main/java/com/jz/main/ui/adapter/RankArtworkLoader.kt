/*
 * Adapts ArtworkRepositoryProvider.getIconArtwork to the (Context, Int, Namespace) suspend
 * signature that loadIconWithRetry takes as its loader, passing each argument through by name.
 */
package com.jz.main.ui.adapter

import android.content.Context
import com.eldarex.main.data.repository.Artwork
import com.eldarex.main.data.repository.ArtworkRepositoryProvider
import com.eldarex.main.data.repository.Namespace

internal val rankArtworkLoader: suspend (
    Context,
    Int,
    Namespace,
) -> Artwork = { context, gameId, namespace ->
    ArtworkRepositoryProvider.getIconArtwork(
        context = context,
        gameId = gameId,
        namespace = namespace,
    )
}
