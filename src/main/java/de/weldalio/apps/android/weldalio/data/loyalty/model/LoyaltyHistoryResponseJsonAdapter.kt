/*
 * Converts a loyalty history response, a p4mId string plus a list of LoyaltyTransaction, between
 * JSON and LoyaltyHistoryResponse with Moshi. fromJson reads both keys in any order and requires
 * both to be present and non-null; toJson writes them back in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LoyaltyHistoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyHistoryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("p4mId", "transactions")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "p4mId")
    /**
     * Each list element is parsed by whatever adapter Moshi holds for LoyaltyTransaction, so
     * element errors surface from that adapter.
     */
    private val listOfLoyaltyTransactionAdapter: JsonAdapter<List<LoyaltyTransaction>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, LoyaltyTransaction::class.java), emptySet(), "transactions")
    override fun toString(): String {
        // Capacity 44 matches the result: 21 prefix characters, 22 of the class name and one
        // parenthesis.
        return StringBuilder(44).append("GeneratedJsonAdapter(").append("LoyaltyHistoryResponse").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): LoyaltyHistoryResponse {
        var p4mId: String? = null
        var transactions: List<LoyaltyTransaction>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped. An explicit null for either key throws unexpectedNull at
            // that point, and an empty array is accepted as an empty list.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    p4mId = this.stringAdapter.fromJson(reader)
                    if (p4mId == null) {
                        throw Util.unexpectedNull("p4mId", "p4mId", reader)
                    }
                }
                1 -> {
                    transactions = this.listOfLoyaltyTransactionAdapter.fromJson(reader)
                    if (transactions == null) {
                        throw Util.unexpectedNull("transactions", "transactions", reader)
                    }
                }
            }
        }
        reader.endObject()
        // p4mId is checked first, so when both keys are absent the error names p4mId.
        when {
            p4mId == null -> {
                throw Util.missingProperty("p4mId", "p4mId", reader)
            }
            transactions == null -> {
                throw Util.missingProperty("transactions", "transactions", reader)
            }
            else -> {
                return LoyaltyHistoryResponse(p4mId, transactions)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: LoyaltyHistoryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("p4mId")
            this.stringAdapter.toJson(writer, value_.p4mId)
            writer.name("transactions")
            this.listOfLoyaltyTransactionAdapter.toJson(writer, value_.transactions)
            writer.endObject()
        }
    }
}
