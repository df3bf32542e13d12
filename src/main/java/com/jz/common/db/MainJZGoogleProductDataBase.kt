package com.jz.common.db

import Y0.h
import android.database.Cursor
import android.os.Looper
import androidx.privacysandbox.ads.adservices.adid.d_2
import androidx.room.c_2
import androidx.room.i_2
import androidx.sqlite.db.framework.b
import dao.JZGoogleProductDao
import i0.a_2
import java.util.Collections
import java.util.concurrent.locks.ReentrantReadWriteLock

abstract class MainJZGoogleProductDataBase {

    @Volatile
    var database: b? = null

    lateinit var internalQueryExecutor: d_2

    lateinit var internalOpenHelper: a_2

    /**
     * Initialized during base construction, before the properties below and any subclass state
     * exist, so createInvalidationTracker must not read them.
     */
    val invalidationTracker: i_2 = createInvalidationTracker()

    var allowMainThreadQueries: Boolean = false

    var callbacks: ArrayList<Any>? = null

    val autoMigrationSpecs = LinkedHashMap<Any, Any>()

    val readWriteLock = ReentrantReadWriteLock()

    val suspendingTransactionId = ThreadLocal<Any>()

    init {
        Collections.synchronizedMap(mutableMapOf<Any, Any>())
    }

    val typeConverters = LinkedHashMap<Any, Any>()

    /**
     * Skipped entirely when allowMainThreadQueries is true; otherwise throws on the thread that
     * owns the main Looper.
     */
    fun assertNotMainThread() {
        if (allowMainThreadQueries) {
            return
        }
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            throw IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.")
        }
    }

    fun assertNotSuspendingTransaction() {
        // Throws only when this thread holds a suspendingTransactionId and j() on the helper
        // returns false.
        if (!getOpenHelper().P().j() && suspendingTransactionId.get() != null) {
            throw IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.")
        }
    }

    fun beginTransaction() {
        assertNotMainThread()
        assertNotMainThread()
        val db = getOpenHelper().P()
        invalidationTracker.c(db)
        if (db.l()) {
            db.b()
            return
        }
        db.a()
    }

    open fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Any, Any>): List<Any> {
        return emptyList()
    }

    fun getOpenHelper(): a_2 {
        return internalOpenHelper
    }

    open fun getRequiredAutoMigrationSpecs(): Set<Any> {
        return emptySet()
    }

    open fun getRequiredTypeConverters(): Map<Any, Any> {
        return emptyMap()
    }

    fun endTransaction() {
        getOpenHelper().P().g()
        if (!getOpenHelper().P().j()) {
            val tracker = invalidationTracker
            // The flag lets only one caller queue tracker.l; while it stays true, later calls skip
            // the execute.
            if (tracker.e.compareAndSet(false, true)) {
                tracker.a.internalQueryExecutor.execute(tracker.l)
            }
        }
    }

    fun query(query: i0.c_2): Cursor {
        // Both checks run first, so a rejected call never reaches the helper.
        assertNotMainThread()
        assertNotSuspendingTransaction()
        return getOpenHelper().P().m(query)
    }

    fun setTransactionSuccessful() {
        getOpenHelper().P().o()
    }

    abstract fun jzGoogleProductDao(): JZGoogleProductDao

    abstract fun createInvalidationTracker(): i_2

    abstract fun createOpenHelper(configuration: h): a_2

    companion object{
        lateinit var instance: MainJZGoogleProductDataBase

        // Walks through delegating helpers until one of the requested type is found
        fun unwrapOpenHelper(clazz: Class<*>, openHelper: a_2): Any? {
            // The outermost matching helper wins; returns null once the chain reaches a helper
            // that is neither a match nor a c_2.
            if (clazz.isInstance(openHelper)) {
                return openHelper
            }
            if (openHelper is c_2) {
                return unwrapOpenHelper(clazz, openHelper.a())
            }
            return null
        }
    }

}
