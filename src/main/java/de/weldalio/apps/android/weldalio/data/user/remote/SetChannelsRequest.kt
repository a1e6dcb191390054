/*
 * Sends on/off settings per channel for an email token and passes the service's resulting
 * ChannelSetting list, or its error unchanged, to a Single emitter. Invoking the instance starts
 * the subscription, and no session token is used.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.ChannelSetting
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.SingleEmitter

class SetChannelsRequest(private val dataSource: CustomerDataSource,
    private val emailToken: String,
    private val channelMap: Map<String, Boolean>,
    private val emitter: SingleEmitter<List<ChannelSetting>>) : () -> Unit {

  override operator fun invoke() {
    setChannels()
  }

  private fun setChannels() {
    // channelMap goes out as given, one Boolean per key.
    dataSource.customerService.setChannels(
        emailToken,
        channelMap
    )
        .subscribe(
            // ON SUCCESS
            { response -> emitter.safeOnSuccess(response) },
            // ON ERROR
            { error -> emitter.safeOnError(error) }
        )
  }
}
