/*
 * Converts OptInState to and from JSON with Moshi, where all four fields are required and
 * non-null. fromJson maps names to indices through the options table. It reads action with an
 * OptInAction adapter and the three flags with one shared primitive Boolean adapter. An explicit
 * JSON null throws at once through unexpectedNull. A key absent from the object throws after the
 * loop through missingProperty, so a parsed state always has every value set. toJson writes the
 * four fields in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.doubleOptIn.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class OptInStateJsonAdapter(moshi: Moshi) : JsonAdapter<OptInState>() {
  /**
   * The order here must match the branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("action", "emailVerified", "optInConfirmed", "advertisementConsent")

  private val optInActionAdapter: JsonAdapter<OptInAction> =
      moshi.adapter<OptInAction>(OptInAction::class.java, emptySet(), "action")

  /**
   * The primitive boolean type is used, and the adapter is shared by emailVerified, optInConfirmed
   * and advertisementConsent.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "emailVerified")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("OptInState").append(')') }

  override fun fromJson(reader: JsonReader): OptInState {
    var action: OptInAction? = null
    var emailVerified: Boolean? = null
    var optInConfirmed: Boolean? = null
    var advertisementConsent: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // For example {"action":null} fails here while reading, before the object is finished.
        0 -> action = optInActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        1 -> emailVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "emailVerified", "emailVerified", reader)
        2 -> optInConfirmed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "optInConfirmed", "optInConfirmed", reader)
        3 -> advertisementConsent = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("advertisementConsent", "advertisementConsent",
            reader)
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared; for example, an object without
    // "emailVerified" fails with missingProperty.
    return OptInState(
        action = action ?: throw Util.missingProperty("action", "action",
            reader),
        emailVerified = emailVerified ?: throw Util.missingProperty("emailVerified",
            "emailVerified", reader),
        optInConfirmed = optInConfirmed ?: throw Util.missingProperty("optInConfirmed",
            "optInConfirmed", reader),
        advertisementConsent = advertisementConsent ?: throw Util.missingProperty(
            "advertisementConsent", "advertisementConsent", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OptInState?) {
    // Null is rejected instead of being written as JSON null; nullable callers must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    optInActionAdapter.toJson(writer, value_.action)
    writer.name("emailVerified")
    booleanAdapter.toJson(writer, value_.emailVerified)
    writer.name("optInConfirmed")
    booleanAdapter.toJson(writer, value_.optInConfirmed)
    writer.name("advertisementConsent")
    booleanAdapter.toJson(writer, value_.advertisementConsent)
    writer.endObject()
  }
}
