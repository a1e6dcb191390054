/*
 * Converts a loyalty coupon between JSON and LoyaltyCoupon with Moshi, handling fourteen keys of
 * mixed types: strings, a list of LoyaltyImage, dates, booleans and a nested string map. fromJson
 * collects values into nullable locals and tracks in an Int mask whether active was read. After
 * the object closes, it either calls the plain constructor or, when active was absent, a
 * reflective constructor that takes the mask. That reflective constructor is looked up once and
 * cached in constructorRef. toJson writes every property in a fixed key order.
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

/**
 * Instances hold only adapters resolved from one Moshi plus the constructor cache, so one instance
 * can serve every coupon conversion.
 */
class LoyaltyCouponJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyCoupon>() {
    /**
     * Indexes from selectName follow this order, and index 8, active, matches bit 8 of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "externalCode", "redeemDependencyCode", "images", "createDate", "validFrom", "validTo", "lastRedeemDate", "active", "activationTimestamp", "translations", "partnerPromotionUrl", "isAllDay", "isUnlimited")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val listOfLoyaltyImageAdapter: JsonAdapter<List<LoyaltyImage>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, LoyaltyImage::class.java), emptySet(), "images")
    /**
     * createDate uses the non-null Date adapter. validFrom, validTo, lastRedeemDate and
     * activationTimestamp use the nullable one, so those four accept JSON null and stay null when
     * absent.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "createDate")
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "validFrom")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "active")
    /**
     * A null for the whole translations value is rejected in fromJson; there is no nullable
     * variant of this adapter.
     */
    private val mapOfStringMapOfStringStringAdapter: JsonAdapter<Map<String, Map<String, String>>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)), emptySet(), "translations")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "partnerPromotionUrl")
    @Volatile
    private var constructorRef: Constructor<LoyaltyCoupon>? = null
    override fun toString(): String {
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("LoyaltyCoupon").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): LoyaltyCoupon {
        // active starts as false rather than null, so unlike the other required fields it is never
        // reported as missing; whether the JSON contained it is recorded only in the mask.
        var active: Boolean? = false
        reader.beginObject()
        var isAllDay: Boolean? = null
        // Each set bit marks a constructor parameter that falls back to its default value
        var i: Int = -1
        var isUnlimited: Boolean? = null
        var activationTimestamp: Date? = null
        var id: String? = null
        var externalCode: String? = null
        var redeemDependencyCode: String? = null
        var images: List<LoyaltyImage>? = null
        var createDate: Date? = null
        var validFrom: Date? = null
        var validTo: Date? = null
        var lastRedeemDate: Date? = null
        var translations: Map<String, Map<String, String>>? = null
        var partnerPromotionUrl: String? = null
        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped with their values, and a repeated key overwrites the
            // earlier value. An explicit null for a required field throws unexpectedNull here,
            // while an absent one is caught after endObject.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    externalCode = this.stringAdapter.fromJson(reader)
                    if (externalCode == null) {
                        throw Util.unexpectedNull("externalCode", "externalCode", reader)
                    }
                }
                2 -> {
                    redeemDependencyCode = this.stringAdapter.fromJson(reader)
                    if (redeemDependencyCode == null) {
                        throw Util.unexpectedNull("redeemDependencyCode", "redeemDependencyCode", reader)
                    }
                }
                3 -> {
                    images = this.listOfLoyaltyImageAdapter.fromJson(reader)
                    if (images == null) {
                        throw Util.unexpectedNull("images", "images", reader)
                    }
                }
                4 -> {
                    createDate = this.dateAdapter.fromJson(reader)
                    if (createDate == null) {
                        throw Util.unexpectedNull("createDate", "createDate", reader)
                    }
                }
                // These nullable fields take JSON null without error and never touch the mask.
                5 -> validFrom = this.nullableDateAdapter.fromJson(reader)
                6 -> validTo = this.nullableDateAdapter.fromJson(reader)
                7 -> lastRedeemDate = this.nullableDateAdapter.fromJson(reader)
                8 -> {
                    active = this.booleanAdapter.fromJson(reader)
                    if (active == null) {
                        throw Util.unexpectedNull("active", "active", reader)
                    }
                    // -257 is every bit set except bit 8 (value 256), marking active as supplied;
                    // no other branch changes the mask.
                    i = (i and -257)
                }
                9 -> activationTimestamp = this.nullableDateAdapter.fromJson(reader)
                10 -> {
                    translations = this.mapOfStringMapOfStringStringAdapter.fromJson(reader)
                    if (translations == null) {
                        throw Util.unexpectedNull("translations", "translations", reader)
                    }
                }
                11 -> partnerPromotionUrl = this.nullableStringAdapter.fromJson(reader)
                12 -> {
                    isAllDay = this.booleanAdapter.fromJson(reader)
                    if (isAllDay == null) {
                        throw Util.unexpectedNull("isAllDay", "isAllDay", reader)
                    }
                }
                13 -> {
                    isUnlimited = this.booleanAdapter.fromJson(reader)
                    if (isUnlimited == null) {
                        throw Util.unexpectedNull("isUnlimited", "isUnlimited", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The mask equals -257 only when active was read, because it starts at -1 and only bit 8
        // is ever cleared; then every value is known and the ordinary constructor is called.
        if (i == -257) {
            // Required fields are checked in declaration order, so only the first absent one is
            // reported; e.g. with images and isUnlimited both absent, the error names images.
            when {
                id == null -> {
                    throw Util.missingProperty("id", "id", reader)
                }
                externalCode == null -> {
                    throw Util.missingProperty("externalCode", "externalCode", reader)
                }
                redeemDependencyCode == null -> {
                    throw Util.missingProperty("redeemDependencyCode", "redeemDependencyCode", reader)
                }
                images == null -> {
                    throw Util.missingProperty("images", "images", reader)
                }
                createDate == null -> {
                    throw Util.missingProperty("createDate", "createDate", reader)
                }
                translations == null -> {
                    throw Util.missingProperty("translations", "translations", reader)
                }
                isAllDay == null -> {
                    throw Util.missingProperty("isAllDay", "isAllDay", reader)
                }
                isUnlimited == null -> {
                    throw Util.missingProperty("isUnlimited", "isUnlimited", reader)
                }
                else -> return LoyaltyCoupon(id, externalCode, redeemDependencyCode, images, createDate, validFrom, validTo, lastRedeemDate, active as Boolean, activationTimestamp, translations, partnerPromotionUrl, isAllDay, isUnlimited)
            }
        } else {
            // Synthetic constructor that fills in default values for the parameters flagged in the mask
            val localConstructor: Constructor<LoyaltyCoupon> = this.constructorRef ?: LoyaltyCoupon::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                MutableList::class.java,
                Date::class.java,
                Date::class.java,
                Date::class.java,
                Date::class.java,
                Boolean::class.javaPrimitiveType,
                Date::class.java,
                Map::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the declared parameter list: the fourteen values, then the mask,
            // then null in the DefaultConstructorMarker slot. Kotlin's default-argument
            // constructor evaluates the declared default for each parameter whose mask bit is set,
            // so with bit 8 set, the false held in active is used only if that parameter declares
            // no default. Required values are still checked in argument order by the elvis throws
            // before the call, and any exception thrown inside the constructor reaches the caller
            // wrapped by reflection in InvocationTargetException.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                externalCode ?: throw Util.missingProperty("externalCode", "externalCode", reader),
                redeemDependencyCode ?: throw Util.missingProperty("redeemDependencyCode", "redeemDependencyCode", reader),
                images ?: throw Util.missingProperty("images", "images", reader),
                createDate ?: throw Util.missingProperty("createDate", "createDate", reader),
                validFrom,
                validTo,
                lastRedeemDate,
                active,
                activationTimestamp,
                translations ?: throw Util.missingProperty("translations", "translations", reader),
                partnerPromotionUrl,
                isAllDay ?: throw Util.missingProperty("isAllDay", "isAllDay", reader),
                isUnlimited ?: throw Util.missingProperty("isUnlimited", "isUnlimited", reader),
                i,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LoyaltyCoupon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // All fourteen keys are written in the same order as the options table, including the
            // nullable ones, which are passed to the nullable adapters as they are.
            writer.beginObject()
            writer.name("id")
            this.stringAdapter.toJson(writer, value_.id)
            writer.name("externalCode")
            this.stringAdapter.toJson(writer, value_.externalCode)
            writer.name("redeemDependencyCode")
            this.stringAdapter.toJson(writer, value_.redeemDependencyCode)
            writer.name("images")
            this.listOfLoyaltyImageAdapter.toJson(writer, value_.images)
            writer.name("createDate")
            this.dateAdapter.toJson(writer, value_.createDate)
            writer.name("validFrom")
            this.nullableDateAdapter.toJson(writer, value_.validFrom)
            writer.name("validTo")
            this.nullableDateAdapter.toJson(writer, value_.validTo)
            writer.name("lastRedeemDate")
            this.nullableDateAdapter.toJson(writer, value_.lastRedeemDate)
            writer.name("active")
            this.booleanAdapter.toJson(writer, value_.active)
            writer.name("activationTimestamp")
            this.nullableDateAdapter.toJson(writer, value_.activationTimestamp)
            writer.name("translations")
            this.mapOfStringMapOfStringStringAdapter.toJson(writer, value_.translations)
            writer.name("partnerPromotionUrl")
            this.nullableStringAdapter.toJson(writer, value_.partnerPromotionUrl)
            writer.name("isAllDay")
            this.booleanAdapter.toJson(writer, value_.isAllDay)
            writer.name("isUnlimited")
            this.booleanAdapter.toJson(writer, value_.isUnlimited)
            writer.endObject()
        }
    }
}
