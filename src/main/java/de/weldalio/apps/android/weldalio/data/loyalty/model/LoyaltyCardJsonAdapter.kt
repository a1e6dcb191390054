/*
 * Converts a loyalty card between a JSON object with five required keys and a LoyaltyCard, in both
 * directions, using Moshi. fromJson reads the keys in any order into nullable locals, then checks
 * after the object closes that each one was seen. toJson writes all five keys in a fixed order.
 * The options table, the String adapter and the Boolean adapter are built once in the constructor
 * and shared by both methods.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoyaltyCardJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyCard>() {
    /**
     * Key order here fixes the indexes that selectName returns: number is 0 and primary is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number", "qrCode", "type", "active", "primary")
    /**
     * One String adapter serves number, qrCode and type, and the Boolean adapter below likewise
     * serves both active and primary.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "number")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "active")
    override fun toString(): String {
        // Capacity 33 is exactly the result length: 21 characters of prefix, 11 of the class name
        // and the closing parenthesis.
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("LoyaltyCard").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): LoyaltyCard {
        var number: String? = null
        var qrCode: String? = null
        var type: String? = null
        var active: Boolean? = null
        var primary: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated known key
            // simply overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    number = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once with unexpectedNull, while an absent key
                    // is only caught after endObject by missingProperty.
                    if (number == null) {
                        throw Util.unexpectedNull("number", "number", reader)
                    }
                }
                1 -> {
                    qrCode = this.stringAdapter.fromJson(reader)
                    if (qrCode == null) {
                        throw Util.unexpectedNull("qrCode", "qrCode", reader)
                    }
                }
                2 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                3 -> {
                    active = this.booleanAdapter.fromJson(reader)
                    if (active == null) {
                        throw Util.unexpectedNull("active", "active", reader)
                    }
                }
                4 -> {
                    primary = this.booleanAdapter.fromJson(reader)
                    if (primary == null) {
                        throw Util.unexpectedNull("primary", "primary", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Fields are checked in declaration order, so only the first absent one is reported; e.g.
        // with both qrCode and primary absent, the error names qrCode.
        when {
            number == null -> {
                throw Util.missingProperty("number", "number", reader)
            }
            qrCode == null -> {
                throw Util.missingProperty("qrCode", "qrCode", reader)
            }
            type == null -> {
                throw Util.missingProperty("type", "type", reader)
            }
            active == null -> {
                throw Util.missingProperty("active", "active", reader)
            }
            else -> {
                val activeBool: Boolean = active
                if (primary == null) {
                    throw Util.missingProperty("primary", "primary", reader)
                } else {
                    val primaryBool: Boolean = primary
                    return LoyaltyCard(number, qrCode, type, activeBool, primaryBool)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: LoyaltyCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("number")
            this.stringAdapter.toJson(writer, value_.number)
            writer.name("qrCode")
            this.stringAdapter.toJson(writer, value_.qrCode)
            writer.name("type")
            this.stringAdapter.toJson(writer, value_.type)
            writer.name("active")
            this.booleanAdapter.toJson(writer, value_.active)
            writer.name("primary")
            this.booleanAdapter.toJson(writer, value_.primary)
            writer.endObject()
        }
    }
}
