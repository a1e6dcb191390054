/*
 * Converts LoyaltyWalletTokenResponse to and from a JSON object with two string fields, url and
 * token, using Moshi. Both directions share one String adapter fetched from the Moshi instance at
 * construction, and an options table whose positions select the branches in fromJson. Reading
 * needs both names present with non-null values, while unknown names are skipped, so extra server
 * fields do not fail the parse.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LoyaltyWalletTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyWalletTokenResponse>() {
  /**
   * Order matters: selectName returns 0 for "url" and 1 for "token", matching the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  public override fun toJson(writer: JsonWriter, value_: LoyaltyWalletTokenResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("LoyaltyWalletTokenResponse").append(')') }

  public override fun fromJson(reader: JsonReader): LoyaltyWalletTokenResponse {
    var url: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The locals stay null until their names are read, so a missing field throws only after the
    // whole object has been consumed.
    reader.endObject()
    return LoyaltyWalletTokenResponse(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }
}
