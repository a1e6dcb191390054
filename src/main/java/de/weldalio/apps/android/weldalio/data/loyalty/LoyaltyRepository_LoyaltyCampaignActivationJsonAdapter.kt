/*
 * Converts LoyaltyCampaignActivation to and from a JSON object with the keys campaignId and
 * timestamp, handing each value to a nullable Moshi adapter. While reading, a bit mask records
 * which keys appeared. If both did, the primary constructor is called; otherwise a reflected
 * constructor that takes the mask fills the declared defaults in for absent keys. That constructor
 * is looked up on first need and cached in a volatile field.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class LoyaltyRepository_LoyaltyCampaignActivationJsonAdapter(moshi: Moshi) :
    JsonAdapter<LoyaltyRepository.LoyaltyCampaignActivation>() {
    /**
     * Index 0 is campaignId and index 1 is timestamp; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campaignId", "timestamp")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "campaignId")

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "timestamp")

    /**
     * Volatile, so a constructor cached by one thread is seen by others; concurrent first calls
     * may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LoyaltyRepository.LoyaltyCampaignActivation>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoyaltyRepository.LoyaltyCampaignActivation)"

    override fun fromJson(reader: JsonReader): LoyaltyRepository.LoyaltyCampaignActivation {
        var campaignId: String? = null
        var timestamp: Date? = null
        // Starts with all bits set; reading a key clears its bit, and each remaining set bit tells
        // the constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    campaignId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0, even when the value read is JSON null, because the key itself
                    // was present.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    timestamp = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: both keys read gives -1 and ~1 and ~2 = 0xFFFFFFFC; only campaignId read leaves
        // bit 1 set, so the default path runs.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return LoyaltyRepository.LoyaltyCampaignActivation(
                campaignId,
                timestamp
            )
        } else {
            val localConstructor: Constructor<LoyaltyRepository.LoyaltyCampaignActivation> =
                this.constructorRef ?: LoyaltyRepository.LoyaltyCampaignActivation::class.java.getDeclaredConstructor(
                    String::class.java,
                    Date::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that distinguishes this constructor
            // signature.
            return localConstructor.newInstance(
                campaignId,
                timestamp,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LoyaltyRepository.LoyaltyCampaignActivation?
    ) {
        // A null value is rejected; the caller has to wrap the adapter with nullSafe to write
        // nulls.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both keys are written in fixed order, with their values given to the same nullable
        // adapters used for reading.
        writer.beginObject()
        writer.name("campaignId")
        nullableStringAdapter.toJson(writer, value_.campaignId)

        writer.name("timestamp")
        nullableDateAdapter.toJson(writer, value_.timestamp)

        writer.endObject()
    }
}
