/*
 * Uploads the image file at a given path for the current user's session and reports the resulting
 * ParseFile to the subscriber. The upload request is deferred to the block passed to
 * dataSource.subscribeOnConnection instead of being sent right away.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.ParseFile
import h.a.c0.a
import h.a.r
import h.a.t
import h.a.x.e_2
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Implementation of generating an object that emits the result of an image upload.
 */

internal class ParseSaveImageSubscribe(private val dataSource: UserParseDataSource2,
                                       private val path: String) : t<ParseFile> {

    override fun subscribe(emitter: r<ParseFile>) {
        val imageFile = File(path)

        val user = dataSource.parseUserSubject.j()
        // If there is no user or it has no session token, nothing is uploaded and subscribe throws
        // IllegalStateException.
        user?.sessionToken?.let { token ->
            val cont = RequestBody.create(MediaType.parse("image/*"), imageFile)

            dataSource.subscribeOnConnection {
                val pause = dataSource.userService.uploadFile(token, imageFile.name, cont)

                // On success the uploaded file goes to emitter.onSuccess; on failure the error is
                // passed to emitter.a.
                pause.b(a.b()).a(e_2 { file ->
                    emitter.onSuccess(file)
                }, e_2 { err ->
                    emitter.a(err)
                })
            }
        } ?: throw IllegalStateException("user has no session token")
    }
}
