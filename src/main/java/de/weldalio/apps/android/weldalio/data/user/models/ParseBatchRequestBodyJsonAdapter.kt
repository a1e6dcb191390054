/*
 * Converts ParseBatchRequestBody to and from a JSON object holding a single "requests" array,
 * whose items are handled by a Moshi adapter for a mutable list of ParseRequestBody. On reading,
 * an absent key keeps the list of a default-constructed body, while a key sent as JSON null
 * throws. Writing emits only that key.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ParseBatchRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParseBatchRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("requests")

  private val mutableListOfParseRequestBodyAdapter: JsonAdapter<MutableList<ParseRequestBody>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, ParseRequestBody::class.java),
      emptySet(), "requests")

  override fun fromJson(reader: JsonReader): ParseBatchRequestBody {
    var requests: MutableList<ParseRequestBody>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected here instead of falling back to the default list, and the
        // exception message gives the reader's path.
        0 -> requests = mutableListOfParseRequestBodyAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'requests' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = ParseBatchRequestBody()
    // requests is null only when the key never appeared, so {} gives the default list.
    return result.copy(
        requests = requests ?: result.requests
    )
  }

  override fun toJson(writer: JsonWriter, value: ParseBatchRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requests")
    mutableListOfParseRequestBodyAdapter.toJson(writer, value.requests)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ParseBatchRequestBody)"
}
