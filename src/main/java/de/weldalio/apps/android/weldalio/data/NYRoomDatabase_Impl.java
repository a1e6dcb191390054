/*
 * Creates and checks the SQLite schema for four entity tables, hands out one DAO per table, and
 * empties all of them on request. createOpenHelper builds a RoomOpenHelper delegate that does
 * several jobs: it creates the tables on a new file and drops them when the schema is rebuilt
 * destructively. It passes create, open and destructive-migration events on to the builder's
 * callbacks, and it compares the on-disk tables with the expected shape. The invalidation tracker
 * watches the same four table names, so observers of those tables hear of writes. Each DAO getter
 * builds its implementation on first use and returns the same instance afterwards.
 */
package de.weldalio.apps.android.weldalio.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import de.weldalio.apps.android.weldalio.data.internationalization.country.local.CountryDAO;
import de.weldalio.apps.android.weldalio.data.internationalization.country.local.CountryDAO_Impl;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.local.TranslationDAO;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.local.TranslationDAO_Impl;
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyDAO;
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyDAO_Impl;
import de.weldalio.apps.android.weldalio.data.stores.StoreDAO;
import de.weldalio.apps.android.weldalio.data.stores.StoreDAO_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of NYRoomDatabase, found by Room as NYRoomDatabase_Impl. Schema version 14
 * (the last migration in DatabaseModule goes from 13 to 14) with the tables Country, Translation,
 * LoyaltyUserDetails and Store.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NYRoomDatabase_Impl extends NYRoomDatabase {
  // Volatile so that the unlocked first read in countryDao sees a DAO fully built by another
  // thread. It stays null until that getter first runs.
  private volatile CountryDAO _countryDAO;

  // Filled lazily by translationDao with the same double-checked pattern as _countryDAO.
  private volatile TranslationDAO _translationDAO;

  // Filled lazily by loyaltyDao with the same double-checked pattern as _countryDAO.
  private volatile LoyaltyDAO _loyaltyDAO;

  // Filled lazily by storeDao with the same double-checked pattern as _countryDAO.
  private volatile StoreDAO _storeDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The version 14 given here is compared with the file's stored version, and a lower one leads
    // to the builder's migrations. The hashes passed after the delegate are what the helper
    // compares with the row in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run on a file that already holds some of the tables. Each NOT
        // NULL here must agree with the notNull flag that onValidateSchema expects for the same
        // column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`nyIso` TEXT NOT NULL, `currency` TEXT NOT NULL, `languageCode` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `name` TEXT NOT NULL, `isLoyaltyEnabled` INTEGER NOT NULL, `app` INTEGER NOT NULL, `localizedName` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `showOriginalPrice` INTEGER NOT NULL, `showVariablePriceCaption` INTEGER NOT NULL, PRIMARY KEY(`nyIso`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Translation` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // timestamp is the only column of this table without NOT NULL, and userId, not p4mId, is
        // the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LoyaltyUserDetails` (`timestamp` INTEGER, `p4mId` TEXT NOT NULL, `userId` TEXT NOT NULL, `statusCode` TEXT NOT NULL, `totalPoints` INTEGER NOT NULL, `totalPointsCollected` INTEGER NOT NULL, `totalPointsUsed` INTEGER NOT NULL, `coupons` TEXT NOT NULL, `rewards` TEXT NOT NULL, `cards` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // objectId, openingTimes and disabled are the only NOT NULL columns here, so lat and lng
        // may be null, unlike in Country.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Store` (`objectId` TEXT NOT NULL, `storeHeadline` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `addressLine3` TEXT, `zipcode` TEXT, `city` TEXT, `countryCode` TEXT, `phone` TEXT, `lat` REAL, `lng` REAL, `openingTimes` TEXT NOT NULL, `opening_note` TEXT, `created_at` TEXT, `updated_at` TEXT, `external_id` TEXT, `axId` TEXT, `disabled` INTEGER NOT NULL, PRIMARY KEY(`objectId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The table holds a single row with id 42. INSERT OR REPLACE overwrites that row on a
        // rebuild instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the four entity tables are dropped; room_master_table stays, and its row is
        // rewritten when the tables are created again.
        db.execSQL("DROP TABLE IF EXISTS `Country`");
        db.execSQL("DROP TABLE IF EXISTS `Translation`");
        db.execSQL("DROP TABLE IF EXISTS `LoyaltyUserDetails`");
        db.execSQL("DROP TABLE IF EXISTS `Store`");
        // mCallbacks is read into a local once and is null when the builder was given no
        // callbacks. Each callback hears of the destructive migration only after the tables are
        // gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Follows createAllTables on a new file, so callbacks see the freshly created, empty
        // tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set first so that the tracker setup and the open callbacks below all work
        // on this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Runs once before the migration steps begin, not before each step.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Compares each table as found on disk with the one the entities describe, so a migration
      // that leaves a different shape is reported instead of used.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each Column gives name, type, notNull, primary-key position and default value. For
        // example, nyIso is TEXT, not null, at key position 1 and so the only key column, while
        // position 0 marks a column outside the key. The capacity 12 equals the number of columns
        // put below.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(12);
        _columnsCountry.put("nyIso", new TableInfo.Column("nyIso", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("languageCode", new TableInfo.Column("languageCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("isLoyaltyEnabled", new TableInfo.Column("isLoyaltyEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("app", new TableInfo.Column("app", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("localizedName", new TableInfo.Column("localizedName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("showOriginalPrice", new TableInfo.Column("showOriginalPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("showVariablePriceCaption", new TableInfo.Column("showVariablePriceCaption", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so a foreign key or index found on disk for this table makes the
        // comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        // TableInfo.read describes the live table in the same form, so equals compares columns,
        // keys and indices field by field.
        final TableInfo _existingCountry = TableInfo.read(db, "Country");
        // The method returns at the first mismatch, so a problem in a later table is only reported
        // once the earlier tables match. The message prints the expected and found descriptions
        // one after the other.
        if (!_infoCountry.equals(_existingCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "Country(Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        final HashMap<String, TableInfo.Column> _columnsTranslation = new HashMap<String, TableInfo.Column>(2);
        _columnsTranslation.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslation = new TableInfo("Translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation);
        final TableInfo _existingTranslation = TableInfo.read(db, "Translation");
        if (!_infoTranslation.equals(_existingTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "Translation(Translation).\n"
                  + " Expected:\n" + _infoTranslation + "\n"
                  + " Found:\n" + _existingTranslation);
        }
        final HashMap<String, TableInfo.Column> _columnsLoyaltyUserDetails = new HashMap<String, TableInfo.Column>(10);
        // This is the only nullable column of LoyaltyUserDetails, matching the missing NOT NULL in
        // createAllTables. userId at position 1 is the key.
        _columnsLoyaltyUserDetails.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyUserDetails.put("p4mId", new TableInfo.Column("p4mId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyUserDetails.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyUserDetails.put("statusCode", new TableInfo.Column("statusCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyUserDetails.put("totalPoints", new TableInfo.Column("totalPoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyUserDetails.put("totalPointsCollected", new TableInfo.Column("totalPointsCollected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyUserDetails.put("totalPointsUsed", new TableInfo.Column("totalPointsUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyUserDetails.put("coupons", new TableInfo.Column("coupons", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyUserDetails.put("rewards", new TableInfo.Column("rewards", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyUserDetails.put("cards", new TableInfo.Column("cards", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoyaltyUserDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoyaltyUserDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyaltyUserDetails = new TableInfo("LoyaltyUserDetails", _columnsLoyaltyUserDetails, _foreignKeysLoyaltyUserDetails, _indicesLoyaltyUserDetails);
        final TableInfo _existingLoyaltyUserDetails = TableInfo.read(db, "LoyaltyUserDetails");
        if (!_infoLoyaltyUserDetails.equals(_existingLoyaltyUserDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "LoyaltyUserDetails(LoyaltyUserDetails).\n"
                  + " Expected:\n" + _infoLoyaltyUserDetails + "\n"
                  + " Found:\n" + _existingLoyaltyUserDetails);
        }
        // A difference in any of the 18 columns fails the whole check, for example lat read back
        // as NOT NULL where nullable is expected.
        final HashMap<String, TableInfo.Column> _columnsStore = new HashMap<String, TableInfo.Column>(18);
        _columnsStore.put("objectId", new TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("storeHeadline", new TableInfo.Column("storeHeadline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("addressLine1", new TableInfo.Column("addressLine1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("addressLine2", new TableInfo.Column("addressLine2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("addressLine3", new TableInfo.Column("addressLine3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("zipcode", new TableInfo.Column("zipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("openingTimes", new TableInfo.Column("openingTimes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("opening_note", new TableInfo.Column("opening_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("external_id", new TableInfo.Column("external_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("axId", new TableInfo.Column("axId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStore = new TableInfo("Store", _columnsStore, _foreignKeysStore, _indicesStore);
        final TableInfo _existingStore = TableInfo.read(db, "Store");
        if (!_infoStore.equals(_existingStore)) {
          return new RoomOpenHelper.ValidationResult(false, "Store(Store).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore);
        }
        // Reached only when all four tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, LEGACY_IDENTITY_HASH);
    // The file name comes from the builder's configuration, and the callback built above receives
    // the helper's create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The builder's factory decides which SQLite implementation opens the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty. Only the four names listed
    // are watched, and they must match the table names in createAllTables exactly.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Country","Translation","LoyaltyUserDetails","Store");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so if one statement throws, the rows already
      // deleted are restored as well.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Country`");
      _db.execSQL("DELETE FROM `Translation`");
      _db.execSQL("DELETE FROM `LoyaltyUserDetails`");
      _db.execSQL("DELETE FROM `Store`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This sits in finally so it runs even after a failed delete. The full checkpoint moves the
      // write-ahead log into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when the connection is still in one,
      // for example when clearAllTables was called within an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // RoomDatabaseConverters is handed to the builder, so the DAOs that use it must name it here.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface maps to the converter classes its implementation reports.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CountryDAO.class, CountryDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TranslationDAO.class, TranslationDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(LoyaltyDAO.class, LoyaltyDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoreDAO.class, StoreDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, and getAutoMigrations below adds nothing either, so every step between versions must
    // come from migrations given to the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CountryDAO countryDao() {
    // This is the unlocked fast path once the DAO exists. The second null check inside the lock
    // stops two threads that both saw null from building two instances.
    if (_countryDAO != null) {
      return _countryDAO;
    } else {
      synchronized(this) {
        if(_countryDAO == null) {
          _countryDAO = new CountryDAO_Impl(this);
        }
        return _countryDAO;
      }
    }
  }

  @Override
  public TranslationDAO translationDao() {
    // Same double-checked creation as countryDao.
    if (_translationDAO != null) {
      return _translationDAO;
    } else {
      synchronized(this) {
        if(_translationDAO == null) {
          _translationDAO = new TranslationDAO_Impl(this);
        }
        return _translationDAO;
      }
    }
  }

  @Override
  public LoyaltyDAO loyaltyDao() {
    // Same double-checked creation as countryDao.
    if (_loyaltyDAO != null) {
      return _loyaltyDAO;
    } else {
      synchronized(this) {
        if(_loyaltyDAO == null) {
          _loyaltyDAO = new LoyaltyDAO_Impl(this);
        }
        return _loyaltyDAO;
      }
    }
  }

  @Override
  public StoreDAO storeDao() {
    // Same double-checked creation as countryDao.
    if (_storeDAO != null) {
      return _storeDAO;
    } else {
      synchronized(this) {
        if(_storeDAO == null) {
          _storeDAO = new StoreDAO_Impl(this);
        }
        return _storeDAO;
      }
    }
  }

  // Written to room_master_table on creation and checked on every open.
  private static final String IDENTITY_HASH = "6f1d4a0b9c2e7d3f5a8b1c4e7f0a2d59";

  // A stored identity hash equal to this value is accepted in place of IDENTITY_HASH when the file
  // is opened.
  private static final String LEGACY_IDENTITY_HASH = "3b7e2c9a1f4d6e8b0a5c7d9e1f3a5b7c";
}
