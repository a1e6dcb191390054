/*
 * Reads and writes Store rows for Room and returns each operation as an RxJava Completable or
 * Single. The database work runs only when the result is subscribed. save sends every Store field
 * through the insertion adapter, and readStore turns a cursor row back into a Store. Both convert
 * the opening times through the cached RoomDatabaseConverters. The three queries map rows with
 * readStore; the two single-row ones go through readSingleStore, which fails when nothing matches.
 */
package de.weldalio.apps.android.weldalio.data.stores;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.weldalio.apps.android.weldalio.data.RoomDatabaseConverters;
import de.weldalio.apps.android.weldalio.data.stores.models.Address;
import de.weldalio.apps.android.weldalio.data.stores.models.Loc;
import de.weldalio.apps.android.weldalio.data.stores.models.Opening;
import de.weldalio.apps.android.weldalio.data.stores.models.Store;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for Store rows. Address and location are embedded as columns of the store row; the
 * opening times are stored as JSON text through RoomDatabaseConverters, which the database must
 * supply.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreDAO_Impl implements StoreDAO {
  // All statements are compiled and run on this database, and it owns the transactions.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every save. It binds one Store per executed row.
  private final EntityInsertionAdapter<Store> __insertionAdapterOfStore;

  // Filled on first use by __roomDatabaseConverters(), so read it only through that method.
  private RoomDatabaseConverters __roomDatabaseConverters;

  public StoreDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStore = new EntityInsertionAdapter<Store>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites a stored store with the same objectId, so saving acts as an upsert.
        return "INSERT OR REPLACE INTO `Store` (`objectId`,`storeHeadline`,`addressLine1`,`addressLine2`,`addressLine3`,`zipcode`,`city`,`countryCode`,`phone`,`lat`,`lng`,`openingTimes`,`opening_note`,`created_at`,`updated_at`,`external_id`,`axId`,`disabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Columns 2 to 9 hold the embedded Address and columns 10 and 11 the Loc; readStore reads
      // them back by name.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Store value) {
        // Placeholder indices follow the column order in createQuery above.
        stmt.bindString(1, value.getObjectId());
        final Address _tmpAddress = value.getAddress();
        // A missing address leaves all of its columns null.
        if (_tmpAddress != null) {
          bindNullableString(stmt, 2, _tmpAddress.getStoreHeadline());
          bindNullableString(stmt, 3, _tmpAddress.getAddressLine1());
          bindNullableString(stmt, 4, _tmpAddress.getAddressLine2());
          bindNullableString(stmt, 5, _tmpAddress.getAddressLine3());
          bindNullableString(stmt, 6, _tmpAddress.getZipcode());
          bindNullableString(stmt, 7, _tmpAddress.getCity());
          bindNullableString(stmt, 8, _tmpAddress.getCountryCode());
          bindNullableString(stmt, 9, _tmpAddress.getPhone());
        } else {
          // Every address column must be bound on each row, because the compiled statement is
          // reused and could otherwise keep values from an earlier store.
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        final Loc _tmpLoc = value.getLoc();
        if (_tmpLoc != null) {
          stmt.bindDouble(10, _tmpLoc.getLat());
          stmt.bindDouble(11, _tmpLoc.getLng());
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        // bindString does not accept null, so fromOpeningList has to return text for every list it
        // is given.
        stmt.bindString(12, __roomDatabaseConverters().fromOpeningList(value.getOpeningTimes()));
        bindNullableString(stmt, 13, value.getOpeningNote());
        bindNullableString(stmt, 14, value.getCreatedAt());
        bindNullableString(stmt, 15, value.getUpdatedAt());
        bindNullableString(stmt, 16, value.getExternalId());
        bindNullableString(stmt, 17, value.getAxId());
        // disabled is stored as an integer, true as 1 and false as 0; readStore treats any
        // non-zero value as true.
        final int _tmp = value.getDisabled() ? 1 : 0;
        stmt.bindLong(18, _tmp);
      }
    };
  }

  // Binds SQL NULL for a null string, since bindString rejects null.
  private static void bindNullableString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // The whole list is written in one transaction, so a failing row rolls back the rows before it.
  @Override
  public Completable save(final List<Store> stores) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction is begun inside the callable, so it runs on whichever thread subscribes.
        __db.beginTransaction();
        try {
          // Runs the compiled insert once per store, in list order. An empty list writes nothing,
          // but the transaction still commits.
          __insertionAdapterOfStore.insert(stores);
          // Without this mark, endTransaction rolls back everything inserted so far.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // The IN list gets one placeholder per id, so the statement is compiled on each run.
  @Override
  public Completable deleteStores(final List<String> ids) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // For ids [a, b, c] the text becomes DELETE FROM store WHERE external_id IN (?,?,?). Rows
        // are matched by external_id, not by objectId.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM store WHERE external_id IN (");
        final int _inputSize = ids.size();
        // An empty ids list appends no placeholders and gives IN (), which in SQLite matches no
        // row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite numbers placeholders from 1.
        int _argIndex = 1;
        for (String _item : ids) {
          // A null id binds NULL. A comparison with NULL is never true, so that entry deletes
          // nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Only the execution is inside the transaction; compiling and binding happen before it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Store>> getAllStores() {
    final String _sql = "SELECT * FROM store";
    // acquire takes the SQL text and the number of arguments, here 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Store>>() {
      @Override
      public List<Store> call() throws Exception {
        // false tells DBUtil not to copy the cursor, so rows are read from the live cursor until
        // it is closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table gives an empty list, never an error.
          final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readStore(_cursor));
          }
          return _result;
        } finally {
          // Closed even when readStore throws, for example on a missing column.
          _cursor.close();
        }
      }

      // The pooled query goes back to Room only when this callable is garbage-collected, so later
      // subscriptions reuse the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Store> getStoreByExternalId(final String id) {
    final String _sql = "SELECT * FROM store WHERE external_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound when this method is called, not on subscription, so every subscription
    // queries that same id.
    _statement.bindString(_argIndex, id);
    return RxRoom.createSingle(new Callable<Store>() {
      @Override
      public Store call() throws Exception {
        return readSingleStore(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Store> getLastModifiedStore() {
    // updated_at is compared as stored text. SQLite sorts NULL lowest, so any row that has an
    // updated_at is picked before a row without one.
    final String _sql = "SELECT * FROM store ORDER BY updated_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Store>() {
      @Override
      public Store call() throws Exception {
        return readSingleStore(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Only the first row is read. A missing row becomes an EmptyResultSetException, so subscribers
  // get an error instead of a null value.
  private Store readSingleStore(final RoomSQLiteQuery _statement) {
    // The same query and cursor path serve both single-row methods; only the statement differs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Store _result;
      if (_cursor.moveToFirst()) {
        _result = readStore(_cursor);
      } else {
        _result = null;
      }
      if (_result == null) {
        // The message carries the SQL text, which tells the two single-row queries apart in logs.
        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Column indices are looked up by name on every call. getColumnIndexOrThrow throws
  // IllegalArgumentException if the query lacks one of these columns.
  private Store readStore(final Cursor _cursor) {
    final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
    final int _cursorIndexOfStoreHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "storeHeadline");
    final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
    final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
    final int _cursorIndexOfAddressLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine3");
    final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
    final int _cursorIndexOfOpeningTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "openingTimes");
    final int _cursorIndexOfOpeningNote = CursorUtil.getColumnIndexOrThrow(_cursor, "opening_note");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
    final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
    final int _cursorIndexOfAxId = CursorUtil.getColumnIndexOrThrow(_cursor, "axId");
    final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
    final String _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
    // The embedded objects are built only when at least one of their columns is set.
    final Address _tmpAddress;
    // This check completes the round trip with bind: an Address whose eight fields are all null is
    // stored as eight NULLs and read back as a null Address, not an empty one.
    if (!(_cursor.isNull(_cursorIndexOfStoreHeadline) && _cursor.isNull(_cursorIndexOfAddressLine1)
        && _cursor.isNull(_cursorIndexOfAddressLine2) && _cursor.isNull(_cursorIndexOfAddressLine3)
        && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfCity)
        && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfPhone))) {
      _tmpAddress = new Address(
          _cursor.isNull(_cursorIndexOfStoreHeadline) ? null : _cursor.getString(_cursorIndexOfStoreHeadline),
          _cursor.isNull(_cursorIndexOfAddressLine1) ? null : _cursor.getString(_cursorIndexOfAddressLine1),
          _cursor.isNull(_cursorIndexOfAddressLine2) ? null : _cursor.getString(_cursorIndexOfAddressLine2),
          _cursor.isNull(_cursorIndexOfAddressLine3) ? null : _cursor.getString(_cursorIndexOfAddressLine3),
          _cursor.isNull(_cursorIndexOfZipcode) ? null : _cursor.getString(_cursorIndexOfZipcode),
          _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity),
          _cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode),
          _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone));
    } else {
      _tmpAddress = null;
    }
    final Loc _tmpLoc;
    if (!(_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
      _tmpLoc = new Loc(_cursor.getDouble(_cursorIndexOfLat), _cursor.getDouble(_cursorIndexOfLng));
    } else {
      _tmpLoc = null;
    }
    // openingTimes is read without a null check. The converter turns the stored text back into the
    // list that fromOpeningList wrote.
    final List<Opening> _tmpOpeningTimes = __roomDatabaseConverters().stringToOpeningList(_cursor.getString(_cursorIndexOfOpeningTimes));
    final String _tmpOpeningNote = _cursor.isNull(_cursorIndexOfOpeningNote) ? null : _cursor.getString(_cursorIndexOfOpeningNote);
    final String _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt);
    final String _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt);
    final String _tmpExternalId = _cursor.isNull(_cursorIndexOfExternalId) ? null : _cursor.getString(_cursorIndexOfExternalId);
    final String _tmpAxId = _cursor.isNull(_cursorIndexOfAxId) ? null : _cursor.getString(_cursorIndexOfAxId);
    final boolean _tmpDisabled = _cursor.getInt(_cursorIndexOfDisabled) != 0;
    return new Store(_tmpObjectId, _tmpAddress, _tmpLoc, _tmpOpeningTimes, _tmpOpeningNote, _tmpCreatedAt, _tmpUpdatedAt, _tmpExternalId, _tmpAxId, _tmpDisabled);
  }

  // Fetched from the database on first use and then cached.
  private synchronized RoomDatabaseConverters __roomDatabaseConverters() {
    // The method is synchronized, so threads that call it together get the converter once and all
    // receive the same instance.
    if (__roomDatabaseConverters == null) {
      __roomDatabaseConverters = __db.getTypeConverter(RoomDatabaseConverters.class);
    }
    return __roomDatabaseConverters;
  }

  // Converter classes this DAO expects the database to provide.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(RoomDatabaseConverters.class);
  }
}
