/*
 * Converts Profile objects to and from JSON objects with nine named fields, passing each value to
 * an adapter obtained from the Moshi instance. Reading walks the object once. It stores each known
 * field in a local slot found through the options table and clears one bit of a mask per field
 * read. The mask then decides between calling the Profile constructor directly and reflectively
 * calling the Kotlin default-argument constructor. Writing emits every field in the same order as
 * the options table.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.weldalio.apps.android.weldalio.data.moshi.SerializeNulls
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.internal.Util

internal class ProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Profile>() {
    /**
     * selectName returns the index into this list, and the when branches and mask bits in fromJson
     * depend on these indexes 0 to 8, so the order must not change.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "birthday",
            "gender", "size", "avatarUrl", "storeId", "phoneNumber", "address")

    /**
     * Shared by firstName, lastName and avatarUrl, all of which accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "firstName")

    private val nullableDateAtSerializeNullsAdapter: JsonAdapter<Date?> =
            moshi.adapter(Date::class.java, setOf(SerializeNulls()), "birthday")

    private val sexAdapter: JsonAdapter<Sex> = moshi.adapter(Sex::class.java, emptySet(), "gender")

    private val sizeAdapter: JsonAdapter<Size> = moshi.adapter(Size::class.java, emptySet(), "size")

    /**
     * Used for storeId and phoneNumber; unlike nullableStringAdapter, a null result from it is
     * turned into an error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "storeId")

    private val addressAdapter: JsonAdapter<Address> = moshi.adapter(Address::class.java,
            emptySet(), "address")

    @Volatile
    private var constructorRef: Constructor<Profile>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Profile)"

    override fun fromJson(reader: JsonReader): Profile {
        reader.beginObject()
        // Starts with all bits set; each field read clears its own bit (firstName bit 0 through
        // address bit 8), so low bits still set mark fields absent from the JSON.
        var mask = -1
        var firstName: String? = null
        var lastName: String? = null
        var birthday: Date? = null
        var gender: Sex? = null
        var size: Size? = null
        var avatarUrl: String? = null
        var storeId: String? = null
        var phoneNumber: String? = null
        var address: Address? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    birthday = nullableDateAtSerializeNullsAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    // An explicit JSON null for gender throws, while an absent gender only leaves
                    // its mask bit set.
                    gender = sexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
                            "gender", reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    size = sizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
                            reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    avatarUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId",
                            "storeId", reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "phoneNumber", "phoneNumber", reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                            "address", reader)
                    mask = mask and 0x00000100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 has exactly bits 0 to 8 cleared, so it matches only when all nine names
        // appeared; the casts cannot fail because the non-null fields would already have thrown on
        // null.
        if (mask == 0xfffffe00.toInt())	 {
            // All parameters with defaults are set, invoke the constructor directly
            return Profile(
                firstName,
                lastName,
                birthday,
                gender as Sex,
                size as Size,
                avatarUrl,
                storeId as String,
                phoneNumber as String,
                address as Address
            )
        }
        // Otherwise calls the synthetic constructor Kotlin generates for default arguments,
        // passing the mask and a marker; set bits make it use defaults for those parameters. For
        // example, JSON holding only storeId, phoneNumber and address leaves bits 0 to 5 set, so
        // firstName through avatarUrl take their defaults.
        return with(constructorRef ?: Profile::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Date::class.java,
            Sex::class.java,
            Size::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Address::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it}) {
            newInstance(
            firstName,
            lastName,
            birthday,
            gender,
            size,
            avatarUrl,
            storeId,
            phoneNumber,
            address,
            mask,
            null
            )
        }
    }

    /**
     * Writes all nine names every time, in options order; a null Profile throws, so callers that
     * need nulls must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Profile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("birthday")
        // birthday goes through the adapter registered for the SerializeNulls qualifier rather
        // than the plain Date adapter.
        nullableDateAtSerializeNullsAdapter.toJson(writer, value_.birthday)
        writer.name("gender")
        sexAdapter.toJson(writer, value_.gender)
        writer.name("size")
        sizeAdapter.toJson(writer, value_.size)
        writer.name("avatarUrl")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("storeId")
        stringAdapter.toJson(writer, value_.storeId)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.endObject()
    }
}
