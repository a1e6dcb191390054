/*
 * Stores and reads User records in a local SQLite database through Room, flattening each User's
 * nested CustomerProfile, CustomerAddress, ParseModelProfileReference and Preferences into one
 * wide row. Writes go through a single INSERT OR REPLACE statement whose bind step maps every
 * object field to a fixed placeholder position, and reads go the other way through cursor columns
 * looked up by name. Both directions share one RoomDatabaseConverters instance for Size, Sex and
 * Date values. The two loaders return RxJava Singles that run their query only when subscribed, so
 * a query can run again on each subscription.
 */
package de.weldalio.apps.android.weldalio.data.user.local;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.InsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.weldalio.apps.android.weldalio.data.RoomDatabaseConverters;
import de.weldalio.apps.android.weldalio.data.user.models.CustomerAddress;
import de.weldalio.apps.android.weldalio.data.user.models.CustomerProfile;
import de.weldalio.apps.android.weldalio.data.user.models.ParseModelProfileReference;
import de.weldalio.apps.android.weldalio.data.user.models.Preferences;
import de.weldalio.apps.android.weldalio.data.user.models.Sex;
import de.weldalio.apps.android.weldalio.data.user.models.Size;
import de.weldalio.apps.android.weldalio.data.user.models.User;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements UserDAO against the RoomDatabase passed to the constructor; the column list in the
 * insert statement, the bind positions and the column names read by both loaders must all stay in
 * step, because a renamed or reordered column breaks one side silently.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDAO_Impl implements UserDAO {
  // Database shared by every method here: saveUser opens transactions on it and both loaders run
  // their cursors against it.
  private final RoomDatabase __db;

  // Holds the write path for User rows; it pairs the SQL text from createQuery with the
  // field-by-field bind below and is reused for every saveUser call.
  private final InsertionAdapter<User> __insertionAdapterOfUser;

  // Converts Size and Sex to and from strings and Date to and from a Long timestamp; the same
  // instance serves bind and both loaders, so a change to its encoding must still decode rows
  // written earlier.
  private final RoomDatabaseConverters __roomDatabaseConverters = new RoomDatabaseConverters();

  // Only wires up the database and the insertion adapter; nothing is queried here, so constructing
  // the DAO does not touch the database.
  public UserDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new InsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Lists 28 columns and 28 placeholders; placeholder N receives the value bound at index N
        // in bind, so adding a column means updating the list, the count of question marks and
        // every index after it. Under OR REPLACE, a new row that breaks a uniqueness constraint,
        // such as a repeated key, deletes the old row first. Embedded objects appear as prefixed
        // columns: customer_profile, customer_profileaddress_, customer_profilemodel_ and
        // preferences.
        return "INSERT OR REPLACE INTO `User` (`id`,`sessionToken`,`username`,`email`,`isAuthenticated`,`isAnonymous`,`isEmailVerified`,`countryCode`,`isAttendingLoyalty`,`emailToken`,`customer_profileid`,`customer_profilesize`,`customer_profilestoreId`,`customer_profilelastName`,`customer_profilesex`,`customer_profileimage`,`customer_profilefirstName`,`customer_profileemail`,`customer_profilebirthday`,`customer_profilephoneNumber`,`customer_profileaddress_objectId`,`customer_profileaddress_street`,`customer_profileaddress_city`,`customer_profileaddress_country`,`customer_profileaddress_postalCode`,`customer_profilemodel_objectId`,`preferencesoptInConfirmed`,`preferencesoptInEmailAdvertisementConsent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSessionToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionToken());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        // isAuthenticated is a Boolean object with three states: true binds 1, false binds 0 and
        // null binds NULL, which the loaders decode back to null rather than false.
        final Integer _tmp;
        if (value.isAuthenticated() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAuthenticated() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (value.isAnonymous() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isAnonymous() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isEmailVerified() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isEmailVerified() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        // countryCode is a plain nullable string column, written as text or NULL like the other
        // string fields.
        if (value.getCountryCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountryCode());
        }
        // isAttendingLoyalty is read here as a primitive boolean, so this column is always written
        // as 0 or 1 and never as NULL.
        final int _tmp_3;
        _tmp_3 = value.isAttendingLoyalty() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        if (value.getEmailToken() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmailToken());
        }
        // An embedded profile spans positions 11 to 26; when the profile is null, the else branch
        // writes NULL to all 16, which is the exact pattern the loaders use to rebuild a null
        // profile.
        final CustomerProfile _tmpCustomer_profile = value.getCustomerProfile();
        if (_tmpCustomer_profile != null) {
          if (_tmpCustomer_profile.getId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpCustomer_profile.getId());
          }
          // The converter's string result is bound as is, and a null result becomes NULL, so a
          // profile whose size converts to null stays distinguishable only by its other columns.
          final String _tmp_4 = __roomDatabaseConverters.fromSize(_tmpCustomer_profile.getSize());
          if (_tmp_4 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_4);
          }
          if (_tmpCustomer_profile.getStoreId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpCustomer_profile.getStoreId());
          }
          if (_tmpCustomer_profile.getLastName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpCustomer_profile.getLastName());
          }
          // Sex follows the same converter route as size, stored as text at position 15.
          final String _tmp_5 = __roomDatabaseConverters.fromSex(_tmpCustomer_profile.getSex());
          if (_tmp_5 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_5);
          }
          if (_tmpCustomer_profile.getImage() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpCustomer_profile.getImage());
          }
          if (_tmpCustomer_profile.getFirstName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpCustomer_profile.getFirstName());
          }
          if (_tmpCustomer_profile.getEmail() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpCustomer_profile.getEmail());
          }
          // Birthday is stored as a Long from dateToTimestamp; a null from the converter becomes
          // NULL, and the loaders pass NULL back to fromTimestamp as a null Long.
          final Long _tmp_6 = __roomDatabaseConverters.dateToTimestamp(_tmpCustomer_profile.getBirthday());
          if (_tmp_6 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmp_6);
          }
          if (_tmpCustomer_profile.getPhoneNumber() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpCustomer_profile.getPhoneNumber());
          }
          // The address nested inside the profile fills positions 21 to 25; a profile without an
          // address writes NULL to those five while its own columns keep their values.
          final CustomerAddress _tmpCustomer_profile_address = _tmpCustomer_profile.getCustomerAddress();
          if (_tmpCustomer_profile_address != null) {
            if (_tmpCustomer_profile_address.getObjectId() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpCustomer_profile_address.getObjectId());
            }
            if (_tmpCustomer_profile_address.getStreet() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpCustomer_profile_address.getStreet());
            }
            if (_tmpCustomer_profile_address.getCity() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpCustomer_profile_address.getCity());
            }
            if (_tmpCustomer_profile_address.getCountry() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpCustomer_profile_address.getCountry());
            }
            if (_tmpCustomer_profile_address.getPostalCode() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpCustomer_profile_address.getPostalCode());
            }
          } else {
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
          }
          // Only the objectId of the model profile reference is stored, at position 26; both a
          // null reference and a reference with a null objectId produce NULL there, so both come
          // back as a null reference when loaded.
          final ParseModelProfileReference _tmpCustomer_profile_modelProfile = _tmpCustomer_profile.getModelProfile();
          if (_tmpCustomer_profile_modelProfile != null) {
            if (_tmpCustomer_profile_modelProfile.getObjectId() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpCustomer_profile_modelProfile.getObjectId());
            }
          } else {
            stmt.bindNull(26);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // Preferences holds primitive booleans, so a present object always writes 0 or 1 to
        // positions 27 and 28, and only a null object writes NULL to both.
        final Preferences _tmpPreferences = value.getPreferences();
        if (_tmpPreferences != null) {
          final int _tmp_7;
          _tmp_7 = _tmpPreferences.getOptInConfirmed() ? 1 : 0;
          stmt.bindLong(27, _tmp_7);
          final int _tmp_8;
          _tmp_8 = _tmpPreferences.getOptInEmailAdvertisementConsent() ? 1 : 0;
          stmt.bindLong(28, _tmp_8);
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
  }

  // Writes one User inside its own transaction and returns the id that insertAndReturnId reports
  // for the inserted row.
  @Override
  public long saveUser(final User user) {
    // Room refuses to run this blocking call while a coroutine-style transaction is suspended on
    // the same database; the check fails fast instead of deadlocking.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUser.insertAndReturnId(user);
      // Marks the transaction as committed; if insertAndReturnId throws, this line is skipped and
      // endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, whether the insert succeeded or threw, so the database is
      // never left inside an open transaction.
      __db.endTransaction();
    }
  }

  // Returns a Single that loads the first User row matching id and fails with
  // EmptyResultSetException when no row matches.
  @Override
  public Single<User> loadUser(String id) {
    // Table names in SQLite are case-insensitive, so user here refers to the same table the insert
    // writes as `User`.
    final String _sql = "SELECT * FROM user WHERE id = ?";
    // Takes a pooled statement sized for one argument; it is returned to the pool only by finalize
    // below, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL is never true in SQL, so a null id always ends in
    // EmptyResultSetException rather than matching rows with a null id.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The database is not touched here; the Callable runs when the Single is subscribed, and each
    // new subscription runs the query again with the same bound argument.
    return RxRoom.createSingle(new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Runs the query without copying the cursor into memory and without a cancellation signal,
        // so the cursor must be closed by the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, and a missing column throws
          // immediately instead of reading the wrong data; the loop below then reads by index
          // only.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionToken");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfIsAuthenticated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthenticated");
          final int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous");
          final int _cursorIndexOfIsEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailVerified");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfIsAttendingLoyalty = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttendingLoyalty");
          final int _cursorIndexOfEmailToken = CursorUtil.getColumnIndexOrThrow(_cursor, "emailToken");
          final int _cursorIndexOfIdInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profileid");
          final int _cursorIndexOfSizeInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profilesize");
          final int _cursorIndexOfStoreIdInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profilestoreId");
          final int _cursorIndexOfLastNameInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profilelastName");
          final int _cursorIndexOfSexInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profilesex");
          final int _cursorIndexOfImageInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profileimage");
          final int _cursorIndexOfFirstNameInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profilefirstName");
          final int _cursorIndexOfEmailInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profileemail");
          final int _cursorIndexOfBirthdayInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profilebirthday");
          final int _cursorIndexOfPhoneNumberInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profilephoneNumber");
          final int _cursorIndexOfObjectIdInCustomerProfileAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profileaddress_objectId");
          final int _cursorIndexOfStreetInCustomerProfileAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profileaddress_street");
          final int _cursorIndexOfCityInCustomerProfileAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profileaddress_city");
          final int _cursorIndexOfCountryInCustomerProfileAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profileaddress_country");
          final int _cursorIndexOfPostalCodeInCustomerProfileAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profileaddress_postalCode");
          final int _cursorIndexOfObjectIdInCustomerProfileModelProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profilemodel_objectId");
          final int _cursorIndexOfOptInConfirmedInPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "preferencesoptInConfirmed");
          final int _cursorIndexOfOptInEmailAdvertisementConsentInPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "preferencesoptInEmailAdvertisementConsent");
          final User _result;
          // Only the first row is used; if several rows share the id, the others are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpSessionToken;
            _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final Boolean _tmpIsAuthenticated;
            final Integer _tmp;
            // Decodes a nullable flag: NULL gives null, 0 gives false and any other integer gives
            // true, so a stored 2 reads back as true.
            if (_cursor.isNull(_cursorIndexOfIsAuthenticated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAuthenticated);
            }
            if (_tmp == null) {
              _tmpIsAuthenticated = null;
            } else {
              _tmpIsAuthenticated = _tmp != 0;
            }
            final Boolean _tmpIsAnonymous;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsAnonymous)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnonymous);
            }
            if (_tmp_1 == null) {
              _tmpIsAnonymous = null;
            } else {
              _tmpIsAnonymous = _tmp_1 != 0;
            }
            final Boolean _tmpIsEmailVerified;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsEmailVerified)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsEmailVerified);
            }
            if (_tmp_2 == null) {
              _tmpIsEmailVerified = null;
            } else {
              _tmpIsEmailVerified = _tmp_2 != 0;
            }
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final boolean _tmpIsAttendingLoyalty;
            final int _tmp_3;
            // No NULL check here, matching the bind side, which never writes NULL for this flag.
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsAttendingLoyalty);
            _tmpIsAttendingLoyalty = _tmp_3 != 0;
            final String _tmpEmailToken;
            _tmpEmailToken = _cursor.getString(_cursorIndexOfEmailToken);
            final CustomerProfile _tmpCustomerProfile;
            // Builds a profile unless all 16 profile, address and model columns are NULL. One
            // non-null column is enough; for example, a row with only a phone number yields a
            // profile whose other fields, address and model are null.
            if (! (_cursor.isNull(_cursorIndexOfIdInCustomerProfile) && _cursor.isNull(_cursorIndexOfSizeInCustomerProfile) && _cursor.isNull(_cursorIndexOfStoreIdInCustomerProfile) && _cursor.isNull(_cursorIndexOfLastNameInCustomerProfile) && _cursor.isNull(_cursorIndexOfSexInCustomerProfile) && _cursor.isNull(_cursorIndexOfImageInCustomerProfile) && _cursor.isNull(_cursorIndexOfFirstNameInCustomerProfile) && _cursor.isNull(_cursorIndexOfEmailInCustomerProfile) && _cursor.isNull(_cursorIndexOfBirthdayInCustomerProfile) && _cursor.isNull(_cursorIndexOfPhoneNumberInCustomerProfile) && _cursor.isNull(_cursorIndexOfObjectIdInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfStreetInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfCityInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfCountryInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfPostalCodeInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfObjectIdInCustomerProfileModelProfile))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfIdInCustomerProfile);
              final Size _tmpSize;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfSizeInCustomerProfile);
              // toSize receives the stored string or null, so whatever it returns for null becomes
              // the profile's size.
              _tmpSize = __roomDatabaseConverters.toSize(_tmp_4);
              final String _tmpStoreId;
              _tmpStoreId = _cursor.getString(_cursorIndexOfStoreIdInCustomerProfile);
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfLastNameInCustomerProfile);
              final Sex _tmpSex;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfSexInCustomerProfile);
              _tmpSex = __roomDatabaseConverters.toSex(_tmp_5);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImageInCustomerProfile);
              final String _tmpFirstName;
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstNameInCustomerProfile);
              final String _tmpEmail_1;
              _tmpEmail_1 = _cursor.getString(_cursorIndexOfEmailInCustomerProfile);
              final Date _tmpBirthday;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfBirthdayInCustomerProfile)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfBirthdayInCustomerProfile);
              }
              // A NULL birthday reaches fromTimestamp as a null Long rather than 0, so it cannot
              // turn into a date at the epoch unless the converter does so.
              _tmpBirthday = __roomDatabaseConverters.fromTimestamp(_tmp_6);
              final String _tmpPhoneNumber;
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumberInCustomerProfile);
              final CustomerAddress _tmpCustomerAddress;
              // The address is rebuilt when any of its five columns holds a value, mirroring how
              // bind clears all five when the address is null.
              if (! (_cursor.isNull(_cursorIndexOfObjectIdInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfStreetInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfCityInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfCountryInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfPostalCodeInCustomerProfileAddress))) {
                final String _tmpObjectId;
                _tmpObjectId = _cursor.getString(_cursorIndexOfObjectIdInCustomerProfileAddress);
                final String _tmpStreet;
                _tmpStreet = _cursor.getString(_cursorIndexOfStreetInCustomerProfileAddress);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCityInCustomerProfileAddress);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountryInCustomerProfileAddress);
                final String _tmpPostalCode;
                _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCodeInCustomerProfileAddress);
                _tmpCustomerAddress = new CustomerAddress(_tmpObjectId,_tmpStreet,_tmpCity,_tmpCountry,_tmpPostalCode);
              }  else  {
                _tmpCustomerAddress = null;
              }
              final ParseModelProfileReference _tmpModelProfile;
              // The reference exists only when its objectId column is non-null, so a stored
              // reference with a null objectId always reads back as null.
              if (!_cursor.isNull(_cursorIndexOfObjectIdInCustomerProfileModelProfile)) {
                final String _tmpObjectId_1;
                _tmpObjectId_1 = _cursor.getString(_cursorIndexOfObjectIdInCustomerProfileModelProfile);
                _tmpModelProfile = new ParseModelProfileReference(_tmpObjectId_1);
              }  else  {
                _tmpModelProfile = null;
              }
              // Constructor arguments follow CustomerProfile's parameter order, not column order:
              // the address comes after image and the model reference before the phone number, so
              // reordering the constructor requires reordering these.
              _tmpCustomerProfile = new CustomerProfile(_tmpId_1,_tmpSize,_tmpStoreId,_tmpLastName,_tmpSex,_tmpImage,_tmpCustomerAddress,_tmpFirstName,_tmpEmail_1,_tmpBirthday,_tmpModelProfile,_tmpPhoneNumber);
            }  else  {
              _tmpCustomerProfile = null;
            }
            final Preferences _tmpPreferences;
            // Preferences are rebuilt when either opt-in column is non-null; the bind side only
            // ever writes both or neither, so a half-NULL pair can arise only from rows written by
            // other code.
            if (! (_cursor.isNull(_cursorIndexOfOptInConfirmedInPreferences) && _cursor.isNull(_cursorIndexOfOptInEmailAdvertisementConsentInPreferences))) {
              final boolean _tmpOptInConfirmed;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfOptInConfirmedInPreferences);
              _tmpOptInConfirmed = _tmp_7 != 0;
              final boolean _tmpOptInEmailAdvertisementConsent;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfOptInEmailAdvertisementConsentInPreferences);
              _tmpOptInEmailAdvertisementConsent = _tmp_8 != 0;
              _tmpPreferences = new Preferences(_tmpOptInConfirmed,_tmpOptInEmailAdvertisementConsent);
            }  else  {
              _tmpPreferences = null;
            }
            // User's constructor takes the profile before countryCode, which differs from the
            // column order, so these positions follow the User constructor.
            _result = new User(_tmpId,_tmpSessionToken,_tmpUsername,_tmpEmail,_tmpIsAuthenticated,_tmpIsAnonymous,_tmpIsEmailVerified,_tmpCustomerProfile,_tmpCountryCode,_tmpIsAttendingLoyalty,_tmpEmailToken,_tmpPreferences);
          } else {
            _result = null;
          }
          // An RxJava Single cannot emit null, so a missing row becomes an error signal carrying
          // the query text instead.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a converter throws.
          _cursor.close();
        }
      }

      // The pooled statement must outlive every subscription because each one reuses it, so it is
      // released only when the Callable itself is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Single of every User row, in whatever order SQLite returns them, since the query has
  // no ORDER BY.
  @Override
  public Single<List<User>> loadUsers() {
    final String _sql = "SELECT * FROM user";
    // No placeholders, so the pooled statement is acquired with zero arguments and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        // Runs the whole table scan on subscription, using the same uncopied cursor and no
        // cancellation signal as loadUser.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same name-based column lookup as loadUser; a schema change has to be reflected in both
          // lists.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionToken");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfIsAuthenticated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthenticated");
          final int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous");
          final int _cursorIndexOfIsEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailVerified");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfIsAttendingLoyalty = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttendingLoyalty");
          final int _cursorIndexOfEmailToken = CursorUtil.getColumnIndexOrThrow(_cursor, "emailToken");
          final int _cursorIndexOfIdInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profileid");
          final int _cursorIndexOfSizeInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profilesize");
          final int _cursorIndexOfStoreIdInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profilestoreId");
          final int _cursorIndexOfLastNameInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profilelastName");
          final int _cursorIndexOfSexInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profilesex");
          final int _cursorIndexOfImageInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profileimage");
          final int _cursorIndexOfFirstNameInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profilefirstName");
          final int _cursorIndexOfEmailInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profileemail");
          final int _cursorIndexOfBirthdayInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profilebirthday");
          final int _cursorIndexOfPhoneNumberInCustomerProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profilephoneNumber");
          final int _cursorIndexOfObjectIdInCustomerProfileAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profileaddress_objectId");
          final int _cursorIndexOfStreetInCustomerProfileAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profileaddress_street");
          final int _cursorIndexOfCityInCustomerProfileAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profileaddress_city");
          final int _cursorIndexOfCountryInCustomerProfileAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profileaddress_country");
          final int _cursorIndexOfPostalCodeInCustomerProfileAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profileaddress_postalCode");
          final int _cursorIndexOfObjectIdInCustomerProfileModelProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_profilemodel_objectId");
          final int _cursorIndexOfOptInConfirmedInPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "preferencesoptInConfirmed");
          final int _cursorIndexOfOptInEmailAdvertisementConsentInPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "preferencesoptInEmailAdvertisementConsent");
          // Presizes the list to the row count so adding items does not grow the backing array.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once; an empty
          // table yields an empty list instead of an error, unlike loadUser.
          while(_cursor.moveToNext()) {
            final User _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpSessionToken;
            _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final Boolean _tmpIsAuthenticated;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAuthenticated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAuthenticated);
            }
            if (_tmp == null) {
              _tmpIsAuthenticated = null;
            } else {
              _tmpIsAuthenticated = _tmp != 0;
            }
            final Boolean _tmpIsAnonymous;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsAnonymous)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnonymous);
            }
            if (_tmp_1 == null) {
              _tmpIsAnonymous = null;
            } else {
              _tmpIsAnonymous = _tmp_1 != 0;
            }
            final Boolean _tmpIsEmailVerified;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsEmailVerified)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsEmailVerified);
            }
            if (_tmp_2 == null) {
              _tmpIsEmailVerified = null;
            } else {
              _tmpIsEmailVerified = _tmp_2 != 0;
            }
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final boolean _tmpIsAttendingLoyalty;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsAttendingLoyalty);
            _tmpIsAttendingLoyalty = _tmp_3 != 0;
            final String _tmpEmailToken;
            _tmpEmailToken = _cursor.getString(_cursorIndexOfEmailToken);
            final CustomerProfile _tmpCustomerProfile;
            // Same all-NULL test as loadUser: any one of the 16 profile-related columns being
            // non-null produces a profile.
            if (! (_cursor.isNull(_cursorIndexOfIdInCustomerProfile) && _cursor.isNull(_cursorIndexOfSizeInCustomerProfile) && _cursor.isNull(_cursorIndexOfStoreIdInCustomerProfile) && _cursor.isNull(_cursorIndexOfLastNameInCustomerProfile) && _cursor.isNull(_cursorIndexOfSexInCustomerProfile) && _cursor.isNull(_cursorIndexOfImageInCustomerProfile) && _cursor.isNull(_cursorIndexOfFirstNameInCustomerProfile) && _cursor.isNull(_cursorIndexOfEmailInCustomerProfile) && _cursor.isNull(_cursorIndexOfBirthdayInCustomerProfile) && _cursor.isNull(_cursorIndexOfPhoneNumberInCustomerProfile) && _cursor.isNull(_cursorIndexOfObjectIdInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfStreetInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfCityInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfCountryInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfPostalCodeInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfObjectIdInCustomerProfileModelProfile))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfIdInCustomerProfile);
              final Size _tmpSize;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfSizeInCustomerProfile);
              _tmpSize = __roomDatabaseConverters.toSize(_tmp_4);
              final String _tmpStoreId;
              _tmpStoreId = _cursor.getString(_cursorIndexOfStoreIdInCustomerProfile);
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfLastNameInCustomerProfile);
              final Sex _tmpSex;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfSexInCustomerProfile);
              _tmpSex = __roomDatabaseConverters.toSex(_tmp_5);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImageInCustomerProfile);
              final String _tmpFirstName;
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstNameInCustomerProfile);
              final String _tmpEmail_1;
              _tmpEmail_1 = _cursor.getString(_cursorIndexOfEmailInCustomerProfile);
              final Date _tmpBirthday;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfBirthdayInCustomerProfile)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfBirthdayInCustomerProfile);
              }
              _tmpBirthday = __roomDatabaseConverters.fromTimestamp(_tmp_6);
              final String _tmpPhoneNumber;
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumberInCustomerProfile);
              final CustomerAddress _tmpCustomerAddress;
              if (! (_cursor.isNull(_cursorIndexOfObjectIdInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfStreetInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfCityInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfCountryInCustomerProfileAddress) && _cursor.isNull(_cursorIndexOfPostalCodeInCustomerProfileAddress))) {
                final String _tmpObjectId;
                _tmpObjectId = _cursor.getString(_cursorIndexOfObjectIdInCustomerProfileAddress);
                final String _tmpStreet;
                _tmpStreet = _cursor.getString(_cursorIndexOfStreetInCustomerProfileAddress);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCityInCustomerProfileAddress);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountryInCustomerProfileAddress);
                final String _tmpPostalCode;
                _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCodeInCustomerProfileAddress);
                _tmpCustomerAddress = new CustomerAddress(_tmpObjectId,_tmpStreet,_tmpCity,_tmpCountry,_tmpPostalCode);
              }  else  {
                _tmpCustomerAddress = null;
              }
              final ParseModelProfileReference _tmpModelProfile;
              if (!_cursor.isNull(_cursorIndexOfObjectIdInCustomerProfileModelProfile)) {
                final String _tmpObjectId_1;
                _tmpObjectId_1 = _cursor.getString(_cursorIndexOfObjectIdInCustomerProfileModelProfile);
                _tmpModelProfile = new ParseModelProfileReference(_tmpObjectId_1);
              }  else  {
                _tmpModelProfile = null;
              }
              // Argument order must match CustomerProfile's constructor, exactly as in loadUser.
              _tmpCustomerProfile = new CustomerProfile(_tmpId_1,_tmpSize,_tmpStoreId,_tmpLastName,_tmpSex,_tmpImage,_tmpCustomerAddress,_tmpFirstName,_tmpEmail_1,_tmpBirthday,_tmpModelProfile,_tmpPhoneNumber);
            }  else  {
              _tmpCustomerProfile = null;
            }
            final Preferences _tmpPreferences;
            // Either opt-in column being non-null rebuilds Preferences; both NULL means the User
            // gets no preferences.
            if (! (_cursor.isNull(_cursorIndexOfOptInConfirmedInPreferences) && _cursor.isNull(_cursorIndexOfOptInEmailAdvertisementConsentInPreferences))) {
              final boolean _tmpOptInConfirmed;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfOptInConfirmedInPreferences);
              _tmpOptInConfirmed = _tmp_7 != 0;
              final boolean _tmpOptInEmailAdvertisementConsent;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfOptInEmailAdvertisementConsentInPreferences);
              _tmpOptInEmailAdvertisementConsent = _tmp_8 != 0;
              _tmpPreferences = new Preferences(_tmpOptInConfirmed,_tmpOptInEmailAdvertisementConsent);
            }  else  {
              _tmpPreferences = null;
            }
            // Built with the same argument order as loadUser; any change to the mapping must be
            // made in both places.
            _item = new User(_tmpId,_tmpSessionToken,_tmpUsername,_tmpEmail,_tmpIsAuthenticated,_tmpIsAnonymous,_tmpIsEmailVerified,_tmpCustomerProfile,_tmpCountryCode,_tmpIsAttendingLoyalty,_tmpEmailToken,_tmpPreferences);
            _result.add(_item);
          }
          // Emits the list even when it is empty.
          return _result;
        } finally {
          // The cursor is closed after the full scan or on any exception during mapping.
          _cursor.close();
        }
      }

      // Releases the zero-argument statement back to the pool once the Callable is garbage
      // collected, for the same reuse reason as in loadUser.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
