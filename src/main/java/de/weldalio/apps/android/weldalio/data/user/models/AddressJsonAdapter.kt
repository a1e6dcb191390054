/*
 * Converts Address to and from JSON objects with the keys street, city, country and postalCode.
 * fromJson accepts the keys in any order and uses a bit mask to record which of them appeared. If
 * all four appeared, it calls the plain constructor. If any were absent, it calls the Kotlin
 * default-argument constructor, which it finds by reflection and caches in constructorRef. toJson
 * always writes all four keys, and every string passes through the one stringAdapter obtained from
 * Moshi.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Address>() {
    /**
     * The order of these keys fixes the indexes that selectName returns in fromJson, so reordering
     * them means reordering the when branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("street", "city", "country", "postalCode")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet<Annotation>(),
            "street",
        )

    /**
     * Holds the default-argument constructor after the first lookup, so later reads with missing
     * keys skip the reflective search; volatile makes a reference stored by one thread visible to
     * the others.
     */
    @Volatile
    private var constructorRef: Constructor<Address>? = null

    override fun toString(): String {
        // The capacity of 29 is the exact result length: 21 characters for the prefix, 7 for
        // Address and 1 for the closing parenthesis.
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Address").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Address {
        var street: String? = null
        var city: String? = null
        var country: String? = null
        var postalCode: String? = null

        // A set bit marks a parameter that should take its default; -1 starts with every bit set,
        // and bits 0 to 3 are cleared as street, city, country and postalCode arrive.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default, so
                    // defaults apply only to absent keys; a repeated key overwrites the earlier
                    // value.
                    street =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "street",
                            "street",
                            reader,
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    city =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "city",
                            "city",
                            reader,
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    country =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "country",
                            "country",
                            reader,
                        )
                    mask = mask and 4.inv()
                }

                3 -> {
                    postalCode =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "postalCode",
                            "postalCode",
                            reader,
                        )
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality holds only when all four low bits were cleared, which guarantees the casts
        // below succeed; for example, with only street and city present the mask is -1 and ~1 and
        // ~2, which is 0xfffffffc, so the else branch runs.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Address(
                street = street as String,
                city = city as String,
                country = country as String,
                postalCode = postalCode as String,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Address> =
                constructorRef ?: Address::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Absent fields are passed as null, the mask tells the constructor to substitute their
            // empty-string defaults, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(street, city, country, postalCode, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Address?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in a fixed order, including empty strings, so reading the
        // output back restores every field without using defaults.
        writer.beginObject()
        writer.name("street")
        stringAdapter.toJson(writer, value_.street)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.endObject()
    }
}
