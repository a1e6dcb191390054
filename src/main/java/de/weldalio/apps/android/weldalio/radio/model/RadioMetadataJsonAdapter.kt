/*
 * Converts RadioMetadata to and from a JSON object with the keys stream, title, artist, coverUrl
 * and itunesUrl. Both directions hand every value to one String adapter from the passed Moshi, so
 * any field may be null or absent.
 */
package de.weldalio.apps.android.weldalio.radio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RadioMetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RadioMetadata>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches in fromJson: stream is 0 and itunesUrl is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stream", "title", "artist",
      "coverUrl", "itunesUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "stream")

  override fun toJson(writer: JsonWriter, value_: RadioMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including ones whose value is null; whether a null key appears in the
    // output is left to the writer's own settings.
    writer.beginObject()
    writer.name("stream")
    nullableStringAdapter.toJson(writer, value_.stream)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("artist")
    nullableStringAdapter.toJson(writer, value_.artist)
    writer.name("coverUrl")
    nullableStringAdapter.toJson(writer, value_.coverUrl)
    writer.name("itunesUrl")
    nullableStringAdapter.toJson(writer, value_.itunesUrl)
    writer.endObject()
  }

  /**
   * 35 is the exact length of the text built, GeneratedJsonAdapter(RadioMetadata).
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RadioMetadata").append(')') }

  override fun fromJson(reader: JsonReader): RadioMetadata? {
    reader.beginObject()
    var stream: String? = null
    var title: String? = null
    var artist: String? = null
    var coverUrl: String? = null
    var itunesUrl: String? = null
    // Keys may come in any order; a key seen twice keeps its last value, and a missing key leaves
    // its field null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> stream = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> artist = nullableStringAdapter.fromJson(reader)
        3 -> coverUrl = nullableStringAdapter.fromJson(reader)
        4 -> itunesUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RadioMetadata(
        stream = stream,
        title = title,
        artist = artist,
        coverUrl = coverUrl,
        itunesUrl = itunesUrl
    )
  }
}
