/*
 * Stores and reads Country records in a Room-managed SQLite table named Country. saveCountries
 * writes a whole list inside one transaction with insert-or-replace semantics and returns the row
 * ids; deleteCountries empties the table through a reusable compiled statement; loadCountries
 * wraps a full-table query in an RxJava Single that runs each time it is subscribed. Boolean
 * fields are stored as the integers 0 or 1 and read back as true for any nonzero value.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.country.local;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

import androidx.room.rxjava3.RxRoom;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDAO_Impl implements CountryDAO {
  private final RoomDatabase __db;

  // Binds a Country to the twelve placeholders in the order of the column list, so the column list
  // and the bind indexes must be changed together.
  private final EntityInsertionAdapter<Country> __insertionAdapterOfCountry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCountries;

  public CountryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row whose key clashes with an existing row overwrites it instead of
        // failing the batch.
        return "INSERT OR REPLACE INTO `Country` (`nyIso`,`currency`,`languageCode`,`countryCode`,`name`,`isLoyaltyEnabled`,`app`,`localizedName`,`lat`,`lng`,`showOriginalPrice`,`showVariablePriceCaption`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Country value) {
        stmt.bindString(1, value.getNyIso());
        stmt.bindString(2, value.getCurrency());
        stmt.bindString(3, value.getLanguageCode());
        stmt.bindString(4, value.getCountryCode());
        stmt.bindString(5, value.getName());
        // SQLite has no boolean type, so true is bound as 1 and false as 0; a loyalty-enabled
        // country stores 1 here.
        final int _tmp;
        _tmp = value.isLoyaltyEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getApp() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindString(8, value.getLocalizedName());
        stmt.bindDouble(9, value.getLat());
        stmt.bindDouble(10, value.getLng());
        final int _tmp_2;
        _tmp_2 = value.getShowOriginalPrice() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getShowVariablePriceCaption() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
      }
    };
    // Compiled once and handed out through acquire and release, so repeated deletes reuse the same
    // statement.
    this.__preparedStmtOfDeleteCountries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM country";
        return _query;
      }
    };
  }

  // Empty because every column maps to a string, a double or an integer-backed boolean, so no
  // custom type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> saveCountries(final List<Country> countryList) {
    // Room's guard that fails fast if this is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element and returns the row ids in list order; for example, three countries
      // give three ids, and an empty list gives an empty id list.
      List<Long> _result = __insertionAdapterOfCountry.insertAndReturnIdsList(countryList);
      // Without this mark, endTransaction rolls back every insert of the batch, so a failure
      // midway leaves the table unchanged.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCountries() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so the shared statement
    // is returned even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCountries.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCountries.release(_stmt);
    }
  }

  @Override
  public Single<List<Country>> loadCountries() {
    final String _sql = "SELECT * FROM country";
    // Takes zero bind arguments; the statement is acquired when loadCountries is called, not when
    // the Single runs, and is only released from finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Country>>() {
      @Override
      public List<Country> call() throws Exception {
        // Runs on each subscription, without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so this throws if the table lacks an expected
          // column instead of reading the wrong one.
          final int _cursorIndexOfNyIso = CursorUtil.getColumnIndexOrThrow(_cursor, "nyIso");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsLoyaltyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoyaltyEnabled");
          final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "app");
          final int _cursorIndexOfLocalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedName");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfShowOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "showOriginalPrice");
          final int _cursorIndexOfShowVariablePriceCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "showVariablePriceCaption");
          // Sized to the row count; no rows yields an empty list rather than an error from the
          // Single.
          final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpNyIso;
            _tmpNyIso = _cursor.getString(_cursorIndexOfNyIso);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpLanguageCode;
            _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpIsLoyaltyEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLoyaltyEnabled);
            // Any nonzero integer reads as true, so a stored 1 gives true and 0 gives false.
            _tmpIsLoyaltyEnabled = _tmp != 0;
            final boolean _tmpApp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfApp);
            _tmpApp = _tmp_1 != 0;
            final String _tmpLocalizedName;
            _tmpLocalizedName = _cursor.getString(_cursorIndexOfLocalizedName);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final boolean _tmpShowOriginalPrice;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowOriginalPrice);
            _tmpShowOriginalPrice = _tmp_2 != 0;
            final boolean _tmpShowVariablePriceCaption;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowVariablePriceCaption);
            _tmpShowVariablePriceCaption = _tmp_3 != 0;
            _result.add(new Country(_tmpNyIso,_tmpCurrency,_tmpLanguageCode,_tmpCountryCode,_tmpName,_tmpIsLoyaltyEnabled,_tmpApp,_tmpLocalizedName,_tmpLat,_tmpLng,_tmpShowOriginalPrice,_tmpShowVariablePriceCaption));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @SuppressWarnings("deprecation")
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
