/*
 * Sorts password change failures into results and errors: HTTP 400 and 401 become BadRequest and
 * Unauthorized success values that callers handle as normal outcomes, and every other failure is
 * emitted as an error.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.PasswordChangeResponse
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import de.weldalio.apps.android.weldalio.util.CrashReporter
import java.net.HttpURLConnection
import retrofit2.HttpException
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

class ChangePasswordErrorConsumer(private val emitter: SingleEmitter<PasswordChangeResponse>) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        if (it is HttpException) {
            // For example, a 401 response yields Unauthorized, while a 500 maps to null and is
            // treated as an error below.
            val errorResponse = when (it.code()) {
                HttpURLConnection.HTTP_BAD_REQUEST -> PasswordChangeResponse.BadRequest
                HttpURLConnection.HTTP_UNAUTHORIZED -> PasswordChangeResponse.Unauthorized
                else -> null
            }
            if (errorResponse != null) {
                emitter.safeOnSuccess(errorResponse)
            } else {
                // Only HTTP failures with an unmapped code are logged to CrashReporter; non-HTTP
                // failures, such as network errors, are passed on without logging.
                emitter.safeOnError(it)
                CrashReporter.logException(it)
            }
        } else {
            emitter.safeOnError(it)
        }
    }
}
