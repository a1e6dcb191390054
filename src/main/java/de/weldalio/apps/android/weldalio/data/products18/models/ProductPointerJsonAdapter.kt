/*
 * Reads and writes a ProductPointer, a JSON object with the required strings "product_id" and
 * "variant_id" and an optional, nullable nested "product". fromJson tracks in an int mask whether
 * the "product" key appeared at all. If it did, the primary constructor receives whatever was
 * read, null included. If not, Kotlin's default-argument constructor is looked up once by
 * reflection, cached in constructorRef and left to supply the property's default. The nested
 * object goes through the Product adapter obtained from Moshi.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ProductPointerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductPointer>() {
    @Volatile
    private var constructorRef: Constructor<ProductPointer>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "variant_id", "product")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "productId")
    /**
     * Typed as Product?, so a JSON null comes back as null instead of throwing, unlike the string
     * fields.
     */
    private val nullableProductAdapter: JsonAdapter<Product?> = moshi.adapter<Product?>(Product::class.java,
        emptySet(), "product")

    override fun fromJson(reader: JsonReader): ProductPointer {
        var productId: String? = null
        var variantId: String? = null
        var product: Product? = null
        // A cleared bit marks an optional property that was read from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                        "product_id", reader)
                }
                1 -> {
                    variantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variantId",
                        "variant_id", reader)
                }
                2 -> {
                    // An explicit "product": null still clears bit 2, so it is kept as null
                    // instead of being replaced by the default used when the key is absent.
                    product = nullableProductAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -5 is -1 with only bit 2 (0x4) cleared, the index of product among the constructor
        // parameters; otherwise the mask is still -1 and the key was absent.
        if (mask == -5) {
            // The product was read, so the primary constructor can be used.
            return ProductPointer(
                productId ?: throw Util.missingProperty("productId", "product_id", reader),
                variantId ?: throw Util.missingProperty("variantId", "variant_id", reader),
                product
            )
        }
        // The synthetic defaults constructor fills in the properties that were not read.
        val localConstructor: Constructor<ProductPointer> = this.constructorRef
            ?: ProductPointer::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Product::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // productId and variantId are checked before the reflective call, so a missing id throws
        // on both paths.
        return localConstructor.newInstance(
            productId ?: throw Util.missingProperty("productId", "product_id", reader),
            variantId ?: throw Util.missingProperty("variantId", "variant_id", reader),
            product,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductPointer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("variant_id")
        stringAdapter.toJson(writer, value.variantId)
        writer.name("product")
        // A null product is written through the nullable adapter as JSON null, and whether the
        // "product" key then appears depends on the writer's serializeNulls setting.
        nullableProductAdapter.toJson(writer, value.product)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is the exact length of "GeneratedJsonAdapter(ProductPointer)".
        return buildString(36) { append("GeneratedJsonAdapter(").append("ProductPointer").append(')') }
    }
}
