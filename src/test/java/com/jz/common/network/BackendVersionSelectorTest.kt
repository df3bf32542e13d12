/*
 * Checks that BackendVersionSelector, given an injected probe, storage and clock, falls back when
 * the current version probes as MISSING. It tries the built-in version, returns it and saves it as
 * the last usable one. probed records the order in which versions were tried.
 */
package com.jz.common.network

import org.junit.Assert.assertEquals
import org.junit.Test

class BackendVersionSelectorTest {
    @Test
    fun aMissingVersionFallsBackToTheBuiltInOneAndIsRemembered() {
        val probed = mutableListOf<String>()
        var saved: BackendVersionHistory? = null
        val selector = BackendVersionSelector(
            current = "999",
            builtIn = "261105001",
            history = BackendVersionHistory(null, null),
            save = { saved = it },
            probe = { version, _ ->
                probed += version
                if (version == "999") BackendVersionProbe.MISSING else BackendVersionProbe.USABLE
            },
            now = { 0L },
        )
        val choice = selector.select { false }
        assertEquals("261105001", choice.version)
        // Exactly two probes happen: the current "999" first, then the built-in version. The
        // current one is not retried after the fallback is found usable.
        assertEquals(listOf("999", "261105001"), probed)
        assertEquals("261105001", saved?.lastUsable)
    }
}
