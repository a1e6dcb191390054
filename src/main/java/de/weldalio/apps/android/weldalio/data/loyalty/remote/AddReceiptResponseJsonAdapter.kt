/*
 * Maps AddReceiptResponse to and from a six-field JSON object: string fields p4mId and receiptId,
 * three integer point totals and a receiptDate. Delegate adapters for String, Int and Date are
 * looked up once per adapter instance and reused on every call. fromJson accepts names in any
 * order and skips unknown ones. It builds the object only after endObject, so all six names must
 * appear with non-null values. toJson always writes them in one fixed order.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.internal.Util

public class AddReceiptResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddReceiptResponse>() {
  /**
   * Positions 0 to 5 in this list are the selectName results handled in fromJson, so reordering
   * names here without reordering the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("p4mId", "totalPoints",
      "totalPointsCollected", "pointsForRevenue", "receiptId", "receiptDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "p4mId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalPoints")

  /**
   * The JSON form of receiptDate is whatever Date adapter is registered with the given Moshi
   * instance.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "receiptDate")

  public override fun toJson(writer: JsonWriter, value_: AddReceiptResponse?): Unit {
    // Null values are rejected instead of being written as JSON null; callers who need null output
    // wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("p4mId")
    stringAdapter.toJson(writer, value_.p4mId)
    writer.name("totalPoints")
    intAdapter.toJson(writer, value_.totalPoints)
    writer.name("totalPointsCollected")
    intAdapter.toJson(writer, value_.totalPointsCollected)
    writer.name("pointsForRevenue")
    intAdapter.toJson(writer, value_.pointsForRevenue)
    writer.name("receiptId")
    stringAdapter.toJson(writer, value_.receiptId)
    writer.name("receiptDate")
    dateAdapter.toJson(writer, value_.receiptDate)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AddReceiptResponse").append(')') }

  public override fun fromJson(reader: JsonReader): AddReceiptResponse {
    var p4mId: String? = null
    // Each local stays null until its name is read, so a null after the loop means that name never
    // appeared.
    var totalPoints: Int? = null
    var totalPointsCollected: Int? = null
    var pointsForRevenue: Int? = null
    var receiptId: String? = null
    var receiptDate: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> p4mId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("p4mId", "p4mId", reader)
        // A JSON null for a point total is rejected here as unexpected, not treated as a missing
        // field.
        1 -> totalPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPoints", "totalPoints",
            reader)
        2 -> totalPointsCollected = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPointsCollected",
            "totalPointsCollected", reader)
        3 -> pointsForRevenue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointsForRevenue",
            "pointsForRevenue", reader)
        4 -> receiptId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptId", "receiptId", reader)
        5 -> receiptDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptDate", "receiptDate",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddReceiptResponse(
        p4mId = p4mId ?: throw Util.missingProperty("p4mId", "p4mId", reader),
        totalPoints = totalPoints ?: throw Util.missingProperty("totalPoints", "totalPoints", reader),
        totalPointsCollected = totalPointsCollected ?: throw Util.missingProperty("totalPointsCollected",
            "totalPointsCollected", reader),
        pointsForRevenue = pointsForRevenue ?: throw Util.missingProperty("pointsForRevenue", "pointsForRevenue",
            reader),
        receiptId = receiptId ?: throw Util.missingProperty("receiptId", "receiptId", reader),
        receiptDate = receiptDate ?: throw Util.missingProperty("receiptDate", "receiptDate", reader)
    )
  }
}
