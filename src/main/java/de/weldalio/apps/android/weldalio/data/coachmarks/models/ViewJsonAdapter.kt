/*
 * Reads and writes View JSON: a viewId and a list of Coachmark objects, with the list built by the
 * adapter Moshi resolves for List<Coachmark>. Unlike the other adapters it has no mask or
 * reflection, so both keys are required. An explicit null throws unexpectedNull during reading,
 * and a missing key throws missingProperty after the object closes. Unknown keys are skipped.
 */
package de.weldalio.apps.android.weldalio.data.coachmarks.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ViewJsonAdapter(moshi: Moshi) : JsonAdapter<View>() {
    /**
     * The key order gives the indices 0 and 1 that fromJson handles.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("viewId", "coachmarks")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "viewId")

    private val listOfCoachmarkAdapter: JsonAdapter<List<Coachmark>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Coachmark::class.java), emptySet(),
        "coachmarks")

    override fun toString(): String = "GeneratedJsonAdapter(View)"

    override fun fromJson(reader: JsonReader): View {
        var viewId: String? = null
        var coachmarks: List<Coachmark>? = null
        return reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> viewId = stringAdapter.fromJson(this)
                            ?: throw Util.unexpectedNull("viewId", "viewId", this)
                    1 -> coachmarks = listOfCoachmarkAdapter.fromJson(this)
                            ?: throw Util.unexpectedNull("coachmarks", "coachmarks", this)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // These checks run after endObject, so a key counts as missing only if it appeared
            // nowhere in the object.
            if (viewId == null) throw Util.missingProperty("viewId", "viewId", reader)
            if (coachmarks == null) throw Util.missingProperty("coachmarks", "coachmarks", reader)
            // The non-null assertions cannot throw, since both nulls were rejected just above.
            View(viewId!!, coachmarks!!)
        }
    }

    override fun toJson(writer: JsonWriter, value_: View?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes both keys in a fixed order, each through its own sub-adapter.
        writer.run {
            beginObject()
            name("viewId")
            stringAdapter.toJson(writer, value_.viewId)
            name("coachmarks")
            listOfCoachmarkAdapter.toJson(writer, value_.coachmarks)
            endObject()
        }
    }
}
