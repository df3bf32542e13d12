/*
 * Wraps a Preferences DataStore with blocking helpers for callers outside coroutines. The store
 * has the given name, migrates from SharedPreferences of the same name, and reads and writes on an
 * IO-dispatched supervisor scope. When the file is corrupt, its contents are replaced with empty
 * preferences.
 */
package com.google.firebase.datastorage

import android.content.Context
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler

class JavaDataStorage(context: Context, name: String) {
    @JvmField val a: String = name
    @JvmField val b = ThreadLocal<Any>()

    private val Context.dataStore by preferencesDataStore(
        name,
        ReplaceFileCorruptionHandler { ex: CorruptionException ->
            Log.w(
                JavaDataStorage::class.simpleName,
                "CorruptionException in $a DataStore running in process ${Process.myPid()}",
                ex,
            )
            // Replacing the file drops every stored value rather than failing each read.
            emptyPreferences()
        },
        { it -> listOf(SharedPreferencesMigration(it, a)) },
        CoroutineScope(Dispatchers.IO + SupervisorJob()),
    )

    /**
     * Declared after the delegate so the delegate is already initialized when it is read here.
     */
    @JvmField val c = context.dataStore

    // Blocks the calling thread until the edit has been applied.
    fun editSync(transform: (MutablePreferences) -> Unit) {
        runBlocking {
            c.edit { transform(it) }
        }
    }

    /**
     * first() takes a single emission, so the map is a snapshot of the current values, not a live
     * view.
     */
    fun getAllSync(): Map<Preferences.Key<*>, Any> {
        return runBlocking {
            c.data.first().asMap()
        }
    }
}
