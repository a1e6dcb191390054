/*
 * Reads and writes Component objects as JSON with Moshi, handing strings, booleans and the
 * Material list to adapters from the given Moshi instance. Only materials has a default, so
 * fromJson keeps a bitmask with a single meaningful bit for it. When that key was present it calls
 * the primary constructor. Otherwise it looks up and caches the Kotlin synthetic defaults
 * constructor and lets it supply the empty list. id, main and lining are required on both paths.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ComponentJsonAdapter(moshi: Moshi) : JsonAdapter<Component>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "main", "lining",
        "materials")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "main")

    /**
     * Built from a MutableList parameterized type; on the JVM this is the same java.util.List that
     * List<Material> maps to.
     */
    private val listOfMaterialAdapter: JsonAdapter<List<Material>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Material::class.java),
            emptySet(), "materials")

    @Volatile
    private var constructorRef: Constructor<Component>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Component").append(')')
    }

    override fun fromJson(reader: JsonReader): Component {
        reader.beginObject()
        var id: String? = null
        var main: Boolean? = null
        var lining: Boolean? = null
        var materials: List<Material>? = null
        // Bit 3 stands for materials, the fourth constructor parameter after id, main and lining;
        // all bits start set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader)

                    if (id == null) {
                        throw Util.unexpectedNull("id", "id",
                            reader)
                    }
                }

                1 -> {
                    main = this.booleanAdapter.fromJson(reader)

                    if (main == null) {
                        throw Util.unexpectedNull("main",
                            "main", reader)
                    }
                }

                2 -> {
                    lining = this.booleanAdapter.fromJson(reader)

                    if (lining == null) {
                        throw Util.unexpectedNull("lining",
                            "lining", reader)
                    }
                }

                3 -> {
                    materials = this.listOfMaterialAdapter.fromJson(reader)

                    if (materials == null) {
                        throw Util.unexpectedNull("materials",
                            "materials", reader)
                    }

                    // Clears bit 3: -1 becomes 0xFFFFFFF7, the value tested after the loop.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when materials was read; the cast below then cannot meet null, because a JSON
        // null already threw while reading.
        if (mask0 == 0xFFFFFFF7.toInt()) {
            // Every default-valued property was present
            return Component(
                id = id ?: throw Util.missingProperty("id", "id",
                    reader),
                main = main ?: throw Util.missingProperty("main",
                    "main", reader),
                lining = lining ?: throw Util.missingProperty("lining",
                    "lining", reader),
                materials = materials as List<Material>
            )
        }
        else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<Component>? = this.constructorRef
            // Example: {"id":"x","main":true,"lining":false} leaves mask0 at -1, so this path runs
            // with materials null and bit 3 set, and the constructor substitutes emptyList().
            if (localConstructor == null) {
                // Order and types must mirror the synthetic constructor: id, two primitive
                // booleans, List, the int mask, then the marker class.
                val constructorParams = arrayOf<Class<*>?>(String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                localConstructor = Component::class.java.getDeclaredConstructor(*constructorParams)
                this.constructorRef = localConstructor
            }
            // These three have no defaults, so they are checked before the call; unlike
            // ColorFilter's flags, main and lining start as null, and the checks catch them when
            // absent.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (main == null) {
                throw Util.missingProperty("main", "main", reader)
            }
            if (lining == null) {
                throw Util.missingProperty("lining", "lining", reader)
            }
            // materials may be null here; its set mask bit makes the constructor ignore it, and
            // the final null fills the marker parameter.
            val instance = localConstructor.newInstance(
                /* id = */ id,
                /* main = */ main,
                /* lining = */ lining,
                /* materials = */ materials,
                /* mask0 = */ mask0,
                /* constructor marker = */ null
            )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: Component?) {
        // All four keys are written in constructor order; a null Component throws, so callers that
        // need JSON null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("main")
        this.booleanAdapter.toJson(writer, value_.main)
        writer.name("lining")
        this.booleanAdapter.toJson(writer, value_.lining)
        writer.name("materials")
        this.listOfMaterialAdapter.toJson(writer, value_.materials)
        writer.endObject()
    }
}
