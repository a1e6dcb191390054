/*
 * Reads and writes Where as a JSON object whose four keys are all optional and nullable: two
 * strings and two ContainedIn values. Decoding records which keys appeared, starts from a default
 * Where() and copies in only those values, so an empty object {} yields Where() unchanged.
 * Encoding always writes all four keys in a fixed order. It reuses one string adapter and one
 * ContainedIn adapter for the two properties of each type.
 */
package de.weldalio.apps.android.weldalio.data.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WhereJsonAdapter(moshi: Moshi) : JsonAdapter<Where>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "userId",
            "itemClassName",
            "itemId",
            "objectId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "userId")

    private val nullableContainedInAdapter: JsonAdapter<ContainedIn?> =
            moshi.adapter<ContainedIn?>(ContainedIn::class.java, emptySet(), "itemId")

    override fun fromJson(reader: JsonReader): Where {
        var _reader = reader
        var userId: String? = null
        var itemClassName: String? = null
        var itemId: ContainedIn? = null
        var objectId: ContainedIn? = null
        // Each flag is set and later tested with the same mask: 0x1 in flag_1, 0x2 in flag_2, and
        // 0x4 and 0x8 in flag_3.
        var flag_1 = 0
        var flag_2 = 0
        var flag_3 = 0
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted and, through flag_1, overrides Where's default. For
                    // example, {"userId":null} gives userId = null.
                    userId = nullableStringAdapter.fromJson(_reader)
                    flag_1 = flag_1 or 0x1
                }
                1 -> {
                    itemClassName = nullableStringAdapter.fromJson(_reader)
                    flag_2 = flag_2 or 0x2
                }
                2 -> {
                    // itemId and objectId decode through the same ContainedIn adapter, so both use
                    // its format, and a repeated key keeps its last value.
                    itemId = nullableContainedInAdapter.fromJson(_reader)
                    flag_3 = flag_3 or 0x4
                }
                3 -> {
                    objectId = nullableContainedInAdapter.fromJson(_reader)
                    flag_3 = flag_3 or 0x8
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        val where = Where()
        // Absent keys keep the value from Where(). With only {"objectId":...}, just bit 0x8 of
        // flag_3 is set, so userId, itemClassName and itemId come from the default instance.
        return where.copy(
                userId = if ((flag_1 and 0x1) != 0) userId else where.userId,
                itemClassName = if ((flag_2 and 0x2) != 0) itemClassName else where.itemClassName,
                itemId = if ((flag_3 and 0x4) != 0) itemId else where.itemId,
                objectId = if ((flag_3 and 0x8) != 0) objectId else where.objectId
        )
    }

    override fun toJson(writer: JsonWriter, where: Where?) {
        if (where == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        nullableStringAdapter.toJson(writer, where.userId)
        writer.name("itemClassName")
        nullableStringAdapter.toJson(writer, where.itemClassName)
        writer.name("itemId")
        nullableContainedInAdapter.toJson(writer, where.itemId)
        writer.name("objectId")
        nullableContainedInAdapter.toJson(writer, where.objectId)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Where").append(')') }
}
