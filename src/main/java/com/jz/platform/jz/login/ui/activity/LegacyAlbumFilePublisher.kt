/*
 * Writes an image into a pictures directory through a caller-supplied encoder, then calls a
 * caller-supplied scan step to publish it, and returns the file. If anything fails after the file
 * is created, the file is deleted and the error is rethrown.
 */
package com.jz.platform.jz.login.ui.activity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

internal object LegacyAlbumFilePublisher {

    suspend fun publish(
        picturesDir: File,
        fileName: String,
        encodeBitmap: (OutputStream) -> Boolean,
        mediaScanRequest: suspend (File) -> Boolean
    ): File {
        // fileName must be a bare, non-blank name. For example, "a/b.jpg" has the name "b.jpg", so
        // it fails with IllegalArgumentException.
        require(fileName == File(fileName).name && fileName.isNotBlank())
        if (!picturesDir.isDirectory && !picturesDir.mkdirs()) {
            throw IOException("Unable to create album directory")
        }

        val outputFile = File(picturesDir, fileName)
        // createNewFile fails when the name is already taken, so an existing image is never
        // overwritten.
        if (!outputFile.createNewFile()) {
            throw IOException("Album image already exists")
        }

        try {
            // use closes the stream before the scan runs, so the scan step sees the complete file.
            FileOutputStream(outputFile).use { output ->
                if (!encodeBitmap(output)) throw IOException("Unable to encode album image")
            }

            if (!mediaScanRequest(outputFile)) {
                throw IOException("Unable to publish album image")
            }

            return outputFile
        } catch (throwable: Throwable) {
            // Catching Throwable means a cancelled scan also removes the unpublished file.
            outputFile.delete()
            throw throwable
        }
    }
}
