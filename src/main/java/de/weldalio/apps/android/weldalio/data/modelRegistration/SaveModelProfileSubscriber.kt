/*
 * Sends a model profile to the remote model service, creating it when its object id is "0" and
 * updating it otherwise. Both requests use the stored user's session token and run inside the
 * block given to ModelRegistrationRemoteDataSource.subscribeOnConnection. On creation, the
 * returned object id is written into the user's customer profile as the model profile pointer and
 * the user is saved before emitter.a() is called. On update, the response body is ignored. Any
 * throwable from a request or from the save is passed to emitter.a.
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import de.weldalio.apps.android.weldalio.data.user.UserRepository
import de.weldalio.apps.android.weldalio.data.user.models.ModelProfile
import de.weldalio.apps.android.weldalio.data.user.models.ParseModelProfileReference
import de.weldalio.apps.android.weldalio.data.user.remote.ParseModelService

import h.a.c
import h.a.e_2

import h.a.x.a as Action
import h.a.x.b as BiConsumer
import h.a.x.e_2 as Consumer

class SaveModelProfileSubscriber(private val modelProfile: ModelProfile) :
    e_2 {

    override fun subscribe(emitter: c) {
        val user = UserRepository.loadUser().b()
        // Throws before any request is made if the stored user has no session token.
        val sessionToken =
            user.sessionToken ?: throw IllegalStateException("user has no session token")

        // An object id of "0" marks a profile that does not exist on the server yet
        if (modelProfile.objectId == "0") {
            ModelRegistrationRemoteDataSource.subscribeOnConnection {
                ModelRegistrationRemoteDataSource
                    .modelProfileService
                    .createModelProfile(
                        sessionToken,
                        ParseModelService.ModelProfileRequestBody(modelProfile)
                    )
                    .a(BiConsumer { result, throwable ->
                        if (throwable != null) emitter.a(throwable)
                        else {
                            // When customerProfile is null, the safe-call copy leaves it null, so
                            // the new object id is not recorded on the user.
                            val updatedUser =
                                user.copy(
                                    customerProfile = user.customerProfile?.copy(
                                        modelProfilePointer = ParseModelProfileReference(
                                            result.objectId
                                        )
                                    )
                                )
                            UserRepository.saveUser(updatedUser)
                                .a(Action { emitter.a() }, Consumer { emitter.a(it) })
                        }
                    })
            }
        } else {
            // Uses the profile's existing object id as the target, and the local user record is
            // left unchanged.
            ModelRegistrationRemoteDataSource.subscribeOnConnection {
                ModelRegistrationRemoteDataSource
                    .modelProfileService
                    .updateModelProfile(
                        sessionToken,
                        modelProfile.objectId,
                        ParseModelService.ModelProfileRequestBody(modelProfile)
                    )
                    .a(BiConsumer { _, throwable ->
                        if (throwable != null) emitter.a(throwable)
                        else emitter.a()
                    })
            }
        }
    }
}
