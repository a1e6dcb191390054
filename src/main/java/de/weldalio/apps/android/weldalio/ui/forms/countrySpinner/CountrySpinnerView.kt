/*
 * Spinner widget that shows the translated country list with a hint row on top and passes the
 * user's picks to its presenter. The presenter is created lazily from the two repository fields,
 * so both must be set before the view is attached or any method that uses the presenter is called.
 * Attaching to a window starts the presenter's load and detaching disposes it; in the layout
 * editor both steps are skipped. showCountries refills the adapter's backing list, and setCountry
 * selects a row by country code.
 */
package de.weldalio.apps.android.weldalio.ui.forms.countrySpinner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatSpinner

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository

import io.reactivex.rxjava3.core.Observable

class CountrySpinnerView : AppCompatSpinner, CountrySpinnerContract.View, CountrySpinnerContract.MessageBus {

    /**
     * Reading an unassigned lateinit property throws, and the lazy presenter reads both fields the
     * first time it is used.
     */
    lateinit var countryRepository: CountryRepository
    lateinit var translationRepository: TranslationRepository

    //region Attributes

    private val presenter by lazy {
        CountrySpinnerPresenter(this, countryRepository, translationRepository)
    }

    /**
     * This is the ArrayAdapter's backing list. It is changed in place and the adapter is then
     * notified, rather than a new adapter being built.
     */
    private val countries = mutableListOf<Country>()

    //endregion

    //region Constructors

    constructor(context: Context) : super(context) {
        if (!isInEditMode) {
            initCountrySpinner()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (!isInEditMode) {
            initCountrySpinner()
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        if (!isInEditMode) {
            initCountrySpinner()
        }
    }

    //endregion

    //region Initialization

    private fun initCountrySpinner() {
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, countries)
        (adapter as? ArrayAdapter<*>)?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                // Position 0 is the hint row added by showCountries. It is filtered out by
                // comparing the item's string form with the hint text, so selecting it emits
                // nothing.
                val country = parent.adapter.getItem(pos)
                // the hint entry is a placeholder and is not reported as a selection
                if (country is Country &&
                        country.toString() != context.getString(R.string.hint_country)) {
                    presenter.countrySelected(country)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {  }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            presenter.subscribe()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            presenter.unsubscribe()
        }
    }

    //endregion

    fun setCountry(countryCode: String) {
        (0 until adapter.count)
                .firstOrNull { i -> (adapter.getItem(i) as? Country)?.countryCode == countryCode }
                ?.let {
                    // The first row whose countryCode matches is selected. If nothing matches, or
                    // the countries have not loaded yet and the adapter is empty, the selection
                    // stays as it is.
                    setSelection(it)
                }

    }

    fun setCountry(country: Country) {
        setCountry(country.countryCode)
    }

    //region Delegation

    override fun setPresenter(presenter: CountrySpinnerContract.Presenter?) { }

    override fun showCountries(countries: List<Country>) {
        this.countries.clear()
        // The placeholder row always sits at position 0, so real countries start at position 1;
        // three loaded countries give four rows.
        this.countries.add(Country("dummy", "dummy", "dummy", "",
                context.getString(R.string.hint_country), false, false, "dummy", 0.0, 0.0, false, false))
        this.countries.addAll(countries)
        (adapter as ArrayAdapter<*>).notifyDataSetChanged()
    }

    override fun subscribeForCountrySelection(): Observable<Country> {
        return presenter.subscribeForCountrySelection()
    }

    override fun subscribeForLifecycleEvents(): Observable<CountrySpinnerContract.LifecycleEvent> {
        return presenter.subscribeForLifecycleEvents()
    }

    //endregion

}
