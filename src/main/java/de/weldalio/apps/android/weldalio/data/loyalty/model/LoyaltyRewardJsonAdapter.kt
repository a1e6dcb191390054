/*
 * Converts LoyaltyReward objects to and from JSON objects with Moshi, handing each property to a
 * child adapter that is looked up once in the constructor. fromJson walks the object key by key,
 * matches each name against a fixed options table and keeps the values in locals. It then checks
 * the required values and builds the object. A bitmask records whether the one defaulted property,
 * active, was seen, and that decides between the plain constructor and a defaults constructor
 * found by reflection and cached in a volatile field. toJson writes all seventeen properties back
 * in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

internal class LoyaltyRewardJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyReward>() {
  /**
   * Key order matters: selectName returns the position of a name in this list, and the when
   * branches in fromJson are keyed by those positions, so inserting or reordering a name here
   * shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "externalCode",
      "redeemDependencyCode", "images", "decreasePoints", "pointsNeeded", "points", "createDate",
      "validFrom", "validTo", "lastRedeemDate", "active", "activationTimestamp", "translations",
      "isAllDay", "isUnlimited", "partnerPromotionUrl")

  /**
   * One instance serves id, externalCode and redeemDependencyCode, just as intAdapter serves both
   * point counts and booleanAdapter serves all four flags.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val listOfLoyaltyImageAdapter: JsonAdapter<List<LoyaltyImage>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, LoyaltyImage::class.java), emptySet(), "images")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "decreasePoints")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "pointsNeeded")

  /**
   * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must have one
   * registered or this lookup fails when the adapter is created; the nullable variant below comes
   * from the same lookup and is used only for the optional dates.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "createDate")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "validFrom")

  private val mapOfStringMapOfStringStringAdapter:
      JsonAdapter<Map<String, Map<String, String>>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java)), emptySet(), "translations")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "partnerPromotionUrl")

  /**
   * Caches the reflective defaults constructor across calls; volatile so a constructor looked up
   * on one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<LoyaltyReward>? = null

  /**
   * Capacity 35 is the exact length of the result: 21 characters of prefix, 13 of the class name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LoyaltyReward").append(')') }

  override fun fromJson(reader: JsonReader): LoyaltyReward {
    var id: String? = null
    var externalCode: String? = null
    var redeemDependencyCode: String? = null
    var images: List<LoyaltyImage>? = null
    var decreasePoints: Boolean? = null
    var pointsNeeded: Int? = null
    var points: Int? = null
    var createDate: Date? = null
    var validFrom: Date? = null
    var validTo: Date? = null
    var lastRedeemDate: Date? = null
    // Starts as false rather than null so the reflective path always has a non-null value for the
    // primitive boolean slot; when the key is absent, bit 11 of the mask stays set and the
    // constructor substitutes its own default instead of this false.
    var active: Boolean? = false
    var activationTimestamp: Date? = null
    var translations: Map<String, Map<String, String>>? = null
    var isAllDay: Boolean? = null
    var isUnlimited: Boolean? = null
    var partnerPromotionUrl: String? = null
    // Bitmask of defaulted parameters still missing: all bits start set and only bit 11 (active)
    // is ever cleared, so the final value is either -1 or 0xfffff7ff.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Each key is matched against options; a repeated key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped, so extra fields in the payload are
          // tolerated.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required property fails here at once, while a key that never
        // appears is reported later by missingProperty once the object has ended.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",reader)
        1 -> externalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalCode",
            "externalCode", reader)
        2 -> redeemDependencyCode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("redeemDependencyCode", "redeemDependencyCode",
            reader)
        3 -> images = listOfLoyaltyImageAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("images", "images", reader)
        4 -> decreasePoints = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("decreasePoints", "decreasePoints", reader)
        5 -> pointsNeeded = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointsNeeded",
            "pointsNeeded", reader)
        6 -> {
          points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
              reader)
        }
        7 -> createDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createDate",
            "createDate", reader)
        // Optional dates accept both null and absence, leaving the local null either way.
        8 -> validFrom = nullableDateAdapter.fromJson(reader)
        9 -> validTo = nullableDateAdapter.fromJson(reader)
        10 -> lastRedeemDate = nullableDateAdapter.fromJson(reader)
        11 -> {
          active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
              "active", reader)

          // "active" was present, so its default-value bit (bit 11) is cleared
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> activationTimestamp = nullableDateAdapter.fromJson(reader)
        13 -> translations = mapOfStringMapOfStringStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("translations", "translations", reader)
        14 -> isAllDay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAllDay",
            "isAllDay", reader)
        15 -> isUnlimited = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUnlimited",
            "isUnlimited", reader)
        16 -> partnerPromotionUrl = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: a payload containing "active" ends with mask -1 and 0xfffff7ff = 0xfffff7ff and
    // takes the direct call; without that key the mask stays -1, and the reflective path lets the
    // constructor default active.
    if (mask0 == 0xfffff7ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LoyaltyReward(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          externalCode = externalCode ?: throw Util.missingProperty("externalCode",
              "externalCode", reader),
          redeemDependencyCode = redeemDependencyCode ?: throw Util.missingProperty("redeemDependencyCode",
                  "redeemDependencyCode", reader),
          images = images ?: throw Util.missingProperty("images", "images", reader),
          decreasePoints = decreasePoints ?: throw Util.missingProperty("decreasePoints",
              "decreasePoints", reader),
          pointsNeeded = pointsNeeded ?: throw Util.missingProperty("pointsNeeded",
              "pointsNeeded", reader),
          points = points ?: throw Util.missingProperty("points", "points", reader),
          createDate = createDate ?: throw Util.missingProperty("createDate",
              "createDate", reader),
          validFrom = validFrom,
          validTo = validTo,
          lastRedeemDate = lastRedeemDate,
          active = active as Boolean,
          activationTimestamp = activationTimestamp,
          translations = translations ?: throw Util.missingProperty("translations",
              "translations", reader),
          isAllDay = isAllDay ?: throw Util.missingProperty("isAllDay", "isAllDay",
              reader),
          isUnlimited = isUnlimited ?: throw Util.missingProperty("isUnlimited",
              "isUnlimited", reader),
          partnerPromotionUrl = partnerPromotionUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // Parameter list is the 17 properties in constructor order, then an Int for the mask and
        // the marker type; the primitive classes must match the constructor exactly or
        // getDeclaredConstructor throws NoSuchMethodException.
        localConstructor = LoyaltyReward::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, List::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Date::class.java, Date::class.java, Date::class.java,
            Date::class.java, Boolean::class.javaPrimitiveType, Date::class.java, Map::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Concurrent first calls may each look the constructor up; whichever write lands last is
        // kept.
        this.constructorRef = localConstructor
      }
      // Arguments must line up with the parameter list above: required values are null-checked as
      // in the direct path, the mask tells the constructor which slots to replace with defaults,
      // and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          externalCode ?: throw Util.missingProperty("externalCode", "externalCode",
              reader),
          redeemDependencyCode ?: throw Util.missingProperty("redeemDependencyCode",
              "redeemDependencyCode", reader),
          images ?: throw Util.missingProperty("images", "images", reader),
          decreasePoints ?: throw Util.missingProperty("decreasePoints",
              "decreasePoints", reader),
          pointsNeeded ?: throw Util.missingProperty("pointsNeeded", "pointsNeeded",
              reader),
          points ?: throw Util.missingProperty("points", "points", reader),
          createDate ?: throw Util.missingProperty("createDate", "createDate", reader),
          validFrom,
          validTo,
          lastRedeemDate,
          active,
          activationTimestamp,
          translations ?: throw Util.missingProperty("translations", "translations",
              reader),
          isAllDay ?: throw Util.missingProperty("isAllDay", "isAllDay", reader),
          isUnlimited ?: throw Util.missingProperty("isUnlimited", "isUnlimited",
              reader),
          partnerPromotionUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LoyaltyReward?) {
    // Null is rejected instead of being written as JSON null; an adapter wrapped with nullSafe()
    // deals with null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written on each call in the options order, so the output carries all 17
    // keys; whether null optional values appear depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("externalCode")
    stringAdapter.toJson(writer, value_.externalCode)
    writer.name("redeemDependencyCode")
    stringAdapter.toJson(writer, value_.redeemDependencyCode)
    writer.name("images")
    listOfLoyaltyImageAdapter.toJson(writer, value_.images)
    writer.name("decreasePoints")
    booleanAdapter.toJson(writer, value_.decreasePoints)
    writer.name("pointsNeeded")
    intAdapter.toJson(writer, value_.pointsNeeded)
    writer.name("points")
    intAdapter.toJson(writer, value_.points)
    writer.name("createDate")
    dateAdapter.toJson(writer, value_.createDate)
    writer.name("validFrom")
    nullableDateAdapter.toJson(writer, value_.validFrom)
    writer.name("validTo")
    nullableDateAdapter.toJson(writer, value_.validTo)
    writer.name("lastRedeemDate")
    nullableDateAdapter.toJson(writer, value_.lastRedeemDate)
    writer.name("active")
    booleanAdapter.toJson(writer, value_.active)
    writer.name("activationTimestamp")
    nullableDateAdapter.toJson(writer, value_.activationTimestamp)
    writer.name("translations")
    mapOfStringMapOfStringStringAdapter.toJson(writer, value_.translations)
    writer.name("isAllDay")
    booleanAdapter.toJson(writer, value_.isAllDay)
    writer.name("isUnlimited")
    booleanAdapter.toJson(writer, value_.isUnlimited)
    writer.name("partnerPromotionUrl")
    nullableStringAdapter.toJson(writer, value_.partnerPromotionUrl)
    writer.endObject()
  }
}
