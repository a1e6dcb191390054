/*
 * Shows a store's opening hours in a RecyclerView. The adapter keeps its own list, which
 * setOpenings replaces as a whole. Each row holder looks up the translated weekday name and joins
 * the opening and closing times into one label.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.stores.models.Opening

class OpeningHoursAdapter(private val translationRepository: TranslationRepository) : androidx.recyclerview.widget.RecyclerView.Adapter<OpeningHoursAdapter.ViewHolder>() {

    private val openings = mutableListOf<Opening>()
    override fun getItemCount() = this.openings.size

    fun setOpenings(openings: List<Opening>) {
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // only show after setOpenings is called again.
        this.openings.clear()
        this.openings.addAll(openings)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val opening = openings[position]
        viewHolder.bindItem(opening)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val layoutInflater = android.view.LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.rv_item_store_opening, parent, false)

        return ViewHolder(view, this.translationRepository)
    }

    class ViewHolder(private val view: View, private val translationRepository: TranslationRepository) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {


        fun bindItem(opening: Opening) {
            val textViewWeekDay: TextView = view.findViewById(R.id.text_view_week_day)
            val textViewOpeningLabel: TextView = view.findViewById(R.id.text_view_opening_hours_label)

            // Blocks the binding thread until the translation arrives; the key is the weekday in
            // lower case, so MONDAY becomes monday.
            val translation: String = this.translationRepository.getTranslatedStringForKey(opening.weekDay.lowercase()).blockingGet()
            // An opening of 09:00 and a closing of 18:00 give the label 09:00 - 18:00.
            val label = opening.opening + " - " + opening.closing
            textViewWeekDay.text = translation
            textViewOpeningLabel.text = label
        }

    }

}
