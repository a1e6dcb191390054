/*
 * Deletes the signed-in account through the user service; on success it calls emitter.a() and
 * replaces the shared ParseUser state with one that keeps only the country code, and on failure it
 * runs the error through the session-token check before passing it to emitter.a.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.ParseUser

import h.a.c

internal class DeleteCurrentUserAction(
        private val creator: DeleteCurrentUserSource,
        private val sessionToken: String,
        private val currentUser: ParseUser,
        private val emitter: c
) : () -> Unit {

    override fun invoke() {
        with(creator) {
            source.userService.deleteUser(sessionToken, currentUser.objectId)
                    .a(
                            {
                                emitter.a()
                                // The new ParseUser is built from the country code alone, so that
                                // value survives the reset that every userSubject listener then
                                // receives.
                                source.parseUserSubject.a(
                                        ParseUser(countryCode = currentUser.countryCode)
                                )
                            },
                            { e ->
                                with(source) {
                                    when {
                                        // This call runs for its side effect of resetting the
                                        // stored ParseUser on a Parse error 209; both branches
                                        // then pass e on to the emitter unchanged.
                                        handleInvalidSessionToken(e) ->
                                            emitter.a(e)
                                        else ->
                                            emitter.a(e)
                                    }
                                }
                            }
                    )
        }
    }
}
