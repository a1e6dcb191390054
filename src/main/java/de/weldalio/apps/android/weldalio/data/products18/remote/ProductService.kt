/*
 * Retrofit declarations for the product endpoints: single lookups by id or barcode, batch lookup
 * by ids, matching products, and a paged filtered query. Each call returns a cold Single, so
 * nothing is sent until it is subscribed.
 */
package de.weldalio.apps.android.weldalio.data.products18.remote

import de.weldalio.apps.android.weldalio.data.products18.ProductServiceResult
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProductService {

    @GET("/csp/products/public/product/{id}")
    fun getProductById(
        @Path("id") id: String,
        @Query("country") country: String
    ): Single<Product>

    /**
     * Retrofit omits null query values, so the default null ids drops the ids parameter; tagIds
     * entries are appended as extra parameters without further encoding.
     */
    @GET("/csp/products/public/products")
    fun getProductsByIds(
        @Query("ids") ids: String? = null,
        @Query("country") countryCode: String,
        @QueryMap(encoded = true) tagIds: Map<String, String> = emptyMap()
    ): Single<List<Product>>

    @GET("/csp/products/public/product/matchingProducts")
    fun getMatchingProducts(
        @Query("id") productId: String,
        @Query("variantId") variantId: String,
        @Query("country") country: String,
        @Query("limit") limit: Int
    ): Single<List<Product>>

    /**
     * Country comes before barcode in the path even though barcode is the first argument.
     */
    @GET("csp/products/public/product/{country}/{barcode}")
    fun getProductByBarcode(
        @Path("barcode") barcode: String,
        @Path("country") country: String
    ): Single<Product>

    /**
     * The filter keys are already percent-encoded brackets, and encoded = true stops Retrofit from
     * re-encoding them, so values must arrive encoded too; null filters are left out, and limit
     * defaults to 19 per page.
     */
    @GET("/csp/products/public/query")
    fun getProducts(
        @Query("offset") skip: Int,
        @Query("filters%5Bcountry%5D", encoded = true) country: String,
        @Query("filters%5Bgender%5D", encoded = true) gender: String?,
        @Query("filters%5Bbrand%5D", encoded = true) brand: String?,
        @Query("filters%5Bweb_category%5D", encoded = true) category: String?,
        @Query("filters%5Bcolor%5D", encoded = true) color: String?,
        @Query("filters%5Bcollections%5D", encoded = true) collections: String?,
        @Query("limit") limit: Int = 19,
        @QueryMap(encoded = true) custom: Map<String, String>
    ) : Single<ProductServiceResult>

    /**
     * Same query with no collections filter, with offset defaulting to 10000 and limit to 1.
     */
    @GET("/csp/products/public/query")
    fun getProductCount(
        @Query("offset") skip: Int = 10000,
        @Query("filters%5Bcountry%5D", encoded = true) country: String,
        @Query("filters%5Bgender%5D", encoded = true) gender: String?,
        @Query("filters%5Bbrand%5D", encoded = true) brand: String?,
        @Query("filters%5Bweb_category%5D", encoded = true) category: String?,
        @Query("filters%5Bcolor%5D", encoded = true) color: String?,
        @Query("limit") limit: Int = 1,
        @QueryMap(encoded = true) custom: Map<String, String>
    ) : Single<ProductServiceResult>

}
