/*
 * Maps ChannelResponse to and from a JSON object with Moshi. A string adapter handles email, and a
 * list adapter handles channels by passing each element to the adapter Moshi has for
 * ChannelSetting. fromJson ignores unknown keys and throws on a null or absent field. toJson
 * writes email and then channels.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.weldalio.apps.android.weldalio.data.user.models.ChannelSetting
import com.squareup.moshi.internal.Util

public class ChannelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "channels")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * The parameterized List<ChannelSetting> type is needed because List::class alone would not tell
   * Moshi the element type.
   */
  private val listOfChannelSettingAdapter: JsonAdapter<List<ChannelSetting>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChannelSetting::class.java),
      emptySet(), "channels")

  /**
   * The capacity of 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChannelResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ChannelResponse {
    var email: String? = null
    var channels: List<ChannelSetting>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        // An empty array [] is accepted and yields an empty list; only a JSON null for channels
        // throws.
        1 -> channels = listOfChannelSettingAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("channels", "channels", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after the whole object is read, so {"channels":[]} fails with email
    // missing.
    return ChannelResponse(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        channels = channels ?: throw Util.missingProperty("channels", "channels", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChannelResponse?) {
    // A null value is rejected, so the caller must wrap the adapter with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("channels")
    listOfChannelSettingAdapter.toJson(writer, value_.channels)
    writer.endObject()
  }
}
