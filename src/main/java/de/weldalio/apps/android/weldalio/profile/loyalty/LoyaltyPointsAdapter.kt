/*
 * Shows a list of loyalty point transactions in a RecyclerView. setTransactions replaces the
 * backing list and uses DiffUtil to send only the changed rows to the adapter. Each row is bound
 * by PointViewHolder, which turns the transaction type into a sign prefix and the subtype into a
 * localized label. It also formats the date and amount.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyTransaction
import de.weldalio.apps.android.weldalio.data.loyalty.model.TransactionSubType
import de.weldalio.apps.android.weldalio.data.loyalty.model.TransactionType
import de.weldalio.apps.android.weldalio.databinding.RvItemLoyaltyProfilePointBinding
import java.text.DateFormat

class LoyaltyPointsAdapter : RecyclerView.Adapter<LoyaltyPointsAdapter.PointViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setTransactions is first called.
     */
    private var transactions: List<LoyaltyTransaction> = listOf()

    override fun getItemCount(): Int {
        return transactions.size
    }

    /**
     * The diff is computed on the calling thread, so a long list costs time on that thread.
     */
    fun setTransactions(transactions: List<LoyaltyTransaction>) {
        val oldTransactions = this.transactions
        val newTransactions = transactions

        val diffResult = DiffUtil.calculateDiff(
            object : DiffUtil.Callback() {
                override fun getOldListSize() = oldTransactions.size

                override fun getNewListSize() = newTransactions.size

                // Two rows count as the same transaction when both date and code match. The code
                // then reports a change instead of a remove plus insert.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldTransactions[oldItemPosition].let {
                        (it.date == newTransactions[newItemPosition].date)
                                && (it.code == newTransactions[newItemPosition].code)
                    }

                // Rows with the same identity are rebound only when == reports the transactions as
                // unequal.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldTransactions[oldItemPosition] == newTransactions[newItemPosition]
            }
        )

        // The new list must be stored before dispatching, because the notifications make
        // RecyclerView read getItemCount and bind rows from this field.
        this.transactions = newTransactions
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
        holder.bind(transactions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointViewHolder {
        val binding = RvItemLoyaltyProfilePointBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return PointViewHolder(binding)
    }

    /**
     * Looks up the three text views once per holder, so each rebind only sets their text.
     */
    class PointViewHolder(binding: RvItemLoyaltyProfilePointBinding) : RecyclerView.ViewHolder(binding.root) {

        private val actionTextField: TextView = binding.pointsPlace
        private val dateTextField: TextView = binding.pointsDate
        private val amountTextField: TextView = binding.pointsAmount

        /**
         * For example, an EARN transaction with points 50 shows "+50". A BURN transaction shows
         * the points with no prefix added.
         */
        fun bind(transaction: LoyaltyTransaction) {
            // Only earned and burned transactions are shown; others leave the row empty
            val sign = when (transaction.transactionType) {
                TransactionType.EARN -> "+"
                TransactionType.BURN -> ""
                else -> {
                    // Views are recycled, so all three fields are cleared here. Otherwise text
                    // from an earlier row would stay visible.
                    actionTextField.text = ""
                    dateTextField.text = ""
                    amountTextField.text = ""
                    return
                }
            }

            // Several subtypes share one label: ERC and CAN both map to reversal, and REW and COU
            // both map to coupon. Any subtype not listed falls back to the misc label.
            val resource = when (transaction.transactionSubType) {
                TransactionSubType.RM, TransactionSubType.RMB, TransactionSubType.RMBX,
                TransactionSubType.ERM, TransactionSubType.PCI -> R.string.loyalty_transaction_class_purchase
                TransactionSubType.ERC -> R.string.loyalty_transaction_class_reversal
                TransactionSubType.REW, TransactionSubType.COU -> R.string.loyalty_transaction_class_coupon
                TransactionSubType.CRC -> R.string.loyalty_transaction_class_correction
                TransactionSubType.FRI -> R.string.loyalty_transaction_class_friends
                TransactionSubType.WLC -> R.string.loyalty_transaction_class_welcome
                TransactionSubType.EVE -> R.string.loyalty_transaction_class_event
                TransactionSubType.CAN -> R.string.loyalty_transaction_class_reversal
                else -> R.string.loyalty_transaction_class_misc
            }

            actionTextField.text = itemView.resources.getString(resource)

            // getDateInstance uses the default style and the device's default locale, so the date
            // text differs between locales.
            dateTextField.text = DateFormat.getDateInstance().format(transaction.date)
            amountTextField.text = "$sign${transaction.points}"
        }
    }
}
