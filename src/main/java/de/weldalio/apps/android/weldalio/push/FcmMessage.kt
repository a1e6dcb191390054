/*
 * Adapts a Firebase RemoteMessage to the NYRemoteMessage interface, so push handling depends only
 * on that interface. Each property reads through to the wrapped message on every access, and data
 * delegates to the message's own map.
 */
package de.weldalio.apps.android.weldalio.push

import com.google.firebase.messaging.RemoteMessage

data class FcmMessage(private val message: RemoteMessage) : NYRemoteMessage {
    override val data: MutableMap<String, String> by message::data
    override val from: String?
        get() = message.from
    override val messageId: String?
        get() = message.messageId
    override val messageType: String?
        get() = message.messageType
    override val originalPriority: Int?
        get() = message.originalPriority
    override val priority: Int?
        get() = message.priority
    override val sentTime: Long
        get() = message.sentTime
    override val to: String?
        get() = message.to
    override val ttl: Int
        get() = message.ttl
}
