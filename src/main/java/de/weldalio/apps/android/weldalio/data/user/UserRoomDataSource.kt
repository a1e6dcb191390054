/*
 * Passes user reads and writes to the DAO of a Room database, which init must set before any call.
 */
package de.weldalio.apps.android.weldalio.data.user

import de.weldalio.apps.android.weldalio.data.NYRoomDatabase
import de.weldalio.apps.android.weldalio.data.user.local.UserDAO
import de.weldalio.apps.android.weldalio.data.user.models.User
import io.reactivex.Single

object UserRoomDataSource {

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var database: NYRoomDatabase

    /**
     * Fetched on every access, so a later init takes effect.
     */
    private val userDao: UserDAO
        get() = database.userDao()

    fun loadUser(userId: String): Single<User> = userDao.loadUser(userId)

    fun loadUsers(): Single<List<User>> = userDao.loadUsers()

    fun saveUser(user: User): Long = userDao.saveUser(user)

    fun init(database: NYRoomDatabase) {
        this.database = database
    }
}
