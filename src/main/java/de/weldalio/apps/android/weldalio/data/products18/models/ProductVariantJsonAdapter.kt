/*
 * Converts JSON objects to ProductVariant values and back with Moshi, mapping snake_case keys such
 * as "current_price" and "sale" onto the model's properties. fromJson reads keys in any order into
 * nullable locals. It rejects explicit nulls for non-null properties and missing required keys,
 * and records in a bitmask which of the nine defaulted properties were present. When all nine were
 * present it calls the primary constructor directly; otherwise it calls the Kotlin
 * default-arguments constructor through reflection, cached in constructorRef, so the model's
 * defaults fill the gaps. toJson writes every property back under the same key names in a fixed
 * order.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Holds one delegate adapter per distinct property type, resolved once from the Moshi instance at
 * construction, so each read or write only dispatches to these fields.
 */
public class ProductVariantJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductVariant>() {
  /**
   * Key order here is the contract with fromJson. selectName returns the position of a matched
   * key, so index 0 is "id" and 31 is "shooting_product_size", and that index also equals the
   * property's position in the constructor and its bit in mask0. Inserting or reordering a key
   * shifts all three.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "product_id", "currency",
      "current_price", "original_price", "red_price_change", "new_in", "coming_soon",
      "highlight", "color_group", "color_name", "basic_color", "pantone_color", "blue", "green",
      "red", "publish_date", "sizes", "images", "sale", "isLiked", "fabrication_country",
      "enhancement_country", "assembling_country", "dangerous_substance",
      "contains_high_microplastic", "contains_recycled_material", "recyclability_penalty",
      "has_battery", "components", "shooting_model_size", "shooting_product_size")

  /**
   * Shared by every non-null String property (id, product_id, currency and the three country
   * keys); the name argument only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Resolved for the primitive double type, while nullableDoubleAdapter below uses the boxed type
   * so original_price can carry JSON null.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "currentPrice")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "originalPrice")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "redPriceChange")

  /**
   * Same String type as stringAdapter but typed as nullable; used for the color names and shooting
   * sizes, which accept JSON null without throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "colorGroup")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "blue")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "publishDate")

  /**
   * Built from a parameterized List<Size> type so the element adapter for Size is looked up as
   * well; images and components follow the same pattern.
   */
  private val listOfSizeAdapter: JsonAdapter<List<Size>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Size::class.java), emptySet(),
      "sizes")

  private val listOfImageAdapter: JsonAdapter<List<Image>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(),
      "images")

  private val nullableListOfComponentAdapter: JsonAdapter<List<Component>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Component::class.java),
      emptySet(), "components")

  @Volatile
  private var constructorRef: Constructor<ProductVariant>? = null

  /**
   * Fixed label shown when the adapter is printed; 36 is only the initial buffer capacity.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ProductVariant").append(')')
    }

  /**
   * Throws from unexpectedNull when a non-null property holds JSON null, and from missingProperty
   * when a required key is absent. Unknown keys are skipped, and a repeated key overwrites the
   * earlier value.
   */
  override fun fromJson(reader: JsonReader): ProductVariant {
    var id: String? = null
    var productId: String? = null
    var currency: String? = null
    var currentPrice: Double? = null
    var originalPrice: Double? = null
    var redPriceChange: Boolean? = null
    var newIn: Boolean? = null
    var comingSoon: Boolean? = null
    var highlight: Boolean? = null
    var colorGroup: String? = null
    var colorName: String? = null
    var basicColor: String? = null
    var pantoneColor: String? = null
    // The zeros here and the false values for isLiked, recyclabilityPenalty and hasBattery are
    // placeholders only. If the key is absent, the matching mask0 bit stays set and the
    // constructor replaces the argument with the model's own default.
    var blue: Int? = 0
    var green: Int? = 0
    var red: Int? = 0
    var publishDate: Date? = null
    var sizes: List<Size>? = null
    var images: List<Image>? = null
    var sale: Boolean? = null
    var isLiked: Boolean? = false
    var fabricationCountry: String? = null
    var enhancementCountry: String? = null
    var assemblingCountry: String? = null
    var dangerousSubstance: Boolean? = null
    var containsHighMicroplastic: Boolean? = null
    var containsRecycledMaterial: Boolean? = null
    var recyclabilityPenalty: Boolean? = false
    var hasBattery: Boolean? = false
    var components: List<Component>? = null
    var shootingModelSize: String? = null
    var shootingProductSize: String? = null
    // One bit per constructor parameter, all starting set; a set bit tells the default-arguments
    // constructor to use the default for that parameter. Only the nine parameters with defaults
    // ever have their bit cleared, e.g. reading "blue" clears bit 13 (0x2000).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the name matched no entry in options.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> productId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("productId",
            "product_id", reader)
        2 -> currency = stringAdapter.fromJson(reader) ?: throw unexpectedNull("currency",
            "currency", reader)
        3 -> currentPrice = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("currentPrice",
            "current_price", reader)
        // JSON null is accepted here and kept as null; an absent key also leaves null, so the two
        // cases can't be told apart afterwards.
        4 -> originalPrice = nullableDoubleAdapter.fromJson(reader)
        5 -> redPriceChange = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("redPriceChange",
            "red_price_change", reader)
        6 -> newIn = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("newIn", "new_in",
            reader)
        7 -> comingSoon = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("comingSoon",
            "coming_soon", reader)
        8 -> highlight = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("highlight",
            "highlight", reader)
        9 -> colorGroup = nullableStringAdapter.fromJson(reader)
        10 -> colorName = nullableStringAdapter.fromJson(reader)
        11 -> basicColor = nullableStringAdapter.fromJson(reader)
        12 -> pantoneColor = nullableStringAdapter.fromJson(reader)
        13 -> {
          blue = intAdapter.fromJson(reader) ?: throw unexpectedNull("blue", "blue", reader)
          // Bit 13 matches blue's position among the constructor parameters; green (bit 14,
          // 0x4000) and red (bit 15, 0x8000) follow in the next branches.
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          green = intAdapter.fromJson(reader) ?: throw unexpectedNull("green", "green", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          red = intAdapter.fromJson(reader) ?: throw unexpectedNull("red", "red", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> publishDate = dateAdapter.fromJson(reader) ?: throw unexpectedNull("publishDate",
            "publish_date", reader)
        17 -> {
          sizes = listOfSizeAdapter.fromJson(reader) ?: throw unexpectedNull("sizes", "sizes",
              reader)
          // sizes is parameter 17 and images parameter 18, so their masks clear 0x20000 and
          // 0x40000.
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          images = listOfImageAdapter.fromJson(reader) ?: throw unexpectedNull("images", "images",
              reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        // The JSON key is "sale" but errors name the property hasDiscount, which is where the
        // value ends up.
        19 -> sale = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasDiscount", "sale",
            reader)
        20 -> {
          isLiked = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isLiked", "isLiked",
              reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> fabricationCountry = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fabricationCountry",
            "fabrication_country", reader)
        22 -> enhancementCountry = stringAdapter.fromJson(reader) ?: throw unexpectedNull("enhancementCountry",
            "enhancement_country", reader)
        23 -> assemblingCountry = stringAdapter.fromJson(reader) ?: throw unexpectedNull("assemblingCountry",
            "assembling_country", reader)
        24 -> dangerousSubstance = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("dangerousSubstance",
            "dangerous_substance", reader)
        25 -> containsHighMicroplastic = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("containsHighMicroplastic",
            "contains_high_microplastic", reader)
        26 -> containsRecycledMaterial = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("containsRecycledMaterial",
            "contains_recycled_material", reader)
        // Error messages use the property name hasRecyclabilityPenalty, while the local keeps the
        // shorter recyclabilityPenalty.
        27 -> {
          recyclabilityPenalty = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasRecyclabilityPenalty",
              "recyclability_penalty", reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          hasBattery = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasBattery",
              "has_battery", reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          // components is nullable yet has a default, so an explicit JSON null still clears bit 29
          // and passes null instead of the default; only an absent key yields the default.
          components = nullableListOfComponentAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> shootingModelSize = nullableStringAdapter.fromJson(reader)
        31 -> shootingProductSize = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes a nested object or array, leaving the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xc7e91fff is -1 with bits 13, 14, 15, 17, 18, 20, 27, 28 and 29 cleared, meaning every
    // defaulted key was read. The plain constructor can then be called, and the !! on those locals
    // cannot fail, because each bit is cleared only right after its local received a non-null
    // value. components may still be null, which its type allows.
    if (mask0 == 0xc7e91fff.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ProductVariant(
        id = id ?: throw missingProperty("id", "id", reader),
        productId = productId ?: throw missingProperty("productId", "product_id", reader),
        currency = currency ?: throw missingProperty("currency", "currency", reader),
        currentPrice = currentPrice ?: throw missingProperty("currentPrice", "current_price",
            reader),
        originalPrice = originalPrice,
        redPriceChange = redPriceChange ?: throw missingProperty("redPriceChange",
            "red_price_change", reader),
        newIn = newIn ?: throw missingProperty("newIn", "new_in", reader),
        comingSoon = comingSoon ?: throw missingProperty("comingSoon", "coming_soon", reader),
        highlight = highlight ?: throw missingProperty("highlight", "highlight", reader),
        colorGroup = colorGroup,
        colorName = colorName,
        basicColor = basicColor,
        pantoneColor = pantoneColor,
        blue = blue!!,
        green = green!!,
        red = red!!,
        publishDate = publishDate ?: throw missingProperty("publishDate", "publish_date", reader),
        sizes = sizes!!,
        images = images!!,
        hasDiscount = sale ?: throw missingProperty("hasDiscount", "sale", reader),
        isLiked = isLiked!!,
        fabricationCountry = fabricationCountry ?: throw missingProperty("fabricationCountry",
            "fabrication_country", reader),
        enhancementCountry = enhancementCountry ?: throw missingProperty("enhancementCountry",
            "enhancement_country", reader),
        assemblingCountry = assemblingCountry ?: throw missingProperty("assemblingCountry",
            "assembling_country", reader),
        dangerousSubstance = dangerousSubstance ?: throw missingProperty("dangerousSubstance",
            "dangerous_substance", reader),
        containsHighMicroplastic = containsHighMicroplastic ?: throw missingProperty("containsHighMicroplastic",
            "contains_high_microplastic", reader),
        containsRecycledMaterial = containsRecycledMaterial ?: throw missingProperty("containsRecycledMaterial",
            "contains_recycled_material", reader),
        hasRecyclabilityPenalty = recyclabilityPenalty!!,
        hasBattery = hasBattery!!,
        components = components,
        shootingModelSize = shootingModelSize,
        shootingProductSize = shootingProductSize,
      )
    }
    // The default-arguments constructor takes the 32 property types in declaration order, then an
    // Int mask and the marker type. Each class must match exactly, e.g. primitive double for
    // currentPrice but boxed Double for originalPrice, or the lookup throws NoSuchMethodException.
    val constructorRef = this.constructorRef ?:
        ProductVariant::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Double::class.java, Double::class.javaObjectType,
        Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.java, Int::class.java, Int::class.java, Date::class.java, List::class.java,
        List::class.java, Boolean::class.java, Boolean::class.java, String::class.java,
        String::class.java, String::class.java, Boolean::class.java, Boolean::class.java,
        Boolean::class.java, Boolean::class.java, Boolean::class.java, List::class.java,
        String::class.java, String::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // Required values are still checked here, while defaulted ones are passed as they stand, even
    // placeholders or null lists, because their set mask bits make the constructor ignore them.
    // The final null fills the marker parameter. Example: a response missing only "isLiked" leaves
    // bit 20 set, so mask0 is 0xc7f91fff, this path runs, and isLiked gets the model's default.
    return constructorRef.newInstance(
        id ?: throw missingProperty("id", "id", reader),
        productId ?: throw missingProperty("productId", "product_id", reader),
        currency ?: throw missingProperty("currency", "currency", reader),
        currentPrice ?: throw missingProperty("currentPrice", "current_price", reader),
        originalPrice,
        redPriceChange ?: throw missingProperty("redPriceChange", "red_price_change", reader),
        newIn ?: throw missingProperty("newIn", "new_in", reader),
        comingSoon ?: throw missingProperty("comingSoon", "coming_soon", reader),
        highlight ?: throw missingProperty("highlight", "highlight", reader),
        colorGroup,
        colorName,
        basicColor,
        pantoneColor,
        blue,
        green,
        red,
        publishDate ?: throw missingProperty("publishDate", "publish_date", reader),
        sizes,
        images,
        sale ?: throw missingProperty("hasDiscount", "sale", reader),
        isLiked,
        fabricationCountry ?: throw missingProperty("fabricationCountry", "fabrication_country",
            reader),
        enhancementCountry ?: throw missingProperty("enhancementCountry", "enhancement_country",
            reader),
        assemblingCountry ?: throw missingProperty("assemblingCountry", "assembling_country",
            reader),
        dangerousSubstance ?: throw missingProperty("dangerousSubstance", "dangerous_substance",
            reader),
        containsHighMicroplastic ?: throw missingProperty("containsHighMicroplastic",
            "contains_high_microplastic", reader),
        containsRecycledMaterial ?: throw missingProperty("containsRecycledMaterial",
            "contains_recycled_material", reader),
        recyclabilityPenalty,
        hasBattery,
        components,
        shootingModelSize,
        shootingProductSize,
        mask0,
        null,
    )
  }

  /**
   * Uses the same key names that fromJson reads, including "sale" for hasDiscount and
   * "recyclability_penalty" for hasRecyclabilityPenalty, and writes all 32 keys in options order.
   */
  override fun toJson(writer: JsonWriter, value_: ProductVariant?) {
    // A null value is rejected rather than written as JSON null; the nullSafe wrapper named in the
    // message covers that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("product_id")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("current_price")
    doubleAdapter.toJson(writer, value_.currentPrice)
    writer.name("original_price")
    // Nullable properties go through the nullable adapters, so a null value becomes a JSON null
    // for its key, subject to the writer's null settings.
    nullableDoubleAdapter.toJson(writer, value_.originalPrice)
    writer.name("red_price_change")
    booleanAdapter.toJson(writer, value_.redPriceChange)
    writer.name("new_in")
    booleanAdapter.toJson(writer, value_.newIn)
    writer.name("coming_soon")
    booleanAdapter.toJson(writer, value_.comingSoon)
    writer.name("highlight")
    booleanAdapter.toJson(writer, value_.highlight)
    writer.name("color_group")
    nullableStringAdapter.toJson(writer, value_.colorGroup)
    writer.name("color_name")
    nullableStringAdapter.toJson(writer, value_.colorName)
    writer.name("basic_color")
    nullableStringAdapter.toJson(writer, value_.basicColor)
    writer.name("pantone_color")
    nullableStringAdapter.toJson(writer, value_.pantoneColor)
    writer.name("blue")
    intAdapter.toJson(writer, value_.blue)
    writer.name("green")
    intAdapter.toJson(writer, value_.green)
    writer.name("red")
    intAdapter.toJson(writer, value_.red)
    writer.name("publish_date")
    dateAdapter.toJson(writer, value_.publishDate)
    writer.name("sizes")
    listOfSizeAdapter.toJson(writer, value_.sizes)
    writer.name("images")
    listOfImageAdapter.toJson(writer, value_.images)
    writer.name("sale")
    // The hasDiscount property is written back under the JSON key "sale", mirroring index 19 in
    // options.
    booleanAdapter.toJson(writer, value_.hasDiscount)
    writer.name("isLiked")
    booleanAdapter.toJson(writer, value_.isLiked)
    writer.name("fabrication_country")
    stringAdapter.toJson(writer, value_.fabricationCountry)
    writer.name("enhancement_country")
    stringAdapter.toJson(writer, value_.enhancementCountry)
    writer.name("assembling_country")
    stringAdapter.toJson(writer, value_.assemblingCountry)
    writer.name("dangerous_substance")
    booleanAdapter.toJson(writer, value_.dangerousSubstance)
    writer.name("contains_high_microplastic")
    booleanAdapter.toJson(writer, value_.containsHighMicroplastic)
    writer.name("contains_recycled_material")
    booleanAdapter.toJson(writer, value_.containsRecycledMaterial)
    writer.name("recyclability_penalty")
    booleanAdapter.toJson(writer, value_.hasRecyclabilityPenalty)
    writer.name("has_battery")
    booleanAdapter.toJson(writer, value_.hasBattery)
    writer.name("components")
    // components is written even when it holds the model's default, so the key always appears in
    // the output.
    nullableListOfComponentAdapter.toJson(writer, value_.components)
    writer.name("shooting_model_size")
    nullableStringAdapter.toJson(writer, value_.shootingModelSize)
    writer.name("shooting_product_size")
    nullableStringAdapter.toJson(writer, value_.shootingProductSize)
    // Closes the object opened by beginObject; every name written above must be followed by
    // exactly one value for this to succeed.
    writer.endObject()
  }
}
