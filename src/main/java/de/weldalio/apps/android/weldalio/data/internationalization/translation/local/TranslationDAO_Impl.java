/*
 * Stores key/value string pairs in a single `Translation` table through Room, and reads them back
 * through RxJava. Writes are wrapped in transactions. saveTranslations upserts a batch with INSERT
 * OR REPLACE, so a row that clashes with an existing one on a unique constraint is replaced, and
 * clear deletes every row. loadTranslations returns an Observable that re-runs its SELECT whenever
 * Room reports that the translation table changed. A save or clear made through this DAO therefore
 * pushes a fresh list to current subscribers.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.translation.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import de.weldalio.apps.android.weldalio.data.internationalization.models.Translation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Observable;

import androidx.room.rxjava3.RxRoom;

@SuppressWarnings("unchecked")
public final class TranslationDAO_Impl implements TranslationDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Translation> __insertionAdapterOfTranslation;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public TranslationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert statement binds the key to placeholder 1 and the value to placeholder 2; both use
    // bindString, which rejects null, so neither getter may return null.
    this.__insertionAdapterOfTranslation = new EntityInsertionAdapter<Translation>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Translation` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Translation value) {
        statement.bindString(1, value.getKey());
        statement.bindString(2, value.getValue());
      }
    };
    // SharedSQLiteStatement keeps one compiled DELETE for reuse across calls, so every acquire in
    // clear must be matched by a release.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM translation";
        return _query;
      }
    };
  }

  @Override
  public void saveTranslations(final List<Translation> translations) {
    // Fails fast when called inside a suspending transaction, which this blocking method cannot
    // take part in.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole batch: if any insert throws, endTransaction runs without
    // setTransactionSuccessful and every row of the batch is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTranslation.insert(translations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The outer finally returns the shared statement even when the delete or the transaction
    // fails, so later clear calls can still acquire it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Observable<List<Translation>> loadTranslations() {
    final String _sql = "SELECT * FROM translation";
    // The query has zero bind arguments. It is reused on every emission and released only in
    // finalize, once the callable holding it is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"translation"}, new Callable<List<Translation>>() {
      @Override
      public List<Translation> call() throws Exception {
        // Runs again on each table invalidation; the false argument skips copying the cursor into
        // memory before reading it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<Translation> _result = new ArrayList<Translation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Translation _item;
            final String _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpValue = _cursor.getString(_cursorIndexOfValue);
            _item = new Translation(_tmpKey,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed because both columns hold plain strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
