/*
 * Forwards any failure of the channel load request unchanged to the Single emitter through
 * safeOnError, so subscribers receive the original throwable.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.ChannelSetting
import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

class LoadChannelsErrorConsumer(private val emitter: SingleEmitter<List<ChannelSetting>>) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        emitter.safeOnError(it)
    }
}
