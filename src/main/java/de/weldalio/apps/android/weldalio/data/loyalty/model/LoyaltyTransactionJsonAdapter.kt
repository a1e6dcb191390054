/*
 * Converts LoyaltyTransaction objects to and from JSON objects with eight fixed keys. Each value
 * goes through a Moshi adapter for String, Date or primitive int, and these adapters are obtained
 * once at construction. Writing emits every key in one fixed order. Reading accepts keys in any
 * order, skips unknown ones, and builds the object only after the whole JSON object has been
 * consumed. Every field is required and non-null: a JSON null fails as soon as that value is read,
 * while an absent key fails only at construction.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

/**
 * Moshi Adapter: Loyalty Transaction.
 */
public class LoyaltyTransactionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LoyaltyTransaction>() {
    /**
     * The position of each name here is the index selectName returns, so the branches 0 to 7 in
     * fromJson must keep this exact order; inserting a name in the middle would shift every later
     * field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "date", "typeCode",
            "subTypeCode", "description", "points", "storeId", "storeName")
    /**
     * One String adapter serves all six string fields; the trailing name only labels the adapter
     * and does not limit it to code.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "points")

    /**
     * A null transaction is rejected instead of being written as JSON null, and the keys are
     * written in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value_: LoyaltyTransaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("typeCode")
        stringAdapter.toJson(writer, value_.typeCode)
        writer.name("subTypeCode")
        stringAdapter.toJson(writer, value_.subTypeCode)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("points")
        intAdapter.toJson(writer, value_.points)
        writer.name("storeId")
        stringAdapter.toJson(writer, value_.storeId)
        writer.name("storeName")
        stringAdapter.toJson(writer, value_.storeName)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LoyaltyTransaction").append(')')
    }

    /**
     * Each local starts as null, so after the loop null means the key never appeared. For example,
     * {"code":"A","points":5} passes the loop and then fails with missingProperty for date, the
     * first absent field checked. A repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): LoyaltyTransaction {
        var code: String? = null
        var date: Date? = null
        var typeCode: String? = null
        var subTypeCode: String? = null
        var description: String? = null
        var points: Int? = null
        var storeId: String? = null
        var storeName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed, so the reader is positioned at the
                    // next key whatever shape the unknown value has.
                    reader.skipValue()
                }
                0 -> {
                    code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code",
                            reader)
                }
                1 -> {
                    date = dateAdapter.fromJson(reader) ?: throw unexpectedNull("date", "date",
                            reader)
                }
                2 -> {
                    typeCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("typeCode",
                            "typeCode", reader)
                }
                3 -> {
                    subTypeCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "subTypeCode", "subTypeCode", reader)
                }
                4 -> {
                    description = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "description", "description", reader)
                }
                5 -> {
                    points = intAdapter.fromJson(reader) ?: throw unexpectedNull("points", "points",
                            reader)
                }
                6 -> {
                    storeId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("storeId",
                            "storeId", reader)
                }
                7 -> {
                    storeName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("storeName",
                            "storeName", reader)
                }
            }
        }
        // The object is closed before any required-field check, so missing-property errors are
        // raised only after the full object has been read.
        reader.endObject()
        return LoyaltyTransaction(
                code = code ?: throw missingProperty("code", "code", reader),
                date = date ?: throw missingProperty("date", "date", reader),
                typeCode = typeCode ?: throw missingProperty("typeCode", "typeCode", reader),
                subTypeCode = subTypeCode ?: throw missingProperty("subTypeCode", "subTypeCode",
                        reader),
                description = description ?: throw missingProperty("description", "description",
                        reader),
                points = points ?: throw missingProperty("points", "points", reader),
                storeId = storeId ?: throw missingProperty("storeId", "storeId", reader),
                storeName = storeName ?: throw missingProperty("storeName", "storeName", reader)
        )
    }
}
