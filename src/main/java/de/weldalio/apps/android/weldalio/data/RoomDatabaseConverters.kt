/*
 * Room type converters that map Dates, the Sex and Size enums, and lists of loyalty, opening and
 * image models to column values. Dates become epoch milliseconds, enums their constant names, and
 * lists JSON arrays handled by Moshi adapters built for List<T>. As a @ProvidedTypeConverter, Room
 * does not create this class itself: an instance built with the Moshi to use must be given to the
 * database builder. Each from/to pair must stay symmetric, because rows written by one method are
 * read back by its partner.
 */
package de.weldalio.apps.android.weldalio.data

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward
import de.weldalio.apps.android.weldalio.data.products.models.Image
import de.weldalio.apps.android.weldalio.data.stores.models.Opening
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.data.user.models.Size
import java.lang.reflect.ParameterizedType
import java.util.Date

@ProvidedTypeConverter
class RoomDatabaseConverters(private val moshi: Moshi) {

    // Date

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        // Milliseconds round-trip unchanged: 0L becomes the epoch start, and dateToTimestamp
        // returns 0L for it. Null stays null in both directions.
        return if (value == null) null else Date(value)
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    // Sex

    @TypeConverter
    fun fromSex(value: Sex?): String? {
        // Sex is stored by name, so renaming a constant makes existing rows unreadable: toSex
        // passes the stored text to valueOf, which throws IllegalArgumentException for an unknown
        // name.
        return value?.name
    }

    @TypeConverter
    fun toSex(value: String?): Sex? {
        return value?.let {
            Sex.valueOf(it)
        }
    }

    // Size

    @TypeConverter
    fun fromSize(value: Size?): String? {
        // Size follows the same rule as Sex: toSize throws for a stored name that no Size constant
        // has.
        return value?.name
    }

    @TypeConverter
    fun toSize(value: String?): Size? {
        return value?.let {
            Size.valueOf(it)
        }
    }

    // LoyaltyCard

    @TypeConverter
    fun fromCardList(value: List<LoyaltyCard>): String {
        // The ParameterizedType tells Moshi the element type, which a plain List class would lose
        // to erasure. An empty list is written as [].
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, LoyaltyCard::class.java)
        val adapter: JsonAdapter<List<LoyaltyCard>> = moshi.adapter(type)
        return adapter.toJson(value)
    }

    @TypeConverter
    fun stringToCardList(value: String): List<LoyaltyCard> {
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, LoyaltyCard::class.java)
        val adapter: JsonAdapter<List<LoyaltyCard>> = moshi.adapter(type)
        // nullSafe turns a stored JSON null into a null result, which becomes an empty list here.
        // Malformed JSON is not caught and reaches the Room call.
        return adapter.nullSafe().fromJson(value) ?: emptyList()
    }

    // LoyaltyCoupon

    @TypeConverter
    fun fromCouponList(value: List<LoyaltyCoupon>): String {
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, LoyaltyCoupon::class.java)
        val adapter: JsonAdapter<List<LoyaltyCoupon>> = moshi.adapter(type)
        return adapter.toJson(value)
    }

    @TypeConverter
    fun stringToCouponList(value: String): List<LoyaltyCoupon> {
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, LoyaltyCoupon::class.java)
        val adapter: JsonAdapter<List<LoyaltyCoupon>> = moshi.adapter(type)
        return adapter.nullSafe().fromJson(value) ?: emptyList()
    }

    // LoyaltyReward

    @TypeConverter
    fun fromRewardList(value: List<LoyaltyReward>): String {
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, LoyaltyReward::class.java)
        val adapter: JsonAdapter<List<LoyaltyReward>> = moshi.adapter(type)
        return adapter.toJson(value)
    }

    @TypeConverter
    fun stringToRewardList(value: String): List<LoyaltyReward> {
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, LoyaltyReward::class.java)
        val adapter: JsonAdapter<List<LoyaltyReward>> = moshi.adapter(type)
        return adapter.nullSafe().fromJson(value) ?: emptyList()
    }

    // Opening

    @TypeConverter
    fun fromOpeningList(value: List<Opening>): String {
        // Opening lists use the same JSON array scheme, with a new adapter looked up on every
        // call.
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, Opening::class.java)
        val adapter: JsonAdapter<List<Opening>> = moshi.adapter(type)
        return adapter.toJson(value)
    }

    @TypeConverter
    fun stringToOpeningList(value: String): List<Opening> {
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, Opening::class.java)
        val adapter: JsonAdapter<List<Opening>> = moshi.adapter(type)
        return adapter.nullSafe().fromJson(value) ?: emptyList()
    }

    // Image

    @TypeConverter
    fun fromImageList(value: List<Image>): String {
        // Image lists follow the same scheme, so the same null and empty-list rules apply.
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, Image::class.java)
        val adapter: JsonAdapter<List<Image>> = moshi.adapter(type)
        return adapter.toJson(value)
    }

    @TypeConverter
    fun toImageList(value: String): List<Image> {
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, Image::class.java)
        val adapter: JsonAdapter<List<Image>> = moshi.adapter(type)
        return adapter.nullSafe().fromJson(value) ?: emptyList()
    }
}
