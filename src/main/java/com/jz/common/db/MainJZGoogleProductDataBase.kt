package com.jz.common.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jz.common.db.dao.MainJZGPProductDao

/**
 * The shop's Google Play price table ("JZGoogleProductDataBase.db"). Transactions, the open helper,
 * the invalidation tracker and the main-thread check are RoomDatabase's; the generated
 * [MainJZGoogleProductDataBase_Impl] gives the tables and the DAO.
 */
abstract class MainJZGoogleProductDataBase : RoomDatabase() {

    abstract fun jzGoogleProductDao(): MainJZGPProductDao

    companion object {
        const val NAME = "JZGoogleProductDataBase.db"

        @Volatile
        private var database: MainJZGoogleProductDataBase? = null

        val instance: MainJZGoogleProductDataBase
            get() = checkNotNull(database) { "MainJZGoogleProductDataBase.getInstance(context) not called" }

        @JvmStatic
        fun getInstance(context: Context): MainJZGoogleProductDataBase = database ?: synchronized(this) {
            database ?: Room.databaseBuilder(context.applicationContext, MainJZGoogleProductDataBase::class.java, NAME).allowMainThreadQueries()
                .build().also { database = it }
        }
    }
}
