package de.weldalio.apps.android.weldalio.data.doubleOptIn.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import nd.c_2

import xg.r0

/**
 * All four OptInState fields are required. An explicit null fails as soon as it is read. An absent
 * name fails only after the whole object has been consumed.
 */
class OptInStateJsonAdapter(moshi: Moshi) : JsonAdapter<OptInState>() {
  /**
   * Branch numbers in fromJson follow this order (action 0 through advertisementConsent 3), so the
   * two must stay in step.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("action", "emailVerified", "optInConfirmed", "advertisementConsent")

  private val optInActionAdapter: JsonAdapter<OptInAction> =
      moshi.adapter<OptInAction>(OptInAction::class.java, r0.d(), "action")

  /**
   * One primitive Boolean adapter is shared by the three flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, r0.d(), "emailVerified")

  /**
   * 32 is the exact length of "GeneratedJsonAdapter(OptInState)": 21 + 10 + 1 characters.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("OptInState").append(')') }

  override fun fromJson(reader: JsonReader): OptInState {
    var action: OptInAction? = null
    var emailVerified: Boolean? = null
    var optInConfirmed: Boolean? = null
    var advertisementConsent: Boolean? = null
    reader.d()
    while (reader.q()) {
      // Unknown names are skipped, so extra fields in the payload do not break parsing. A repeated
      // name keeps its last value.
      when (reader.w0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.F0()
          reader.J0()
        }
        0 -> action = optInActionAdapter.fromJson(reader) ?: throw c_2.w("action",
            "action", reader)
        1 -> emailVerified = booleanAdapter.fromJson(reader) ?: throw c_2.w(
            "emailVerified", "emailVerified", reader)
        2 -> optInConfirmed = booleanAdapter.fromJson(reader) ?: throw c_2.w(
            "optInConfirmed", "optInConfirmed", reader)
        3 -> advertisementConsent = booleanAdapter.fromJson(reader) ?: throw
            c_2.w("advertisementConsent", "advertisementConsent",
            reader)
      }
    }
    reader.f()
    // The nullable locals stand in for "not seen yet" until here, where any still missing field
    // throws instead of defaulting.
    return OptInState(
        action = action ?: throw c_2.n("action", "action",
            reader),
        emailVerified = emailVerified ?: throw c_2.n("emailVerified",
            "emailVerified", reader),
        optInConfirmed = optInConfirmed ?: throw c_2.n("optInConfirmed",
            "optInConfirmed", reader),
        advertisementConsent = advertisementConsent ?: throw c_2.n(
            "advertisementConsent", "advertisementConsent", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OptInState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.S("action")
    optInActionAdapter.toJson(writer, value_.action)
    writer.S("emailVerified")
    booleanAdapter.toJson(writer, value_.emailVerified)
    writer.S("optInConfirmed")
    booleanAdapter.toJson(writer, value_.optInConfirmed)
    writer.S("advertisementConsent")
    booleanAdapter.toJson(writer, value_.advertisementConsent)
    writer.r()
  }
}
