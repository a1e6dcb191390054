/*
 * A RecyclerView adapter that lists countries and highlights at most one selected country.
 * setCountries diffs the old list against the new one, matching items by countryCode and comparing
 * contents by equality. selectCountry rebinds every row. A row tap passes its Country to the
 * onClick callback supplied by the owner.
 */
package de.weldalio.apps.android.weldalio.ui.country

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.databinding.RvItemCountryBinding

class SelectCountryAdapter(private val onClick: (Country) -> Unit) : RecyclerView.Adapter<SelectCountryAdapter.ViewHolder>() {

    data class ViewHolder(val binding: RvItemCountryBinding, val onClick: (Country) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        fun bind(country: Country, isSelected: Boolean) {
            // A selected row uses nyBlack text and a visible check mark; other rows use nyGrey
            // text. INVISIBLE keeps the space the check mark takes, so row layout does not shift.
            val colorRes = if (isSelected) R.color.nyBlack else R.color.nyGrey
            val color = ResourcesCompat.getColor(binding.root.resources, colorRes, null)
            binding.countryName.setTextColor(color)
            binding.countryName.text = country.localizedName
            binding.countryCheckMark.visibility = when (isSelected) {
                true -> View.VISIBLE
                false -> View.INVISIBLE
            }

            // The listener is reset on every bind, so a recycled view reports the country it
            // currently shows.
            binding.root.setOnClickListener { onClick(country) }
        }
    }

    private var countries: List<Country> = emptyList()
    private var selectedCountry: Country? = null

    override fun getItemCount(): Int = countries.size

    fun getCountries() = countries

    fun selectCountry(country: Country?) {
        selectedCountry = country
        // Positions of the old and new selection are not tracked, so all rows are rebound.
        notifyDataSetChanged()
    }

    fun setCountries(newCountries: List<Country>) {
        // The diff runs before countries is reassigned, so the callback compares the old list with
        // the new one. For example, old [DE, AT] and new [DE, AT, CH], with DE and AT unchanged,
        // dispatch one insert at position 2.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize(): Int = countries.size

            override fun getNewListSize() = newCountries.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                countries[oldItemPosition].countryCode == newCountries[newItemPosition].countryCode

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                countries[oldItemPosition] == newCountries[newItemPosition]
        })

        countries = newCountries
        diff.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Ignores a position past the end of the current list.
        if (position >= countries.size) return

        val country = countries[position]
        // Selection is matched by equality, so a selected Country that is not in the list
        // highlights no row.
        holder.bind(country, country == selectedCountry)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RvItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding) { country: Country ->
            onClick(country)
        }
    }
}
