/*
 * Converts LoyaltyShareIdResponse to and from a JSON object with two required string fields,
 * shareId and p4mId, both handled by one String adapter. fromJson reads the keys in any order,
 * skips unknown ones and builds the object only when both are present; toJson writes both keys
 * back.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LoyaltyShareIdResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LoyaltyShareIdResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shareId", "p4mId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shareId")

  /**
   * Capacity 44 is the exact length: a 21-character prefix, the 22-character class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LoyaltyShareIdResponse").append(')') }

  override fun fromJson(reader: JsonReader): LoyaltyShareIdResponse {
    var shareId: String? = null
    var p4mId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; unknown keys are skipped with their values.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here at once, while a missing key fails only after
        // endObject.
        0 -> shareId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("shareId", "shareId", reader)
        1 -> p4mId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("p4mId", "p4mId", reader)
      }
    }
    reader.endObject()
    return LoyaltyShareIdResponse(
        shareId = shareId ?: throw Util.missingProperty("shareId", "shareId", reader),
        p4mId = p4mId ?: throw Util.missingProperty("p4mId", "p4mId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoyaltyShareIdResponse?) {
    // Null is rejected; an adapter wrapped with nullSafe() deals with it before this call.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shareId")
    stringAdapter.toJson(writer, value_.shareId)
    writer.name("p4mId")
    stringAdapter.toJson(writer, value_.p4mId)
    writer.endObject()
  }
}
