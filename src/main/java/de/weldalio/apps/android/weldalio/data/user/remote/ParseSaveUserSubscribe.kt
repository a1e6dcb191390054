/*
 * Saves a ParseUser by sending only the parts that differ from the stored user. The user, its
 * customer profile and the profile's address are each turned into old and new request bodies, and
 * each unequal pair adds one update to a ParseBatchRequestBody. An empty batch sends no request.
 * Otherwise the batch is sent from the block given to subscribeOnConnection, and parseUserSubject
 * receives the target user only when no item reports an error.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.CustomerAddressRequestBody
import de.weldalio.apps.android.weldalio.data.user.models.CustomerProfileRequestBody
import de.weldalio.apps.android.weldalio.data.user.models.ParseBatchRequestBody
import de.weldalio.apps.android.weldalio.data.user.models.ParseUser
import de.weldalio.apps.android.weldalio.data.user.models.UserRequestBody
import h.a.c
import h.a.e_2
import h.a.x.b

/**
 * Implementation for generating a object to update props from the [ParseUser]
 */

internal class ParseSaveUserSubscribe internal constructor(private val dataSource: UserParseDataSource2,
                                                           private val targetUser: ParseUser) :
    e_2 {

    override fun subscribe(emitter: c) {

        // The token comes from the target user, not the stored one, and is checked before any
        // other work.
        val sessionToken = targetUser.sessionToken ?: throw IllegalArgumentException(
            "user has no session token"
        )

        // Each !! throws NullPointerException if the stored user, either profile or either address
        // is missing.
        val oldUser = dataSource.parseUserSubject.j()!!
        val oldProfile = oldUser.customerProfile!!
        val newProfile = targetUser.customerProfile!!
        val oldAddress = oldProfile.customerAddress!!
        val newAddress = newProfile.customerAddress!!
        val newUserBatchRequestBody = ParseBatchRequestBody()
        val oldUserRequestBody = UserRequestBody.createFromUser(oldUser)
        val newUserRequestBody = UserRequestBody.createFromUser(targetUser)

        // Example: if the user bodies and the profile bodies are equal but the address bodies
        // differ, the batch holds one address update.
        if (oldUserRequestBody != newUserRequestBody) {
            newUserBatchRequestBody.updateUser(newUserRequestBody, targetUser.objectId)
        }

        val oldProfileRequestBody = CustomerProfileRequestBody.createFromProfile(oldProfile)
        val newProfileRequestBody = CustomerProfileRequestBody.createFromProfile(newProfile)!!

        if (oldProfileRequestBody != newProfileRequestBody) {
            newUserBatchRequestBody.updateProfile(newProfileRequestBody, newProfile.objectId)
        }

        val oldAddressBody = CustomerAddressRequestBody.createFromAddress(oldAddress)
        val newAddressBody = CustomerAddressRequestBody.createFromAddress(newAddress)

        if (oldAddressBody != newAddressBody) {
            newUserBatchRequestBody.updateAddress(newAddressBody, newAddress.objectId)
        }

        val batchRequests = newUserBatchRequestBody.requests
        if (batchRequests.isEmpty()) {
            emitter.a()
        } else {
            dataSource.subscribeOnConnection {
                dataSource.userService.batch(sessionToken, newUserBatchRequestBody).a(b { result, throwable ->
                    if (throwable != null) {
                        // When handleInvalidSessionToken accepts the error, the emitter gets the
                        // same call as the empty-batch path instead of the throwable.
                        if (dataSource.handleInvalidSessionToken(throwable)) {
                            emitter.a()
                        } else {
                            emitter.a(throwable)
                        }
                    } else {

                        // Items can fail even without a throwable, and any one error fails the
                        // whole save without updating parseUserSubject.
                        val updateErrors = result.mapNotNull { it.error }

                        if (updateErrors.isEmpty()) {
                            emitter.a()
                            dataSource.parseUserSubject.a(targetUser)
                        } else {
                            emitter.a(IllegalArgumentException())
                        }
                    }
                })
            }
        }
    }
}
