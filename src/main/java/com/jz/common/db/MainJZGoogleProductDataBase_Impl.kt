package com.jz.common.db

import Y0.h
import android.content.Context
import androidx.room.i_2
import androidx.sqlite.db.framework.e_2
import androidx.viewpager2.widget.c_2
import com.google.android.gms.measurement.internal.z_2
import dao.JZGoogleProductDao
import dao.JZGoogleProductDao_Impl
import i0.a_2
import java.util.Collections
import java.util.HashMap

class MainJZGoogleProductDataBase_Impl : MainJZGoogleProductDataBase() {

    @Volatile
    var _jzGoogleProductDao: JZGoogleProductDao_Impl? = null

    override fun jzGoogleProductDao(): JZGoogleProductDao {
        // Double-checked locking: the volatile read avoids the lock once set, and the recheck
        // under the lock keeps concurrent first calls from creating two DAOs.
        val _dao = _jzGoogleProductDao
        if (_dao != null) {
            return _dao
        }
        synchronized(this) {
            val _daoInLock = _jzGoogleProductDao
            if (_daoInLock != null) {
                return _daoInLock
            }
            val _newDao = JZGoogleProductDao_Impl(this)
            _jzGoogleProductDao = _newDao
            return _newDao
        }
    }

    override fun createInvalidationTracker(): i_2 {
        val map = HashMap<String, Set<String>>(0)
        val map2 = HashMap<String, MutableSet<String>>(0)
        // Both table maps start empty; only "jz_google_product" is tracked.
        return i_2(this, map, map2, "jz_google_product")
    }

    override fun createOpenHelper(configuration: h): a_2 {
        val _openCallBack = A1.a_2(configuration,c_2(this, 14))
        // Throws ClassCastException if configuration.a is not a Context.
        val context = configuration.a as Context
        val path = "JZGoogleProductDataBase.db"
        z_2(context, path, _openCallBack)
        return e_2 (context, path, _openCallBack)
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Any> {
        return kotlin.collections.HashSet<Any>()
    }

    override fun getRequiredTypeConverters(): Map<Any, Any> {
        val map = kotlin.collections.HashMap<Any, Any>()
        // The DAO is registered with an empty list, so it requires no type converters.
        map.put(JZGoogleProductDao::class.java , Collections.EMPTY_LIST);
        return  map
    }

    override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Any, Any>): List<Any> {
        return kotlin.collections.mutableListOf<Any>()
    }

}
