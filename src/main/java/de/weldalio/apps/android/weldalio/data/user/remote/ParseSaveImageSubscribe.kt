package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.ParseFile
import io.reactivex.schedulers.Schedulers
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Implementation of generating an object that emits the result of an image upload.
 */

internal class ParseSaveImageSubscribe(private val dataSource: UserParseDataSource2,
                                       private val path: String) : SingleOnSubscribe<ParseFile> {

    /**
     * A missing user or session token makes subscribe throw IllegalStateException instead of
     * emitting an error, and no upload is started.
     */
    override fun subscribe(emitter: SingleEmitter<ParseFile>) {
        val imageFile = File(path)

        val user = dataSource.parseUserSubject.j()
        user?.sessionToken?.let { token ->
            val cont = RequestBody.create(MediaType.parse("image/*"), imageFile)

            // The upload request is built now but only sent from the subscribeOnConnection
            // callback.
            dataSource.subscribeOnConnection {
                val pause = dataSource.userService.uploadFile(token, imageFile.name, cont)

                pause.b(Schedulers.b()).a(Consumer { file ->
                    emitter.onSuccess(file)
                }, Consumer { err ->
                    emitter.a(err)
                })
            }
        } ?: throw IllegalStateException("user has no session token")
    }
}
