/*
 * Keeps rows of the jz_google_product table and reads them back as MainJZGPProductBase objects
 * with twelve columns, through Room on one shared RoomDatabase. The constructor builds one
 * insertion adapter and four reusable write statements. Each write method acquires its statement,
 * binds arguments by position, runs it inside a transaction and releases it. The three query
 * methods bind filter values into a pooled RoomSQLiteQuery, walk the cursor and copy every column
 * into a new entity, turning SQL NULL into Java null. Every method starts with
 * assertNotSuspendingTransaction, so all of them are blocking calls.
 */
package com.jz.common.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jz.common.db.base.MainJZGPProductBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements MainJZGPProductDao by hand-written SQL against jz_google_product. Prepared statements
 * are held as fields so repeated calls reuse them instead of compiling SQL each time.
 */
public final class MainJZGPProductDao_Impl implements MainJZGPProductDao {
  /**
   * Database that owns every statement and transaction below; all methods run their SQL through
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT for one entity; used only by insertGPPrice.
   */
  private final EntityInsertionAdapter<MainJZGPProductBase> __insertionAdapterOfMainJZGPProductBase;

  /**
   * Reusable DELETE keyed by jz_product_id; acquired and released around each deleteProduct call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProduct;

  /**
   * Reusable UPDATE that matches on jz_product_id alone, so it can touch several rows at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateGoogleProduct;

  /**
   * Reusable UPDATE that matches on both jz_product_id and base_plan_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateGoogleProductByBasePlanId;

  /**
   * Reusable DELETE with no WHERE clause, used to empty the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearGoogleProduct;

  /**
   * Only wires up the statement holders; no SQL runs until a method is called, so building this
   * object does not touch the database file.
   */
  public MainJZGPProductDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind method below fills the twelve placeholders of createQuery in the same order as the
    // column list, so the two must change together.
    this.__insertionAdapterOfMainJZGPProductBase = new EntityInsertionAdapter<MainJZGPProductBase>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id; for example,
        // id 0 gets the next free id while id 7 is stored as 7. OR ABORT makes a duplicate id fail
        // with a constraint error instead of replacing the row.
        return "INSERT OR ABORT INTO `jz_google_product` (`id`,`jz_product_id`,`google_product_id`,`google_product_price`,`google_product_offer_price`,`google_product_currencyCode`,`google_product_type`,`google_product_detail`,`base_plan_id`,`offer_id`,`price_amount_micros`,`offer_price_amount_micros`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MainJZGPProductBase entity) {
        // The id has no null branch and is always bound as a number; the value 0 is what selects
        // automatic id assignment in the SQL above.
        statement.bindLong(1, entity.getId());
        // Each nullable text column binds NULL explicitly, because the Android bindString rejects
        // a null argument; index 2 is jz_product_id, and indexes 3 to 10 follow the column list in
        // order.
        if (entity.getJZProductID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getJZProductID());
        }
        if (entity.getGoogleProductID() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGoogleProductID());
        }
        if (entity.getGoogleProductPrice() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getGoogleProductPrice());
        }
        if (entity.getGoogleProductOfferPrice() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGoogleProductOfferPrice());
        }
        if (entity.getGoogleProductCurrencyCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGoogleProductCurrencyCode());
        }
        if (entity.getGoogleProductType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getGoogleProductType());
        }
        if (entity.getGoogleProductDetail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getGoogleProductDetail());
        }
        if (entity.getBasePlanId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBasePlanId());
        }
        if (entity.getOfferId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getOfferId());
        }
        // The two micros columns are boxed Longs, so a missing amount is stored as NULL rather
        // than 0 and reads back as null in the queries below.
        if (entity.getPriceAmountMicros() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getPriceAmountMicros());
        }
        if (entity.getOfferPriceAmountMicros() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getOfferPriceAmountMicros());
        }
      }
    };
    // The statement is built lazily by SharedSQLiteStatement and shared by all callers, which is
    // why each use pairs acquire with release.
    this.__preparedStmtOfDeleteProduct = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row with that jz_product_id, which can be more than one when a product has
        // several base plans.
        final String _query = "DELETE FROM jz_google_product WHERE jz_product_id = ?";
        return _query;
      }
    };
    // Matches only on jz_product_id, so all base-plan rows of one product receive the same prices
    // and are all given the same base_plan_id and offer_id.
    this.__preparedStmtOfUpdateGoogleProduct = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Five SET placeholders then one WHERE placeholder; google_product_id, type, detail and
        // both micros columns are left unchanged.
        final String _query = "UPDATE jz_google_product SET google_product_price =? ,google_product_offer_price =? , google_product_currencyCode =?, base_plan_id =?, offer_id =? WHERE jz_product_id = ? ";
        return _query;
      }
    };
    // Same SET list as the plain update, with a second WHERE condition on base_plan_id.
    this.__preparedStmtOfUpdateGoogleProductByBasePlanId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The seventh placeholder is the base_plan_id filter; updateGoogleProductByBasePlanId
        // binds the same value into the fourth, so the matched rows keep their base plan.
        final String _query = "UPDATE jz_google_product SET google_product_price =? ,google_product_offer_price =? , google_product_currencyCode =?, base_plan_id =?, offer_id =? WHERE jz_product_id = ? AND base_plan_id = ?";
        return _query;
      }
    };
    // Unconditional delete of the whole table.
    this.__preparedStmtOfClearGoogleProduct = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause: every row is removed, whatever product or plan it belongs to.
        final String _query = "DELETE FROM jz_google_product";
        return _query;
      }
    };
  }

  /**
   * The entity needs no type converters, since every column maps straight to a String, Long or
   * int.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one row. The transaction makes a failed insert, such as a duplicate id, roll back, and
   * endTransaction in finally always closes it.
   */
  @Override
  public void insertGPPrice(final MainJZGPProductBase product) {
    // Fails fast when called from inside a coroutine-based transaction, where a blocking call like
    // this one is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMainJZGPProductBase.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A null productID binds NULL, and jz_product_id = NULL is never true in SQL, so that call
   * deletes nothing.
   */
  @Override
  public void deleteProduct(final String productID) {
    __db.assertNotSuspendingTransaction();
    // Taking the shared statement here means it must be handed back in the outer finally, even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProduct.acquire();
    int _argIndex = 1;
    if (productID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productID);
    }
    // The outer try releases the statement; the inner try ends the transaction, which commits only
    // if setTransactionSuccessful was reached.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteProduct.release(_stmt);
    }
  }

  /**
   * Arguments bind in SQL order: the price, offer price, currency, base plan and offer fill the
   * SET slots 1 to 5, and productID fills slot 6.
   */
  @Override
  public void updateGoogleProduct(final String googleProductPrice,
      final String googleProductOfferPrice, final String currencyCode, final String basePlanId,
      final String offerId, final String productID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGoogleProduct.acquire();
    int _argIndex = 1;
    // A null argument is written as NULL into its column rather than being skipped, so callers
    // must pass every value they want to keep.
    if (googleProductPrice == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, googleProductPrice);
    }
    _argIndex = 2;
    if (googleProductOfferPrice == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, googleProductOfferPrice);
    }
    _argIndex = 3;
    if (currencyCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currencyCode);
    }
    _argIndex = 4;
    if (basePlanId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, basePlanId);
    }
    _argIndex = 5;
    if (offerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, offerId);
    }
    // productID goes last to match the WHERE placeholder; null matches no row, so nothing is
    // updated.
    _argIndex = 6;
    if (productID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productID);
    }
    // Same nesting as deleteProduct: the transaction ends before the shared statement is released.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateGoogleProduct.release(_stmt);
    }
  }

  /**
   * Changes only the rows of one product that already carry basePlanId. For example, with
   * productID "p" and basePlanId "m", only rows where jz_product_id is "p" and base_plan_id is "m"
   * change.
   */
  @Override
  public void updateGoogleProductByBasePlanId(final String googleProductPrice,
      final String googleProductOfferPrice, final String currencyCode, final String basePlanId,
      final String offerId, final String productID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGoogleProductByBasePlanId.acquire();
    int _argIndex = 1;
    if (googleProductPrice == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, googleProductPrice);
    }
    _argIndex = 2;
    if (googleProductOfferPrice == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, googleProductOfferPrice);
    }
    _argIndex = 3;
    if (currencyCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currencyCode);
    }
    // basePlanId is bound here for the SET clause and again at index 7 for the WHERE clause, so a
    // matched row ends with the base_plan_id it already had.
    _argIndex = 4;
    if (basePlanId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, basePlanId);
    }
    _argIndex = 5;
    if (offerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, offerId);
    }
    _argIndex = 6;
    if (productID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productID);
    }
    // When basePlanId is null the WHERE clause becomes base_plan_id = NULL, which is never true,
    // so rows without a base plan cannot be updated through this method.
    _argIndex = 7;
    if (basePlanId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, basePlanId);
    }
    // Runs inside its own transaction and returns the statement to its holder even if execution
    // fails.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateGoogleProductByBasePlanId.release(_stmt);
    }
  }

  /**
   * Takes no arguments, so the statement is executed straight after being acquired.
   */
  @Override
  public void clearGoogleProduct() {
    // Same blocking-call guard as the other writes.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearGoogleProduct.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearGoogleProduct.release(_stmt);
    }
  }

  /**
   * Returns every row for one jz_product_id, possibly several (one per base plan), or an empty
   * list when none match; a null productID always gives an empty list.
   */
  @Override
  public List<MainJZGPProductBase> getGoogleProduct(final String productID) {
    final String _sql = "SELECT * FROM jz_google_product WHERE jz_product_id = ?";
    // Gets a pooled query object sized for one argument; it is released in the finally block
    // together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productID);
    }
    // Arguments are bound before the guard, which only checks the calling context before the read.
    __db.assertNotSuspendingTransaction();
    // Reads without a cancellation signal; the cursor is closed in finally even if mapping a row
    // throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws at
      // once instead of giving wrong data per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJZProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "jz_product_id");
      final int _cursorIndexOfGoogleProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_id");
      final int _cursorIndexOfGoogleProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_price");
      final int _cursorIndexOfGoogleProductOfferPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_offer_price");
      final int _cursorIndexOfGoogleProductCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_currencyCode");
      final int _cursorIndexOfGoogleProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_type");
      final int _cursorIndexOfGoogleProductDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_detail");
      final int _cursorIndexOfBasePlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "base_plan_id");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
      final int _cursorIndexOfPriceAmountMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "price_amount_micros");
      final int _cursorIndexOfOfferPriceAmountMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_price_amount_micros");
      // Pre-sized to the row count; the list is never null, only empty.
      final List<MainJZGPProductBase> _result = new ArrayList<MainJZGPProductBase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MainJZGPProductBase _item;
        _item = new MainJZGPProductBase();
        final int _tmpId;
        // id is read with getInt, so ids beyond the int range would not fit into the entity.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpJZProductID;
        // Each text column is checked with isNull first, so a NULL cell becomes a Java null for
        // the entity setter.
        if (_cursor.isNull(_cursorIndexOfJZProductID)) {
          _tmpJZProductID = null;
        } else {
          _tmpJZProductID = _cursor.getString(_cursorIndexOfJZProductID);
        }
        _item.setJZProductID(_tmpJZProductID);
        final String _tmpGoogleProductID;
        if (_cursor.isNull(_cursorIndexOfGoogleProductID)) {
          _tmpGoogleProductID = null;
        } else {
          _tmpGoogleProductID = _cursor.getString(_cursorIndexOfGoogleProductID);
        }
        _item.setGoogleProductID(_tmpGoogleProductID);
        final String _tmpGoogleProductPrice;
        if (_cursor.isNull(_cursorIndexOfGoogleProductPrice)) {
          _tmpGoogleProductPrice = null;
        } else {
          _tmpGoogleProductPrice = _cursor.getString(_cursorIndexOfGoogleProductPrice);
        }
        _item.setGoogleProductPrice(_tmpGoogleProductPrice);
        final String _tmpGoogleProductOfferPrice;
        if (_cursor.isNull(_cursorIndexOfGoogleProductOfferPrice)) {
          _tmpGoogleProductOfferPrice = null;
        } else {
          _tmpGoogleProductOfferPrice = _cursor.getString(_cursorIndexOfGoogleProductOfferPrice);
        }
        _item.setGoogleProductOfferPrice(_tmpGoogleProductOfferPrice);
        final String _tmpGoogleProductCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfGoogleProductCurrencyCode)) {
          _tmpGoogleProductCurrencyCode = null;
        } else {
          _tmpGoogleProductCurrencyCode = _cursor.getString(_cursorIndexOfGoogleProductCurrencyCode);
        }
        _item.setGoogleProductCurrencyCode(_tmpGoogleProductCurrencyCode);
        final String _tmpGoogleProductType;
        if (_cursor.isNull(_cursorIndexOfGoogleProductType)) {
          _tmpGoogleProductType = null;
        } else {
          _tmpGoogleProductType = _cursor.getString(_cursorIndexOfGoogleProductType);
        }
        _item.setGoogleProductType(_tmpGoogleProductType);
        final String _tmpGoogleProductDetail;
        if (_cursor.isNull(_cursorIndexOfGoogleProductDetail)) {
          _tmpGoogleProductDetail = null;
        } else {
          _tmpGoogleProductDetail = _cursor.getString(_cursorIndexOfGoogleProductDetail);
        }
        _item.setGoogleProductDetail(_tmpGoogleProductDetail);
        final String _tmpBasePlanId;
        if (_cursor.isNull(_cursorIndexOfBasePlanId)) {
          _tmpBasePlanId = null;
        } else {
          _tmpBasePlanId = _cursor.getString(_cursorIndexOfBasePlanId);
        }
        _item.setBasePlanId(_tmpBasePlanId);
        final String _tmpOfferId;
        if (_cursor.isNull(_cursorIndexOfOfferId)) {
          _tmpOfferId = null;
        } else {
          _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        }
        _item.setOfferId(_tmpOfferId);
        // For the Long columns the isNull check matters most: getLong would return 0 for NULL,
        // while this keeps null distinct from an amount of 0.
        final Long _tmpPriceAmountMicros;
        if (_cursor.isNull(_cursorIndexOfPriceAmountMicros)) {
          _tmpPriceAmountMicros = null;
        } else {
          _tmpPriceAmountMicros = _cursor.getLong(_cursorIndexOfPriceAmountMicros);
        }
        _item.setPriceAmountMicros(_tmpPriceAmountMicros);
        final Long _tmpOfferPriceAmountMicros;
        if (_cursor.isNull(_cursorIndexOfOfferPriceAmountMicros)) {
          _tmpOfferPriceAmountMicros = null;
        } else {
          _tmpOfferPriceAmountMicros = _cursor.getLong(_cursorIndexOfOfferPriceAmountMicros);
        }
        _item.setOfferPriceAmountMicros(_tmpOfferPriceAmountMicros);
        _result.add(_item);
      }
      // Rows keep the order in which SQLite returned them; the query has no ORDER BY, so that
      // order is not fixed.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Narrows the lookup to one product and one base plan; if either argument is null the result is
   * empty, since NULL never compares equal.
   */
  @Override
  public List<MainJZGPProductBase> getGoogleProductByBasePlanId(final String productID,
      final String basePlanId) {
    final String _sql = "SELECT * FROM jz_google_product WHERE jz_product_id = ? AND base_plan_id = ?";
    // Two arguments, bound below in the same order as the placeholders in the SQL string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productID);
    }
    _argIndex = 2;
    if (basePlanId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, basePlanId);
    }
    __db.assertNotSuspendingTransaction();
    // Row mapping matches getGoogleProduct column for column, so a new table column must be added
    // to all three query methods and to the insert.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJZProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "jz_product_id");
      final int _cursorIndexOfGoogleProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_id");
      final int _cursorIndexOfGoogleProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_price");
      final int _cursorIndexOfGoogleProductOfferPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_offer_price");
      final int _cursorIndexOfGoogleProductCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_currencyCode");
      final int _cursorIndexOfGoogleProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_type");
      final int _cursorIndexOfGoogleProductDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_detail");
      final int _cursorIndexOfBasePlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "base_plan_id");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
      final int _cursorIndexOfPriceAmountMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "price_amount_micros");
      final int _cursorIndexOfOfferPriceAmountMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_price_amount_micros");
      // Gives an empty list, never null, when no row matches both filters.
      final List<MainJZGPProductBase> _result = new ArrayList<MainJZGPProductBase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MainJZGPProductBase _item;
        _item = new MainJZGPProductBase();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpJZProductID;
        if (_cursor.isNull(_cursorIndexOfJZProductID)) {
          _tmpJZProductID = null;
        } else {
          _tmpJZProductID = _cursor.getString(_cursorIndexOfJZProductID);
        }
        _item.setJZProductID(_tmpJZProductID);
        final String _tmpGoogleProductID;
        if (_cursor.isNull(_cursorIndexOfGoogleProductID)) {
          _tmpGoogleProductID = null;
        } else {
          _tmpGoogleProductID = _cursor.getString(_cursorIndexOfGoogleProductID);
        }
        _item.setGoogleProductID(_tmpGoogleProductID);
        final String _tmpGoogleProductPrice;
        if (_cursor.isNull(_cursorIndexOfGoogleProductPrice)) {
          _tmpGoogleProductPrice = null;
        } else {
          _tmpGoogleProductPrice = _cursor.getString(_cursorIndexOfGoogleProductPrice);
        }
        _item.setGoogleProductPrice(_tmpGoogleProductPrice);
        final String _tmpGoogleProductOfferPrice;
        if (_cursor.isNull(_cursorIndexOfGoogleProductOfferPrice)) {
          _tmpGoogleProductOfferPrice = null;
        } else {
          _tmpGoogleProductOfferPrice = _cursor.getString(_cursorIndexOfGoogleProductOfferPrice);
        }
        _item.setGoogleProductOfferPrice(_tmpGoogleProductOfferPrice);
        final String _tmpGoogleProductCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfGoogleProductCurrencyCode)) {
          _tmpGoogleProductCurrencyCode = null;
        } else {
          _tmpGoogleProductCurrencyCode = _cursor.getString(_cursorIndexOfGoogleProductCurrencyCode);
        }
        _item.setGoogleProductCurrencyCode(_tmpGoogleProductCurrencyCode);
        final String _tmpGoogleProductType;
        if (_cursor.isNull(_cursorIndexOfGoogleProductType)) {
          _tmpGoogleProductType = null;
        } else {
          _tmpGoogleProductType = _cursor.getString(_cursorIndexOfGoogleProductType);
        }
        _item.setGoogleProductType(_tmpGoogleProductType);
        final String _tmpGoogleProductDetail;
        if (_cursor.isNull(_cursorIndexOfGoogleProductDetail)) {
          _tmpGoogleProductDetail = null;
        } else {
          _tmpGoogleProductDetail = _cursor.getString(_cursorIndexOfGoogleProductDetail);
        }
        _item.setGoogleProductDetail(_tmpGoogleProductDetail);
        final String _tmpBasePlanId;
        if (_cursor.isNull(_cursorIndexOfBasePlanId)) {
          _tmpBasePlanId = null;
        } else {
          _tmpBasePlanId = _cursor.getString(_cursorIndexOfBasePlanId);
        }
        _item.setBasePlanId(_tmpBasePlanId);
        final String _tmpOfferId;
        if (_cursor.isNull(_cursorIndexOfOfferId)) {
          _tmpOfferId = null;
        } else {
          _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        }
        _item.setOfferId(_tmpOfferId);
        // NULL micros stay null instead of becoming 0, as in the other queries.
        final Long _tmpPriceAmountMicros;
        if (_cursor.isNull(_cursorIndexOfPriceAmountMicros)) {
          _tmpPriceAmountMicros = null;
        } else {
          _tmpPriceAmountMicros = _cursor.getLong(_cursorIndexOfPriceAmountMicros);
        }
        _item.setPriceAmountMicros(_tmpPriceAmountMicros);
        final Long _tmpOfferPriceAmountMicros;
        if (_cursor.isNull(_cursorIndexOfOfferPriceAmountMicros)) {
          _tmpOfferPriceAmountMicros = null;
        } else {
          _tmpOfferPriceAmountMicros = _cursor.getLong(_cursorIndexOfOfferPriceAmountMicros);
        }
        _item.setOfferPriceAmountMicros(_tmpOfferPriceAmountMicros);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen however the method exits.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks rows up by google_product_id instead of jz_product_id; more than one row can match, so a
   * list is returned.
   */
  @Override
  public List<MainJZGPProductBase> getGoogleProductByGoogleId(final String googleProductID) {
    final String _sql = "SELECT * FROM jz_google_product WHERE google_product_id = ?";
    // One-argument pooled query, returned to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (googleProductID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, googleProductID);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the read outside any explicit transaction, which is enough for a single SELECT.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based column lookup as the other queries; a schema without one of these names
      // throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJZProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "jz_product_id");
      final int _cursorIndexOfGoogleProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_id");
      final int _cursorIndexOfGoogleProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_price");
      final int _cursorIndexOfGoogleProductOfferPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_offer_price");
      final int _cursorIndexOfGoogleProductCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_currencyCode");
      final int _cursorIndexOfGoogleProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_type");
      final int _cursorIndexOfGoogleProductDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "google_product_detail");
      final int _cursorIndexOfBasePlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "base_plan_id");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
      final int _cursorIndexOfPriceAmountMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "price_amount_micros");
      final int _cursorIndexOfOfferPriceAmountMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_price_amount_micros");
      // Empty when no row carries that google_product_id or when the argument is null.
      final List<MainJZGPProductBase> _result = new ArrayList<MainJZGPProductBase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MainJZGPProductBase _item;
        _item = new MainJZGPProductBase();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpJZProductID;
        if (_cursor.isNull(_cursorIndexOfJZProductID)) {
          _tmpJZProductID = null;
        } else {
          _tmpJZProductID = _cursor.getString(_cursorIndexOfJZProductID);
        }
        _item.setJZProductID(_tmpJZProductID);
        final String _tmpGoogleProductID;
        if (_cursor.isNull(_cursorIndexOfGoogleProductID)) {
          _tmpGoogleProductID = null;
        } else {
          _tmpGoogleProductID = _cursor.getString(_cursorIndexOfGoogleProductID);
        }
        _item.setGoogleProductID(_tmpGoogleProductID);
        final String _tmpGoogleProductPrice;
        if (_cursor.isNull(_cursorIndexOfGoogleProductPrice)) {
          _tmpGoogleProductPrice = null;
        } else {
          _tmpGoogleProductPrice = _cursor.getString(_cursorIndexOfGoogleProductPrice);
        }
        _item.setGoogleProductPrice(_tmpGoogleProductPrice);
        final String _tmpGoogleProductOfferPrice;
        if (_cursor.isNull(_cursorIndexOfGoogleProductOfferPrice)) {
          _tmpGoogleProductOfferPrice = null;
        } else {
          _tmpGoogleProductOfferPrice = _cursor.getString(_cursorIndexOfGoogleProductOfferPrice);
        }
        _item.setGoogleProductOfferPrice(_tmpGoogleProductOfferPrice);
        final String _tmpGoogleProductCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfGoogleProductCurrencyCode)) {
          _tmpGoogleProductCurrencyCode = null;
        } else {
          _tmpGoogleProductCurrencyCode = _cursor.getString(_cursorIndexOfGoogleProductCurrencyCode);
        }
        _item.setGoogleProductCurrencyCode(_tmpGoogleProductCurrencyCode);
        final String _tmpGoogleProductType;
        if (_cursor.isNull(_cursorIndexOfGoogleProductType)) {
          _tmpGoogleProductType = null;
        } else {
          _tmpGoogleProductType = _cursor.getString(_cursorIndexOfGoogleProductType);
        }
        _item.setGoogleProductType(_tmpGoogleProductType);
        final String _tmpGoogleProductDetail;
        if (_cursor.isNull(_cursorIndexOfGoogleProductDetail)) {
          _tmpGoogleProductDetail = null;
        } else {
          _tmpGoogleProductDetail = _cursor.getString(_cursorIndexOfGoogleProductDetail);
        }
        _item.setGoogleProductDetail(_tmpGoogleProductDetail);
        final String _tmpBasePlanId;
        if (_cursor.isNull(_cursorIndexOfBasePlanId)) {
          _tmpBasePlanId = null;
        } else {
          _tmpBasePlanId = _cursor.getString(_cursorIndexOfBasePlanId);
        }
        _item.setBasePlanId(_tmpBasePlanId);
        final String _tmpOfferId;
        if (_cursor.isNull(_cursorIndexOfOfferId)) {
          _tmpOfferId = null;
        } else {
          _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        }
        _item.setOfferId(_tmpOfferId);
        final Long _tmpPriceAmountMicros;
        if (_cursor.isNull(_cursorIndexOfPriceAmountMicros)) {
          _tmpPriceAmountMicros = null;
        } else {
          _tmpPriceAmountMicros = _cursor.getLong(_cursorIndexOfPriceAmountMicros);
        }
        _item.setPriceAmountMicros(_tmpPriceAmountMicros);
        // The offer micros column keeps NULL as null, so callers can tell a missing offer amount
        // from a zero one.
        final Long _tmpOfferPriceAmountMicros;
        if (_cursor.isNull(_cursorIndexOfOfferPriceAmountMicros)) {
          _tmpOfferPriceAmountMicros = null;
        } else {
          _tmpOfferPriceAmountMicros = _cursor.getLong(_cursorIndexOfOfferPriceAmountMicros);
        }
        _item.setOfferPriceAmountMicros(_tmpOfferPriceAmountMicros);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup order matches the other queries: close the cursor first, then release the query
      // back to its pool.
      _cursor.close();
      _statement.release();
    }
  }
}
