/*
 * Reads and writes FilterMap objects as JSON through Moshi; brands, categories and custom share
 * one Filter list adapter, while colors and collections use their own. Every property is tracked
 * in the mask, so any subset of keys, including an empty object, can be read. Absent properties
 * come from FilterMap's defaults via the cached reflective defaults constructor. toJson writes all
 * five lists in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterMapJsonAdapter(moshi: Moshi) : JsonAdapter<FilterMap>() {
    /**
     * Index i in this list clears bit 1 shl i in fromJson, e.g. colors at index 3 clears bit 8.
     */
    private val options = JsonReader.Options.of("brands", "categories", "custom", "colors", "collections")
    private val listOfFilterAdapter: JsonAdapter<List<Filter>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Filter::class.java), emptySet(), "brands")
    private val listOfColorFilterAdapter: JsonAdapter<List<ColorFilter>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ColorFilter::class.java), emptySet(), "colors")
    private val listOfCollectionFilterAdapter: JsonAdapter<List<CollectionFilter>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CollectionFilter::class.java), emptySet(), "collections")

    /**
     * Looked up on the first read that misses a key and reused afterwards.
     */
    @Volatile private var constructorRef: Constructor<FilterMap>? = null

    override fun fromJson(reader: JsonReader): FilterMap {
        var brands: List<Filter>? = null
        var categories: List<Filter>? = null
        var custom: List<Filter>? = null
        var colors: List<ColorFilter>? = null
        var collections: List<CollectionFilter>? = null
        // Bits of properties with default values are cleared once they were read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null for any list throws instead of falling back to the default; only an
                // absent key uses the default.
                0 -> { brands = listOfFilterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brands", "brands", reader); mask = mask and 1.inv() }
                1 -> { categories = listOfFilterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories", "categories", reader); mask = mask and 2.inv() }
                2 -> { custom = listOfFilterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("custom", "custom", reader); mask = mask and 4.inv() }
                3 -> { colors = listOfColorFilterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colors", "colors", reader); mask = mask and 8.inv() }
                4 -> { collections = listOfCollectionFilterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collections", "collections", reader); mask = mask and 16.inv() }
            }
        }
        reader.endObject()

        // -1 with the five low bits cleared is -32, reached only when all five keys were read, so
        // the casts cannot meet null.
        if (mask == -32) {
            return FilterMap(
                brands as List<Filter>,
                categories as List<Filter>,
                custom as List<Filter>,
                colors as List<ColorFilter>,
                collections as List<CollectionFilter>
            )
        }
        // Some defaulted properties are missing, so the synthetic defaults constructor is used
        val localConstructor: Constructor<FilterMap> = constructorRef ?: FilterMap::class.java.getDeclaredConstructor(
            List::class.java, List::class.java, List::class.java,
            List::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Unread lists are passed as null while their bits stay set, so the constructor
        // substitutes defaults for them; e.g. reading only brands gives mask -2.
        return localConstructor.newInstance(brands, categories, custom, colors, collections, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: FilterMap?) {
        // Null is rejected; wrapping the adapter with nullSafe() is needed to write a null
        // FilterMap.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("brands"); listOfFilterAdapter.toJson(writer, value.brands)
        writer.name("categories"); listOfFilterAdapter.toJson(writer, value.categories)
        writer.name("custom"); listOfFilterAdapter.toJson(writer, value.custom)
        writer.name("colors"); listOfColorFilterAdapter.toJson(writer, value.colors)
        writer.name("collections"); listOfCollectionFilterAdapter.toJson(writer, value.collections)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilterMap)"
}
