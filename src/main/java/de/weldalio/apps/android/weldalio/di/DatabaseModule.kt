/*
 * Builds the Room database "ny-database" with a Moshi-backed type converter and hand-written
 * migrations for schema versions 9 through 14, each adding columns with ALTER TABLE. An upgrade
 * with no matching migration path drops and recreates the database because of
 * fallbackToDestructiveMigration.
 */
package de.weldalio.apps.android.weldalio.di

import android.content.Context
import androidx.room.Room
import com.squareup.moshi.Moshi
import de.weldalio.apps.android.weldalio.data.NYRoomDatabase
import de.weldalio.apps.android.weldalio.data.RoomDatabaseConverters
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseModule {
	fun provideDatabase(context: Context, moshi: Moshi, preferencesRepository: PreferencesRepository): NYRoomDatabase {
		// The converter is handed to Room through addTypeConverter, so Room uses this
		// Moshi-configured instance.
		val converters = RoomDatabaseConverters(moshi)

		// Room chains these steps: for example, a version 9 database runs all five migrations in
		// order to reach 14.
		return Room.databaseBuilder(context, NYRoomDatabase::class.java, "ny-database")
			.addMigrations(object : Migration(9, 10) {
				override fun migrate(database: SupportSQLiteDatabase) {
					database.execSQL("ALTER TABLE Store ADD COLUMN axId TEXT")
					// Besides the schema change, this removes the stored store-cache timestamp;
					// existing Store rows get NULL in the nullable axId column.
					preferencesRepository.removeValueWithKey(PreferencesRepository.STORE_CACHE_DATE_TIME)
				}
			}, object : Migration(10, 11) {
				override fun migrate(database: SupportSQLiteDatabase) {
					// ALTER TABLE needs a DEFAULT to add a NOT NULL column, so existing rows get 0
					// here.
					database.execSQL("ALTER TABLE Store ADD COLUMN disabled INTEGER NOT NULL DEFAULT 0")
				}
			}, object : Migration(11, 12) {
				override fun migrate(database: SupportSQLiteDatabase) {
					database.execSQL("ALTER TABLE Country ADD COLUMN lat REAL NOT NULL DEFAULT 0.0")
					database.execSQL("ALTER TABLE Country ADD COLUMN lng REAL NOT NULL DEFAULT 0.0")
				}
			}, object : Migration(12, 13) {
				override fun migrate(database: SupportSQLiteDatabase) {
					database.execSQL("ALTER TABLE Country ADD COLUMN showOriginalPrice INTEGER NOT NULL DEFAULT 0")
				}
			}, object : Migration(13, 14) {
				override fun migrate(database: SupportSQLiteDatabase) {
					database.execSQL("ALTER TABLE Country ADD COLUMN showVariablePriceCaption INTEGER NOT NULL DEFAULT 0")
				}
			})
			.addTypeConverter(converters)
			.fallbackToDestructiveMigration()
			.build()
	}
}
