/*
 * Converts LoyaltyUserCampaignActivation to and from a JSON object with the keys userId and
 * campaignActivations. The list is read and written by an adapter that Moshi builds for List of
 * LoyaltyCampaignActivation, so each element goes through that type's own adapter. While reading,
 * a bit mask tracks which keys appeared. When both are present, the primary constructor runs;
 * otherwise a cached reflected constructor receives the mask and applies the declared defaults for
 * missing keys.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoyaltyRepository_LoyaltyUserCampaignActivationJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyRepository.LoyaltyUserCampaignActivation>() {
    /**
     * Index 0 is userId and index 1 is campaignActivations; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "campaignActivations")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * The parameterized type keeps the element type, so list items are decoded as
     * LoyaltyCampaignActivation and not as generic maps.
     */
    private val nullableListOfLoyaltyCampaignActivationAdapter: JsonAdapter<List<LoyaltyRepository.LoyaltyCampaignActivation>?> = moshi.adapter(Types.newParameterizedType(List::class.java, LoyaltyRepository.LoyaltyCampaignActivation::class.java), emptySet(), "campaignActivations")

    /**
     * Cached after the first lookup; volatile, so other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LoyaltyRepository.LoyaltyUserCampaignActivation>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoyaltyRepository.LoyaltyUserCampaignActivation)"

    override fun fromJson(reader: JsonReader): LoyaltyRepository.LoyaltyUserCampaignActivation {
        var userId: String? = null
        var campaignActivations: List<LoyaltyRepository.LoyaltyCampaignActivation>? = null
        // Each key read clears its own bit, and bits still set at the end mean "use the default"
        // for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    // A JSON null list yields null here, and the key still counts as present.
                    campaignActivations = nullableListOfLoyaltyCampaignActivationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Unrecognised keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: userId only gives -1 and ~1 = 0xFFFFFFFE, which differs from 0xFFFFFFFC, so the
        // reflected path supplies the list default.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return LoyaltyRepository.LoyaltyUserCampaignActivation(
                    userId,
                    campaignActivations
                    )
        } else {
            val localConstructor: Constructor<LoyaltyRepository.LoyaltyUserCampaignActivation> = this.constructorRef ?:
                    LoyaltyRepository.LoyaltyUserCampaignActivation::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The final null fills the marker parameter of the mask-taking constructor.
            return localConstructor.newInstance(userId, campaignActivations, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LoyaltyRepository.LoyaltyUserCampaignActivation?) {
        // A null value is rejected instead of being written; wrap the adapter with nullSafe to
        // allow nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)

        // The list is written through the element-aware adapter, so each activation uses its own
        // field layout.
        writer.name("campaignActivations")
        nullableListOfLoyaltyCampaignActivationAdapter.toJson(writer,
                value_.campaignActivations)

        writer.endObject()
    }
}
