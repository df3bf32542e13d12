/*
 * Loads a PNG served by MockWebServer into an ImageView through GlideUtils.loadImage. It checks
 * that ImageCachePolicy's store holds a version for the URL and that the view ends with a
 * BitmapDrawable. Loading finishes on background threads, so the test polls: it drains the main
 * looper, sleeps 20 ms, and stops once both conditions hold or 10 seconds pass. The assertions
 * after the loop then show which condition failed.
 */
package com.jz.common.utils

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.jz.common.cache.ImageCachePolicy
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class GlideUtilsTest {
    @Test
    fun aPictureIsDownloadedKeptAndShown() {
        // an 8x8 red PNG
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAEklEQVR4nGP4z8DwHx9mGBkKAMLXf4EvceABAAAAAElFTkSuQmCC")
        MockWebServer().use { server ->
            repeat(3) { server.enqueue(MockResponse().setBody(Buffer().write(png))) }
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val image = ImageView(activity)
            activity.setContentView(image)
            val url = server.url("/cover.png").toString()
            GlideUtils.loadImage(activity, image, url)
            val store = ImageCachePolicy.store(activity)
            val deadline = System.currentTimeMillis() + 10_000
            // The loop needs both the cache entry and the drawable, since either one can be ready
            // before the other. The deadline bounds the wait when neither arrives.
            while ((store.version(url, "public", null) == null || image.drawable !is BitmapDrawable) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertNotNull(store.version(url, "public", null))
            assertTrue(image.drawable is BitmapDrawable)
        }
    }
}
