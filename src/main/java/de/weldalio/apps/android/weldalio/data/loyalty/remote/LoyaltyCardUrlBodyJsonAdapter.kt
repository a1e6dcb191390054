/*
 * Reads and writes LoyaltyCardUrlBody as a JSON object with a single string field, qr. Writing
 * emits exactly that field. Reading skips every other name and throws if qr is absent or null, but
 * only after the object has been fully consumed.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LoyaltyCardUrlBodyJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyCardUrlBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("qr")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "qr")

  public override fun toJson(writer: JsonWriter, value_: LoyaltyCardUrlBody?): Unit {
    // A null body throws here; wrap the adapter with nullSafe() to write null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("qr")
    stringAdapter.toJson(writer, value_.qr)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LoyaltyCardUrlBody").append(')') }

  public override fun fromJson(reader: JsonReader): LoyaltyCardUrlBody {
    var qr: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For input {"qr":"abc","x":1}, this branch sets qr to abc and the -1 branch discards x.
        0 -> qr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qr", "qr", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoyaltyCardUrlBody(
        qr = qr ?: throw Util.missingProperty("qr", "qr", reader)
    )
  }
}
