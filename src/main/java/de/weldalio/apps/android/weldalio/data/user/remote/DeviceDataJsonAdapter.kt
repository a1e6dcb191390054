/*
 * Converts DeviceData to and from a JSON object with six required keys: five strings and the Int
 * clientVersionCode. The String and Int adapters come from the given Moshi once, at construction,
 * and toJson and fromJson share them with the key table. Writing emits the keys in a fixed order.
 * Reading accepts any order, skips unknown keys and builds the object only after the closing
 * brace.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceData>() {
    /**
     * selectName returns a key's position in this list, so the order must match the 0 to 5
     * branches in fromJson; a new key needs both an entry here and a branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "os",
        "osVersion",
        "device",
        "deviceClass",
        "clientVersion",
        "clientVersionCode",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "os",
    )

    /**
     * Integer.TYPE gives the primitive int adapter, whose reader rejects numbers with a fraction
     * or outside the Int range.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Integer.TYPE,
        emptySet(),
        "clientVersionCode",
    )

    override fun toJson(writer: JsonWriter, value_: DeviceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("os")
        stringAdapter.toJson(writer, value_.os)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value_.osVersion)
        writer.name("device")
        stringAdapter.toJson(writer, value_.device)
        writer.name("deviceClass")
        stringAdapter.toJson(writer, value_.deviceClass)
        writer.name("clientVersion")
        stringAdapter.toJson(writer, value_.clientVersion)
        writer.name("clientVersionCode")
        intAdapter.toJson(writer, value_.clientVersionCode)
        writer.endObject()
    }

    /**
     * 32 is the exact length: 21 characters of prefix, 10 for DeviceData and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("DeviceData").append(')') }

    override fun fromJson(reader: JsonReader): DeviceData {
        var os: String? = null
        var osVersion: String? = null
        var device: String? = null
        var deviceClass: String? = null
        var clientVersion: String? = null
        var clientVersionCode: Int? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key is caught only
                // after the loop by missingProperty.
                0 -> os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "os", reader)
                1 -> osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion", "osVersion", reader)
                2 -> device = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                3 -> deviceClass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceClass", "deviceClass", reader)
                4 -> clientVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientVersion", "clientVersion", reader)
                5 -> clientVersionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "clientVersionCode",
                    "clientVersionCode",
                    reader,
                )

                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any variable still null here means its key never appeared, and the first such key aborts
        // the read.
        return DeviceData(
            os = os ?: throw Util.missingProperty("os", "os", reader),
            osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
            device = device ?: throw Util.missingProperty("device", "device", reader),
            deviceClass = deviceClass ?: throw Util.missingProperty("deviceClass", "deviceClass", reader),
            clientVersion = clientVersion ?: throw Util.missingProperty("clientVersion", "clientVersion", reader),
            clientVersionCode = clientVersionCode ?: throw Util.missingProperty("clientVersionCode", "clientVersionCode", reader),
        )
    }
}
