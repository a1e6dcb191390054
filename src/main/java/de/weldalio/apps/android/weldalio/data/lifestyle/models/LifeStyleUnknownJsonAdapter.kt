/*
 * Maps LifeStyleUnknown to and from JSON with Moshi as an object with no fields: reading skips
 * every property, and writing emits an empty object.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LifeStyleUnknownJsonAdapter(moshi: Moshi) : JsonAdapter<LifeStyleUnknown>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LifeStyleUnknown").append(')')
    }

    override fun fromJson(reader: JsonReader): LifeStyleUnknown {
        reader.beginObject()
        while (reader.hasNext()) {
            // Options holds no names, so selectName returns -1 for each key, and every name and
            // value is skipped.
            if (reader.selectName(this.options) == -1) {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        return LifeStyleUnknown()
    }

    override fun toJson(writer: JsonWriter, value_: LifeStyleUnknown?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

}
