/*
 * Implements the Room database for the single jz_google_product table: it builds the SQLite open
 * helper, creates and checks the schema through OpenDelegate, and lazily hands out one shared DAO.
 * When the file is opened, RoomOpenHelper calls OpenDelegate's createAllTables on first creation,
 * onValidateSchema to check the stored table, and onOpen to bind the connection and start the
 * invalidation tracker for jz_google_product.
 */
package com.jz.common.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.jz.common.db.dao.MainJZGPProductDao
import com.jz.common.db.dao.MainJZGPProductDao_Impl
import java.util.Collections
import java.util.HashMap

class MainJZGoogleProductDataBase_Impl : MainJZGoogleProductDataBase() {

    @Volatile
    var _jzGoogleProductDao: MainJZGPProductDao? = null

    /**
     * Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
     * read inside the lock stops two threads from each building a MainJZGPProductDao_Impl, so
     * callers share one instance.
     */
    override fun jzGoogleProductDao(): MainJZGPProductDao {
        val _dao = _jzGoogleProductDao
        if (_dao != null) {
            return _dao
        }
        synchronized(this) {
            val _daoInLock = _jzGoogleProductDao
            if (_daoInLock != null) {
                return _daoInLock
            }
            val _newDao = MainJZGPProductDao_Impl(this)
            _jzGoogleProductDao = _newDao
            return _newDao
        }
    }

    /**
     * Both maps are empty because there are no views or shadow tables; only jz_google_product is
     * tracked, so observers hear of its changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val map = HashMap<String, String>(0)
        val map2 = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, map, map2, "jz_google_product")
    }

    override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The same IDENTITY_HASH is passed as both identity and legacy hash; RoomOpenHelper
        // compares it with the hash stored in room_master_table on open.
        val _openCallBack = RoomOpenHelper(configuration, OpenDelegate(), IDENTITY_HASH, IDENTITY_HASH)
        val context = configuration.context
        // The file name comes from NAME, not from the configuration's own name.
        val path = NAME
        val config = SupportSQLiteOpenHelper.Configuration.builder(context).name(path).callback(_openCallBack).build()
        return configuration.sqliteOpenHelperFactory.create(config)
    }

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            // Rows are deleted inside a transaction; afterwards a full WAL checkpoint and then
            // VACUUM shrink the file, and VACUUM runs only when no outer transaction is still
            // open, since SQLite rejects it inside one.
            db.execSQL("DELETE FROM `jz_google_product`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out androidx.room.migration.AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        // The DAO needs no type converters, so it maps to an empty list.
        map[MainJZGPProductDao::class.java] = Collections.emptyList()
        return map
    }

    /** Creates, drops and checks the jz_google_product table (version 1). */
    private inner class OpenDelegate : RoomOpenHelper.Delegate(1) {
        override fun createAllTables(db: SupportSQLiteDatabase) {
            db.execSQL(CREATE_TABLE)
            // Row 42 of room_master_table holds the identity hash that later opens check.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
        }

        override fun dropAllTables(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS `jz_google_product`")
        }

        override fun onCreate(db: SupportSQLiteDatabase) {}

        override fun onOpen(db: SupportSQLiteDatabase) {
            // Storing the connection and starting the tracker here lets writes through the DAO
            // notify observers.
            mDatabase = db
            internalInitInvalidationTracker(db)
        }

        override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
            val existing = TableInfo.read(db, "jz_google_product")
            // Only the set of column names is compared, so column types, nullability and keys are
            // not checked; a missing or extra name fails with the found table info as the message.
            val expected = existing.columns.keys == COLUMNS
            return RoomOpenHelper.ValidationResult(expected, if (expected) null else "jz_google_product: found $existing")
        }
    }

    private companion object {
        const val IDENTITY_HASH = "5d0f4b9e6a3c41f2b8e7d1a0c9f6e2b4"
        val COLUMNS = setOf(
            "id", "jz_product_id", "google_product_id", "google_product_price", "google_product_offer_price",
            "google_product_currencyCode", "google_product_type", "google_product_detail", "base_plan_id",
            "offer_id", "price_amount_micros", "offer_price_amount_micros",
        )
        /**
         * This column list must match COLUMNS, or onValidateSchema rejects the table this
         * statement creates.
         */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `jz_google_product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "`jz_product_id` TEXT, `google_product_id` TEXT, `google_product_price` TEXT, `google_product_offer_price` TEXT, " +
            "`google_product_currencyCode` TEXT, `google_product_type` TEXT, `google_product_detail` TEXT, `base_plan_id` TEXT, " +
            "`offer_id` TEXT, `price_amount_micros` INTEGER, `offer_price_amount_micros` INTEGER)"
    }
}
