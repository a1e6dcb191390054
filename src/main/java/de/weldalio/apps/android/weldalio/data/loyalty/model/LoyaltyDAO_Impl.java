/*
 * Stores and reads loyalty user details in an SQLite table through Room. Writes go through an
 * insertion adapter whose INSERT OR REPLACE statement binds ten columns, turning the timestamp
 * into a long and the coupon, reward and card lists into strings with the shared type converter.
 * Reads run a one-argument SELECT inside an RxJava Single and rebuild the object with the reverse
 * conversions. Both paths share one converter instance, which is fetched from the database on
 * first use and then reused.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.weldalio.apps.android.weldalio.data.RoomDatabaseConverters;

import io.reactivex.rxjava3.core.Single;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoyaltyDAO_Impl implements LoyaltyDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LoyaltyUserDetails> __insertionAdapterOfLoyaltyUserDetails;

  // Null until the first call to __roomDatabaseConverters(), which fills it from the database, so
  // it cannot be final.
  private RoomDatabaseConverters __roomDatabaseConverters;

  public LoyaltyDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoyaltyUserDetails = new EntityInsertionAdapter<LoyaltyUserDetails>(__db) {
        @Override
        protected String createQuery() {
          // OR REPLACE means a row that clashes with an existing key overwrites it rather than
          // failing the insert; the ten placeholders match bind indexes 1 to 10 below in the same
          // order.
          return "INSERT OR REPLACE INTO `LoyaltyUserDetails` (`timestamp`,`p4mId`,`userId`,`statusCode`,`totalPoints`,`totalPointsCollected`,`totalPointsUsed`,`coupons`,`rewards`,`cards`) VALUES (?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        protected void bind(SupportSQLiteStatement stmt, LoyaltyUserDetails value) {
          // A null Date converts to a null Long, which must go in as SQL NULL because bindLong
          // only takes a primitive.
          final Long _tmp;
          _tmp = __roomDatabaseConverters().dateToTimestamp(value.getTimestamp());
          if (_tmp == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindLong(1, _tmp);
          }
          // bindString rejects null on SupportSQLiteStatement, so these getters and the three list
          // converters below must return non-null strings.
          stmt.bindString(2, value.getP4mId());
          stmt.bindString(3, value.getUserId());
          stmt.bindString(4, value.getStatusCode());
          // The int counters widen to long for binding; the read path narrows them back with
          // getInt.
          stmt.bindLong(5, value.getTotalPoints());
          stmt.bindLong(6, value.getTotalPointsCollected());
          stmt.bindLong(7, value.getTotalPointsUsed());
          stmt.bindString(8, __roomDatabaseConverters().fromCouponList(value.getCoupons()));
          stmt.bindString(9, __roomDatabaseConverters().fromRewardList(value.getRewards()));
          stmt.bindString(10, __roomDatabaseConverters().fromCardList(value.getCards()));
        }
      };
  }

  @Override
  public void saveUserDetails(final LoyaltyUserDetails userDetails) {
    // Fails fast if called inside a suspending Room transaction, where a blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // block rolls the write back.
      __insertionAdapterOfLoyaltyUserDetails.insert(userDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<LoyaltyUserDetails> loadUserDetailsByCustomerId(final String id) {
    final String _sql = "SELECT * FROM loyaltyUserDetails WHERE userId = ?";
    // Takes a pooled statement sized for one argument; it is only released in finalize because
    // each subscription to the Single runs call() again and needs the statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound now, when the method is called, not at subscription time; a null id is
    // rejected by bindString.
    _statement.bindString(_argIndex, id);
    // Nothing touches the database until the Single is subscribed, and call() runs on the
    // subscribing thread.
    return RxRoom.createSingle(new Callable<LoyaltyUserDetails>() {
      // Hands the pooled query back once the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public LoyaltyUserDetails call() throws Exception {
        // false leaves the cursor unbuffered instead of copying it into memory, and no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once per query and throw if a column is missing,
          // so a table that lacks any of these ten columns fails here before any row is read.
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfP4mId = CursorUtil.getColumnIndexOrThrow(_cursor, "p4mId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPoints");
          final int _cursorIndexOfTotalPointsCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPointsCollected");
          final int _cursorIndexOfTotalPointsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPointsUsed");
          final int _cursorIndexOfCoupons = CursorUtil.getColumnIndexOrThrow(_cursor, "coupons");
          final int _cursorIndexOfRewards = CursorUtil.getColumnIndexOrThrow(_cursor, "rewards");
          final int _cursorIndexOfCards = CursorUtil.getColumnIndexOrThrow(_cursor, "cards");
          final LoyaltyUserDetails _result;
          // Only the first row is used; further rows with the same userId are ignored.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // Checking isNull keeps a stored NULL as null instead of getLong's 0, so fromTimestamp
            // receives what dateToTimestamp wrote for a null Date.
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final Date _tmpTimestamp;
            _tmpTimestamp = __roomDatabaseConverters().fromTimestamp(_tmp);
            final String _tmpP4mId;
            _tmpP4mId = _cursor.getString(_cursorIndexOfP4mId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpStatusCode;
            _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
            final int _tmpTotalPoints;
            _tmpTotalPoints = _cursor.getInt(_cursorIndexOfTotalPoints);
            final int _tmpTotalPointsCollected;
            _tmpTotalPointsCollected = _cursor.getInt(_cursorIndexOfTotalPointsCollected);
            final int _tmpTotalPointsUsed;
            _tmpTotalPointsUsed = _cursor.getInt(_cursorIndexOfTotalPointsUsed);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCoupons);
            final List<LoyaltyCoupon> _tmpCoupons;
            _tmpCoupons = __roomDatabaseConverters().stringToCouponList(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfRewards);
            final List<LoyaltyReward> _tmpRewards;
            _tmpRewards = __roomDatabaseConverters().stringToRewardList(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfCards);
            final List<LoyaltyCard> _tmpCards;
            _tmpCards = __roomDatabaseConverters().stringToCardList(_tmp_3);
            _result = new LoyaltyUserDetails(_tmpTimestamp,_tmpP4mId,_tmpUserId,_tmpStatusCode,_tmpTotalPoints,_tmpTotalPointsCollected,_tmpTotalPointsUsed,_tmpCoupons,_tmpRewards,_tmpCards);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so no matching row becomes an EmptyResultSetException
          // delivered to onError.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor on the success path and when the converters or the
          // empty-result check throw.
          _cursor.close();
        }
      }
    });
  }

  // synchronized so that first uses from the write and read paths on different threads store one
  // converter, and later calls skip the lookup.
  private synchronized RoomDatabaseConverters __roomDatabaseConverters() {
    if (__roomDatabaseConverters == null) {
      __roomDatabaseConverters = __db.getTypeConverter(RoomDatabaseConverters.class);
    }
    return __roomDatabaseConverters;
  }

  // Names the converter classes the database must register for this DAO, which getTypeConverter
  // above relies on.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(RoomDatabaseConverters.class);
  }
}
