/*
 * Lists the received push message fields that push handling reads, independent of the delivery
 * library.
 */
package de.weldalio.apps.android.weldalio.push

interface NYRemoteMessage {
    val data: MutableMap<String, String>
    val from: String?
    val messageId: String?
    val messageType: String?
    val originalPriority: Int?
    val priority: Int?
    val sentTime: Long
    val to: String?
    val ttl: Int
}
