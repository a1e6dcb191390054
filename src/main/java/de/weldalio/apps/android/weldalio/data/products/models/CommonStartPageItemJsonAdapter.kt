/*
 * Converts JSON objects to CommonStartPageItem and back through Moshi, handing each field to an
 * adapter taken from the Moshi instance at construction. fromJson reads keys in any order and
 * rejects JSON null for orderId, customerGroup and headline. It also records in setMask whether
 * headline, the only parameter with a default, appeared. If it did, the constructor is called
 * directly; if not, a reflective constructor that takes the mask is looked up once, cached in
 * constructorRef and used so Kotlin fills in the default headline. toJson writes the five fields
 * in a fixed order and refuses a null item.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CommonStartPageItemJsonAdapter(moshi: Moshi) : JsonAdapter<CommonStartPageItem>() {
    /**
     * Key names in the order selectName reports them, from index 0 for orderId up to 4 for
     * imageAction, matching the branches in fromJson; reordering this list without the branches
     * would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId", "customerGroup", "headline", "image", "imageAction")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "orderId")
    private val customerGroupAdapter: JsonAdapter<CustomerGroup> = moshi.adapter(CustomerGroup::class.java, emptySet(), "customerGroup")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "headline")
    /**
     * Image and click action use adapters typed as nullable, so a JSON null for either is stored
     * as null instead of raising an error.
     */
    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(), "image")
    private val nullableStartPageItemClickActionAdapter: JsonAdapter<StartPageItemClickAction?> = moshi.adapter(StartPageItemClickAction::class.java, emptySet(), "imageAction")

    /**
     * Volatile so a constructor found by one thread is seen by others; if two threads race, each
     * just looks it up once.
     */
    @Volatile
    private var constructorRef: Constructor<CommonStartPageItem>? = null
    override fun toString(): String = "GeneratedJsonAdapter(${"CommonStartPageItem"})"

    override fun fromJson(reader: JsonReader): CommonStartPageItem {
        reader.beginObject()

        var orderId: Int? = null
        var customerGroup: CustomerGroup? = null
        var headline: String? = null
        var image: Image? = null
        var imageAction: StartPageItemClickAction? = null
        // Cleared bits mark defaulted parameters that were present in the JSON
        var setMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options (selectName returns -1) are skipped, name and value
                    // both, so extra fields in the input do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key holding JSON null fails here with unexpectedNull, while an
                    // absent key is only caught after the loop; a repeated key overwrites the
                    // earlier value.
                    orderId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                }
                1 -> {
                    customerGroup = customerGroupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerGroup", "customerGroup", reader)
                }
                2 -> {
                    headline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headline", "headline", reader)
                    // Clears bit 2 (value 4), the position of headline among the constructor
                    // parameters, recording that its default must not be used.
                    setMask = setMask and 0xFFFFFFFB.toInt()
                }
                3 -> image = nullableImageAdapter.fromJson(reader)
                4 -> imageAction = nullableStartPageItemClickActionAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()
        // With headline present the mask is -1 with bit 2 cleared, 0xFFFFFFFB, so the direct
        // constructor runs and headline is known to be non-null, which is why the cast below
        // cannot fail.
        if (setMask == 0xFFFFFFFB.toInt()) {
            val orderIdResult = orderId ?: throw Util.missingProperty("orderId", "orderId", reader)
            val customerGroupResult = customerGroup ?: throw Util.missingProperty("customerGroup", "customerGroup", reader)
            @Suppress("UNCHECKED_CAST")
            return CommonStartPageItem(
                orderId = orderIdResult,
                customerGroup = customerGroupResult,
                headline = headline as String,
                image = image,
                imageAction = imageAction,
            )
        }
        // Reached when headline was absent: for example {"orderId":1,"customerGroup":"MALE"}
        // leaves setMask at -1, bit 2 stays set, headline is passed as null and the constructor
        // substitutes its default.
        @Suppress("UNCHECKED_CAST")
        return (constructorRef ?: run {
            // Parameter list of the defaults constructor: the five properties, then an Int mask,
            // then the marker type; if it does not match the declared properties,
            // getDeclaredConstructor throws NoSuchMethodException.
            val paramTypes = arrayOf<Class<*>>(
                Int::class.java,
                CustomerGroup::class.java,
                String::class.java,
                Image::class.java,
                StartPageItemClickAction::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER!!,
            )
            constructorRef = CommonStartPageItem::class.java.getDeclaredConstructor(*paramTypes)
            constructorRef!!
        }).newInstance(
            orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            customerGroup ?: throw Util.missingProperty("customerGroup", "customerGroup", reader),
            headline,
            image,
            imageAction,
            setMask,
            null,
        )
    }

    /**
     * Writes all five keys in a fixed order, sending image and imageAction through their nullable
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: CommonStartPageItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        intAdapter.toJson(writer, value_.orderId)
        writer.name("customerGroup")
        customerGroupAdapter.toJson(writer, value_.customerGroup)
        writer.name("headline")
        stringAdapter.toJson(writer, value_.headline)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value_.image)
        writer.name("imageAction")
        nullableStartPageItemClickActionAdapter.toJson(writer, value_.imageAction)
        writer.endObject()
    }
}
