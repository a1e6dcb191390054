/*
 * Reads and writes a Product as a JSON object of nine keys. Seven are required scalars (six
 * strings and a CustomerGroup), and two are lists, "variants" and "descriptions", that may be left
 * out. fromJson gathers values into locals and tracks in an int mask which lists were present.
 * When both lists were read it calls the primary constructor; otherwise it uses Kotlin's
 * default-argument constructor, found by reflection and cached in constructorRef, so that absent
 * lists take the defaults declared on Product. Nested values go through adapters taken from the
 * Moshi instance at construction, and toJson always writes all nine keys in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.weldalio.apps.android.weldalio.data.products.models.CustomerGroup
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Product>() {
    @Volatile
    private var constructorRef: Constructor<Product>? = null

    /**
     * Position in this list is the index selectName returns, so the when branches 0 to 8 must
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "global_item_id", "brand",
        "country", "maintenance_group", "web_category", "customer_group", "variants",
        "descriptions")

    /**
     * One string adapter serves all six string keys, so the String lookup happens once per adapter
     * instance.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val customerGroupAdapter: JsonAdapter<CustomerGroup> =
        moshi.adapter<CustomerGroup>(CustomerGroup::class.java, emptySet(), "customerGroup")

    /**
     * Types.newParameterizedType builds the List<ProductVariant> type at runtime so Moshi can
     * supply an element adapter for ProductVariant.
     */
    private val listOfProductVariantAdapter: JsonAdapter<List<ProductVariant>> =
        moshi.adapter<List<ProductVariant>>(Types.newParameterizedType(List::class.java,
            ProductVariant::class.java), emptySet(), "variants")

    private val listOfProductDescriptionAdapter: JsonAdapter<List<ProductDescription>> =
        moshi.adapter<List<ProductDescription>>(Types.newParameterizedType(List::class.java,
            ProductDescription::class.java), emptySet(), "descriptions")

    /**
     * Every scalar key is required. A JSON null throws at once through unexpectedNull, and a key
     * that never appears throws through missingProperty after endObject. Only bits 7 and 8 of the
     * mask are ever cleared, matching variants and descriptions, the eighth and ninth constructor
     * parameters.
     */
    override fun fromJson(reader: JsonReader): Product {
        // A cleared bit marks an optional property that was read from the JSON.
        var mask = -1
        var id: String? = null
        var globalItemId: String? = null
        var brand: String? = null
        var country: String? = null
        var maintenanceGroup: String? = null
        var webCategory: String? = null
        var customerGroup: CustomerGroup? = null
        var variants: List<ProductVariant>? = null
        var descriptions: List<ProductDescription>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    globalItemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("globalItemId",
                            "global_item_id", reader)
                }
                2 -> {
                    brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand",
                        "brand", reader)
                }
                3 -> {
                    country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                        "country", reader)
                }
                4 -> {
                    maintenanceGroup = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maintenanceGroup",
                            "maintenance_group", reader)
                }
                5 -> {
                    webCategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webCategory",
                            "web_category", reader)
                }
                6 -> {
                    customerGroup = customerGroupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerGroup",
                            "customer_group", reader)
                }
                7 -> {
                    variants = listOfProductVariantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variants",
                        "variants", reader)
                    // Clears bit 7 (0x80), the index of variants among the constructor parameters,
                    // to record that the list came from the JSON.
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    descriptions = listOfProductDescriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descriptions",
                        "descriptions", reader)
                    // Clears bit 8 (0x100) for descriptions in the same way.
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -385 is -1 with bits 7 and 8 cleared (-1 - 128 - 256), which happens only when both
        // lists were read. With only variants present the mask is -129, and control falls through
        // to the reflective path.
        if (mask == -385) {
            // Both lists were read, so the primary constructor can be used.
            return Product(
                id ?: throw Util.missingProperty("id", "id", reader),
                globalItemId ?: throw Util.missingProperty("globalItemId", "global_item_id", reader),
                brand ?: throw Util.missingProperty("brand", "brand", reader),
                country ?: throw Util.missingProperty("country", "country", reader),
                maintenanceGroup ?: throw Util.missingProperty("maintenanceGroup", "maintenance_group", reader),
                webCategory ?: throw Util.missingProperty("webCategory", "web_category", reader),
                customerGroup ?: throw Util.missingProperty("customerGroup", "customer_group", reader),
                variants as List<ProductVariant>,
                descriptions as List<ProductDescription>
            )
        }
        // The synthetic defaults constructor fills in the properties that were not read.
        val localConstructor: Constructor<Product> = this.constructorRef
            ?: Product::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                CustomerGroup::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing arguments are the mask, whose set bits 7 and 8 tell the default-argument
        // constructor which lists to replace with their defaults, and null for the
        // DefaultConstructorMarker slot. An unread list is passed as null and then defaulted,
        // while the required scalars are still checked first, so a missing id throws on both
        // paths.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            globalItemId ?: throw Util.missingProperty("globalItemId", "global_item_id", reader),
            brand ?: throw Util.missingProperty("brand", "brand", reader),
            country ?: throw Util.missingProperty("country", "country", reader),
            maintenanceGroup ?: throw Util.missingProperty("maintenanceGroup", "maintenance_group", reader),
            webCategory ?: throw Util.missingProperty("webCategory", "web_category", reader),
            customerGroup ?: throw Util.missingProperty("customerGroup", "customer_group", reader),
            variants,
            descriptions,
            mask,
            null
        )
    }

    /**
     * A null Product throws instead of being written as JSON null. Every key is written even when
     * a list is empty.
     */
    override fun toJson(writer: JsonWriter, value: Product?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("global_item_id")
        stringAdapter.toJson(writer, value.globalItemId)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("maintenance_group")
        stringAdapter.toJson(writer, value.maintenanceGroup)
        writer.name("web_category")
        stringAdapter.toJson(writer, value.webCategory)
        writer.name("customer_group")
        customerGroupAdapter.toJson(writer, value.customerGroup)
        writer.name("variants")
        listOfProductVariantAdapter.toJson(writer, value.variants)
        writer.name("descriptions")
        listOfProductDescriptionAdapter.toJson(writer, value.descriptions)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 is the exact length of "GeneratedJsonAdapter(Product)".
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Product").append(')')
        }
    }
}
