/*
 * Converts LoyaltyUserDetails to and from JSON, reading scalars, a nullable date and three typed
 * lists through Moshi adapters that are looked up once at construction. The JSON key id maps to
 * the userId property, and every other key matches its property name. Reading collects each value
 * into a local and then takes one of two construction paths. When the timestamp key was present,
 * it calls the constructor directly. When timestamp was absent, it makes a reflective call to a
 * defaults constructor, cached in constructorRef, so the class supplies its own timestamp default.
 * All fields except timestamp must be present and non-null.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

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
 * Moshi Adapter: Loyalty User Details.
 */
public class LoyaltyUserDetailsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LoyaltyUserDetails>() {
    /**
     * Index order here drives the when branches in fromJson; index 2 is the JSON key id, which is
     * read into userId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "p4mId", "id",
            "statusCode", "totalPoints", "totalPointsCollected", "totalPointsUsed", "coupons",
            "rewards", "cards")
    /**
     * This is the only nullable adapter, so timestamp accepts an explicit JSON null, unlike every
     * other field.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
            "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "p4mId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "totalPoints")

    /**
     * Types.newParameterizedType builds the List<LoyaltyCoupon> type so Moshi resolves an adapter
     * for the element type instead of a raw list; the same applies to rewards and cards below.
     */
    private val listOfLoyaltyCouponAdapter: JsonAdapter<List<LoyaltyCoupon>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LoyaltyCoupon::class.java),
                    emptySet(), "coupons")

    private val listOfLoyaltyRewardAdapter: JsonAdapter<List<LoyaltyReward>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LoyaltyReward::class.java),
                    emptySet(), "rewards")

    private val listOfLoyaltyCardAdapter: JsonAdapter<List<LoyaltyCard>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LoyaltyCard::class.java),
                    emptySet(), "cards")

    @Volatile
    private var constructorRef: Constructor<LoyaltyUserDetails>? = null

    /**
     * Writes all ten keys in options order, including timestamp even when it is null, and writes
     * userId under the key id.
     */
    override fun toJson(writer: JsonWriter, value_: LoyaltyUserDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        nullableDateAdapter.toJson(writer, value_.timestamp)
        writer.name("p4mId")
        stringAdapter.toJson(writer, value_.p4mId)
        writer.name("id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("statusCode")
        stringAdapter.toJson(writer, value_.statusCode)
        writer.name("totalPoints")
        intAdapter.toJson(writer, value_.totalPoints)
        writer.name("totalPointsCollected")
        intAdapter.toJson(writer, value_.totalPointsCollected)
        writer.name("totalPointsUsed")
        intAdapter.toJson(writer, value_.totalPointsUsed)
        writer.name("coupons")
        listOfLoyaltyCouponAdapter.toJson(writer, value_.coupons)
        writer.name("rewards")
        listOfLoyaltyRewardAdapter.toJson(writer, value_.rewards)
        writer.name("cards")
        listOfLoyaltyCardAdapter.toJson(writer, value_.cards)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LoyaltyUserDetails").append(')')
    }

    override fun fromJson(reader: JsonReader): LoyaltyUserDetails {
        var timestamp: Date? = null
        var p4mId: String? = null
        var userId: String? = null
        var statusCode: String? = null
        var totalPoints: Int? = null
        var totalPointsCollected: Int? = null
        var totalPointsUsed: Int? = null
        var coupons: List<LoyaltyCoupon>? = null
        var rewards: List<LoyaltyReward>? = null
        var cards: List<LoyaltyCard>? = null
        // Bit mask of parameters that still need their default: it starts as -1 with all bits set,
        // and bit 0 stands for timestamp.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    timestamp = nullableDateAdapter.fromJson(reader)
                    // Clearing bit 0 records that timestamp was supplied even when its JSON value
                    // is null, so an explicit null is kept instead of being replaced by the
                    // default; -1 becomes 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    p4mId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("p4mId",
                            "p4mId", reader)
                }
                2 -> {
                    // The error names both the property, userId, and the JSON key, id, so the
                    // message points at the key actually used in the payload.
                    userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "id",
                            reader)
                }
                3 -> {
                    statusCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
                            "statusCode", reader)
                }
                4 -> {
                    totalPoints = intAdapter.fromJson(reader) ?: throw unexpectedNull("totalPoints",
                            "totalPoints", reader)
                }
                5 -> {
                    totalPointsCollected =
                            intAdapter.fromJson(reader) ?: throw unexpectedNull(
                                    "totalPointsCollected", "totalPointsCollected", reader)
                }
                6 -> {
                    totalPointsUsed = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "totalPointsUsed", "totalPointsUsed", reader)
                }
                7 -> {
                    coupons = listOfLoyaltyCouponAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "coupons", "coupons", reader)
                }
                8 -> {
                    rewards = listOfLoyaltyRewardAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "rewards", "rewards", reader)
                }
                9 -> {
                    cards = listOfLoyaltyCardAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "cards", "cards", reader)
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffe only when timestamp was read, because no other branch touches
        // it; any other value means timestamp was absent and its default must be applied.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LoyaltyUserDetails(
                    timestamp = timestamp,
                    p4mId = p4mId ?: throw missingProperty("p4mId", "p4mId", reader),
                    userId = userId ?: throw missingProperty("userId", "id", reader),
                    statusCode = statusCode ?: throw missingProperty("statusCode", "statusCode",
                            reader),
                    totalPoints = totalPoints ?: throw missingProperty("totalPoints", "totalPoints",
                            reader),
                    totalPointsCollected = totalPointsCollected ?: throw missingProperty(
                            "totalPointsCollected", "totalPointsCollected", reader),
                    totalPointsUsed = totalPointsUsed ?: throw missingProperty("totalPointsUsed",
                            "totalPointsUsed", reader),
                    coupons = coupons ?: throw missingProperty("coupons", "coupons", reader),
                    rewards = rewards ?: throw missingProperty("rewards", "rewards", reader),
                    cards = cards ?: throw missingProperty("cards", "cards", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                    LoyaltyUserDetails::class.java.getDeclaredConstructor(Date::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Integer.TYPE, Integer.TYPE, Integer.TYPE, List::class.java,
                            List::class.java, List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Caching the looked-up constructor means getDeclaredConstructor runs only
                        // on the first read without timestamp.
                        this.constructorRef = it
                    }
            // Arguments follow the parameter types above: the ten values in declaration order,
            // then mask0, still -1 here so the constructor applies timestamp's default, then null
            // for the marker parameter. Required fields are still checked on this path, so a
            // missing p4mId fails here as well.
            return localConstructor.newInstance(
                    timestamp,
                    p4mId ?: throw missingProperty("p4mId", "p4mId", reader),
                    userId ?: throw missingProperty("userId", "id", reader),
                    statusCode ?: throw missingProperty("statusCode", "statusCode", reader),
                    totalPoints ?: throw missingProperty("totalPoints", "totalPoints", reader),
                    totalPointsCollected ?: throw missingProperty("totalPointsCollected",
                            "totalPointsCollected", reader),
                    totalPointsUsed ?: throw missingProperty("totalPointsUsed", "totalPointsUsed",
                            reader),
                    coupons ?: throw missingProperty("coupons", "coupons", reader),
                    rewards ?: throw missingProperty("rewards", "rewards", reader),
                    cards ?: throw missingProperty("cards", "cards", reader),
                    mask0,
                    null
            )
        }
    }
}
