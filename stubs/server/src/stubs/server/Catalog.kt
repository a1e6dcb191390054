/*
 * Serves product, filter, collection, outfit and store lookups from JSON files read once at
 * construction. The only state is the likedItems hook, which Customers installs. Each handler
 * resolves the country first, so an unknown code gives a 400 UNKNOWN_COUNTRY. It then filters the
 * in-memory lists, honouring each item's _countries list, where an empty list means every country.
 * Products are built through productJson. It scales prices by the country's _priceFactor and
 * rounds them to cents, so 19.99 at 1.1 becomes round(2198.9) / 100 = 21.99. It marks a variant
 * liked when "productId_variantId" is in the liked set. query sorts matches newest first by their
 * latest variant publish_date, then by id, and only then applies offset and limit (19 by default,
 * at most 512). totalCount counts every match before paging.
 */
package stubs.server

import java.io.File
import java.util.Date

/**
 * Countries, products with variants, filters, collections, outfits and stores, read from
 * countries.json, products.json, filters.json, collections.json, outfits.json and stores.json.
 */
class Catalog(dataDir: File) {
    val countries: List<JsonMap> = Json.read(File(dataDir, "countries.json")).maps()
    private val products: List<JsonMap> = Json.read(File(dataDir, "products.json")).maps()
    private val filterData: JsonMap = Json.read(File(dataDir, "filters.json")).asMap()
    private val collections: List<JsonMap> = Json.read(File(dataDir, "collections.json")).maps()
    private val outfits: List<JsonMap> = Json.read(File(dataDir, "outfits.json")).maps()
    private val storeData: JsonMap = Json.read(File(dataDir, "stores.json")).asMap()
    val stores: List<JsonMap> = storeData.objs("stores")

    /** Set by Customers: the product and outfit ids a session's customer likes, for isLiked. */
    var likedItems: (Call) -> Set<String> = { emptySet() }

    fun country(code: String?): JsonMap? =
        countries.firstOrNull { code != null && it.str("iso_3166").equals(code, ignoreCase = true) }

    private fun requireCountry(code: String?): JsonMap =
        country(code) ?: badRequest("UNKNOWN_COUNTRY", "unknown country '${code ?: ""}'")

    private fun inCountry(item: JsonMap, country: JsonMap): Boolean {
        val allowed = item.strings("_countries")
        return allowed.isEmpty() || allowed.any { it.equals(country.str("iso_3166"), ignoreCase = true) }
    }

    fun product(id: String): JsonMap? = products.firstOrNull { it.str("id") == id }
    fun variantExists(productId: String, variantId: String): Boolean =
        product(productId)?.objs("variants")?.any { it.str("id") == variantId } == true
    fun outfit(id: String): JsonMap? = outfits.firstOrNull { it.str("id") == id }
    fun store(axId: String): JsonMap? = stores.firstOrNull { it.str("ax_id") == axId }

    // ---------------------------------------------------------------- products

    private fun genderMatches(product: JsonMap, gender: String?): Boolean {
        val group = product.str("customer_group")
        return when (gender?.uppercase()) {
            "MALE" -> group == "MALE" || group == "UNISEX"
            "FEMALE" -> group == "FEMALE" || group == "UNISEX"
            else -> true
        }
    }

    private fun categoryParent(value: String): String? = filterData.objs("categories")
        .firstOrNull { parent -> parent.objs("children").any { it.str("value") == value } }?.str("value")

    private fun collectionProductIds(collectionIds: List<String>): Set<String> = collections
        .filter { it.str("id") in collectionIds }
        .flatMap { it.strings("_outfits") }
        .mapNotNull { outfit(it) }
        .flatMap { it.objs("products") }
        .mapNotNull { it.str("product_id") }
        .toSet()

    /** The product as ProductJsonAdapter reads it, priced for the country, with the given variants. */
    fun productJson(product: JsonMap, country: JsonMap, variants: List<JsonMap>, liked: Set<String>): JsonMap {
        val factor = country.dbl("_priceFactor") ?: 1.0
        fun price(value: Any?): Double? = (value as? Number)?.let { Math.round(it.toDouble() * factor * 100) / 100.0 }
        val id = product.str("id")!!
        return public(product).asMap() + mapOf(
            "country" to country.str("iso_3166"),
            "variants" to variants.map { v ->
                public(v).asMap() + mapOf(
                    "product_id" to id,
                    "currency" to country.str("currency"),
                    "current_price" to price(v["current_price"]),
                    "original_price" to price(v["original_price"]),
                    "isLiked" to ("${id}_${v.str("id")}" in liked),
                )
            },
        )
    }

    private fun productsIn(country: JsonMap) = products.filter { inCountry(it, country) }

    private fun newest(product: JsonMap): Date =
        product.objs("variants").mapNotNull { Dates.parse(it.str("publish_date")) }.maxOrNull() ?: Date(0)

    private fun query(c: Call): JsonMap {
        val country = requireCountry(c.query("filters[country]"))
        val gender = c.query("filters[gender]")
        val brands = c.queryList("filters[brand]").map { it.lowercase() }
        val categories = c.queryList("filters[web_category]")
        val colors = c.queryList("filters[color]")
        val collectionIds = c.queryList("filters[collections]")
        val known = setOf("country", "gender", "brand", "web_category", "color", "collections")
        // Any other filters[name]=value is matched against the variant's (or product's) field of that name.
        val custom = c.url.queryParameterNames
            .filter { it.startsWith("filters[") && it.endsWith("]") }
            .map { it.removePrefix("filters[").removeSuffix("]") to c.query(it) }
            .filter { (name, value) -> name !in known && value != null }
        val inCollections = if (collectionIds.isEmpty()) null else collectionProductIds(collectionIds)
        val offset = c.query("offset")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val limit = c.query("limit")?.toIntOrNull()?.coerceIn(0, 512) ?: 19

        val matches = productsIn(country)
            .filter { genderMatches(it, gender) }
            .filter { brands.isEmpty() || it.str("brand")?.lowercase() in brands }
            .filter { p ->
                val category = p.str("web_category") ?: ""
                categories.isEmpty() || category in categories || categoryParent(category) in categories
            }
            .filter { inCollections == null || it.str("id") in inCollections }
            .mapNotNull { p ->
                val variants = p.objs("variants").filter { v ->
                    (colors.isEmpty() || v.str("basic_color") in colors) &&
                        custom.all { (name, value) -> (v[name] ?: p[name])?.let { plain(it) } == value }
                }
                if (variants.isEmpty()) null else p to variants
            }
            .sortedWith(compareByDescending<Pair<JsonMap, List<JsonMap>>> { newest(it.first) }.thenBy { it.first.str("id") })
        val liked = likedItems(c)
        return mapOf(
            "items" to matches.drop(offset).take(limit).map { (p, v) -> productJson(p, country, v, liked) },
            "totalCount" to matches.size,
        )
    }

    private fun plain(value: Any): String = if (value is Double && value == Math.floor(value)) value.toLong().toString() else value.toString()

    private fun byIds(c: Call): List<JsonMap> {
        val country = requireCountry(c.query("country"))
        // ids=a,b or options[tags][0]=a&options[tags][1]=b; like ids ("product_variant") name their product.
        val ids = (c.queryList("ids") + c.url.queryParameterNames.filter { it.startsWith("options[tags]") }.mapNotNull { c.query(it) })
            .map { it.substringBefore('_') }.distinct()
        val liked = likedItems(c)
        return ids.mapNotNull { product(it) }.filter { inCountry(it, country) }
            .map { productJson(it, country, it.objs("variants"), liked) }
    }

    private fun byId(c: Call): JsonMap {
        val country = requireCountry(c.query("country"))
        val p = product(c.path("id"))?.takeIf { inCountry(it, country) } ?: notFound("product ${c.path("id")}")
        return productJson(p, country, p.objs("variants"), likedItems(c))
    }

    private fun byBarcode(c: Call): JsonMap {
        val country = requireCountry(c.path("country"))
        val barcode = c.path("barcode")
        val p = productsIn(country).firstOrNull { p ->
            p.objs("variants").any { v -> v.objs("sizes").any { it.str("bar_code") == barcode } }
        } ?: notFound("barcode $barcode")
        return productJson(p, country, p.objs("variants"), likedItems(c))
    }

    /** Other categories of the same customer group, those sharing the variant's colour group first. */
    private fun matching(c: Call): List<JsonMap> {
        val country = requireCountry(c.query("country"))
        val base = product(c.query("id") ?: badRequest("BAD_REQUEST", "id missing")) ?: notFound("product")
        val variant = base.objs("variants").firstOrNull { it.str("id") == c.query("variantId") } ?: base.objs("variants").first()
        val group = base.str("customer_group")
        val limit = c.query("limit")?.toIntOrNull()?.coerceIn(0, 100) ?: 10
        val colourGroup = variant.str("color_group")
        val liked = likedItems(c)
        return productsIn(country)
            .filter { it.str("id") != base.str("id") && it.str("web_category") != base.str("web_category") }
            .filter { if (group == "UNISEX") true else genderMatches(it, group) }
            .sortedWith(compareBy<JsonMap> { p -> if (p.objs("variants").any { it.str("color_group") == colourGroup }) 0 else 1 }
                .thenBy { it.str("id") })
            .take(limit)
            .map { productJson(it, country, it.objs("variants"), liked) }
    }

    // ---------------------------------------------------------------- filters

    private fun filterMap(country: JsonMap, gender: String?): JsonMap {
        val scope = productsIn(country).filter { genderMatches(it, gender) }
        val variants = scope.flatMap { it.objs("variants") }
        val haka = gender == "MALE"
        val used = scope.mapNotNull { it.str("web_category") }.toSet()
        fun filter(name: String?, value: String?, type: String, children: List<JsonMap> = emptyList()) = mapOf(
            "name" to name, "value" to value, "type" to type, "filters" to children, "active" to false, "isHaka" to haka,
        )
        val categories = filterData.objs("categories").mapNotNull { parent ->
            val children = parent.objs("children").filter { it.str("value") in used }
                .map { filter(it.str("name"), it.str("value"), "CATEGORY") }
            if (children.isEmpty() && parent.str("value") !in used) null
            else filter(parent.str("name"), parent.str("value"), "CATEGORY", children)
        }
        val presentColours = variants.mapNotNull { it.str("basic_color") }.toSet()
        val colors = filterData.objs("colors").filter { it.str("id") in presentColours }.map {
            mapOf(
                "name" to it.str("name"), "type" to "COLOR", "active" to false, "isHaka" to haka,
                "value" to mapOf("id" to it.str("id"), "red" to it.int("red"), "green" to it.int("green"), "blue" to it.int("blue")),
            )
        }
        val custom = filterData.objs("custom").filter { f -> variants.any { it.bool(f.str("name")!!) } }
            .map { filter(it.str("name"), "true", "CUSTOM") }
        return mapOf(
            "brands" to scope.mapNotNull { it.str("brand") }.distinct().sorted().map { filter(it, it, "BRAND") },
            "categories" to categories,
            "custom" to custom,
            "colors" to colors,
            "collections" to publishedCollections(country).map {
                mapOf(
                    "name" to it.str("display_name"), "type" to (it.str("type") ?: "DEFAULT"),
                    "value" to it.str("id")!!.toInt(), "image_key" to it.str("mobile_banner_key"), "active" to false,
                )
            },
        )
    }

    // ---------------------------------------------------------------- collections and outfits

    private fun publishedCollections(country: JsonMap): List<JsonMap> {
        val now = Date()
        return collections.filter { col ->
            inCountry(col, country) && col.str("state") == "PUBLISHED" &&
                Dates.parse(col.str("publish_from"))?.after(now) != true &&
                Dates.parse(col.str("publish_till"))?.before(now) != true
        }
    }

    /** With a country, each product pointer carries its product (priced for the country), as the app's pointer reads it. */
    private fun outfitJson(outfit: JsonMap, country: JsonMap?, liked: Set<String> = emptySet()): JsonMap = public(outfit).asMap() + mapOf(
        "products" to outfit.objs("products").mapNotNull { ptr ->
            val p = product(ptr.str("product_id") ?: "")
            when {
                country == null -> ptr
                p == null || !inCountry(p, country) -> null
                else -> ptr + ("product" to productJson(p, country, p.objs("variants"), liked))
            }
        },
    )

    private fun collectionsByIds(c: Call): List<JsonMap> {
        val country = requireCountry(c.query("country"))
        val ids = c.queryList("ids")
        val liked = likedItems(c)
        return publishedCollections(country).filter { ids.isEmpty() || it.str("id") in ids }.map { col ->
            public(col).asMap() + mapOf("outfits" to col.strings("_outfits").mapNotNull { outfit(it) }.map { outfitJson(it, country, liked) })
        }
    }

    // ---------------------------------------------------------------- stores

    private fun storeQuery(c: Call): JsonMap {
        val after = c.query("modifiedAfter")?.let { Dates.parse(it) ?: badRequest("BAD_REQUEST", "modifiedAfter: yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") } ?: Date(0)
        val showDisabled = c.query("showDisabled")?.toBoolean() ?: true
        return mapOf(
            "items" to stores.filter { Dates.parse(it.str("changed_at"))?.after(after) ?: true }
                .filter { showDisabled || !it.bool("disabled") }
                .map { public(it) },
            "deletions" to storeData.objs("deletions").filter { Dates.parse(it.str("date"))?.after(after) ?: true },
        )
    }

    private fun clickAndMeet(c: Call): JsonMap {
        val code = c.query("countryCode") ?: badRequest("BAD_REQUEST", "countryCode missing")
        val limit = c.query("limit")?.toIntOrNull()?.coerceAtLeast(0) ?: 1000
        val matching = stores.filter {
            it.bool("_clickAndMeet") && !it.bool("disabled") && it.obj("address").str("country_code").equals(code, ignoreCase = true)
        }
        return mapOf("totalCount" to matching.size, "items" to matching.take(limit).map { mapOf("number" to it.str("ax_id")) })
    }

    fun routes(r: Router) {
        r.on("GET", "/csp/products/public/query") { jsonResponse(query(it)) }
        r.on("GET", "/csp/products/public/products") { jsonResponse(byIds(it)) }
        r.on("GET", "/csp/products/public/product/matchingProducts") { jsonResponse(matching(it)) }
        r.on("GET", "/csp/products/public/product/{id}") { jsonResponse(byId(it)) }
        r.on("GET", "/csp/products/public/product/{country}/{barcode}") { jsonResponse(byBarcode(it)) }
        r.on("GET", "/csp/products/public/v2/filters") { c ->
            val country = requireCountry(c.query("country"))
            jsonResponse(mapOf("men" to filterMap(country, "MALE"), "women" to filterMap(country, "FEMALE"), "none" to filterMap(country, null)))
        }
        r.on("GET", "/csp/products/public/collection/products") { jsonResponse(collectionsByIds(it)) }
        r.on("GET", "/csp/products/public/outfits") { c ->
            jsonResponse(c.queryList("ids").mapNotNull { outfit(it) }.map { outfitJson(it, null) })
        }
        r.on("GET", "/csp/stores/store/query") { jsonResponse(storeQuery(it)) }
        r.on("GET", "/csp/stores/store/external/{id}") { c ->
            val id = c.path("id")
            jsonResponse(public(stores.firstOrNull { it.str("external_id") == id || it.str("id") == id } ?: notFound("store $id")))
        }
        r.on("GET", "/csp/click-and-meet/stores") { jsonResponse(clickAndMeet(it)) }
    }
}
