/*
 * Inflates a layout with two headline TextViews, a default one and a loyalty one, and shows
 * exactly one of them at a time. Text and the trailing info icon are always written to both
 * headlines, so switching with setLoyalty keeps the visible headline consistent. XML attributes
 * are applied after inflation. The one-argument constructor skips them, which leaves visibility as
 * the layout defines it.
 */
package de.weldalio.apps.android.weldalio.ui.forms.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import de.weldalio.apps.android.weldalio.R

class NYHeaderView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initializeViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initializeViews(context)
        // setAttributes must run after inflation, because its setters look up the inflated
        // TextViews.
        setAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        initializeViews(context)
        setAttributes(attrs)
    }

    /**
     * Inflates the views in the layout.
     *
     * @param context the current context for the view.
     */
    private fun initializeViews(context: Context) {
        inflate(context, R.layout.ny_loyalty_header, this)
    }

    private fun setAttributes(set: AttributeSet) {

        val attributes = context.obtainStyledAttributes(set, R.styleable.NYHeaderView)

        // A missing headerText falls back to the N_A string resource, so text is never left null
        // after XML construction.
        this.text = attributes.getResourceId(R.styleable.NYHeaderView_headerText, R.string.N_A)
        this.hasInfo = attributes.getBoolean(R.styleable.NYHeaderView_headerHasInfo, false)
        setLoyalty(attributes.getBoolean(R.styleable.NYHeaderView_headerLoyalty, false))

        // Recycling must come after every read, because the typed array can't be used once it is
        // released.
        attributes.recycle()
    }

    fun setLoyalty(enabled: Boolean) {
        val loyaltyHeadline = findViewById<TextView>(R.id.ny_loyalty_headline_text)
        val defaultHeadline = findViewById<TextView>(R.id.ny_default_headline_text)
        if (enabled) {
            loyaltyHeadline.visibility = View.VISIBLE
            defaultHeadline.visibility = View.GONE
        } else {
            loyaltyHeadline.visibility = View.GONE
            defaultHeadline.visibility = View.VISIBLE
        }

    }

    /**
     * Sets literal text on both headlines but leaves the text property unchanged.
     */
    fun setText(text: String) {
        findViewById<TextView>(R.id.ny_default_headline_text).text = text
        findViewById<TextView>(R.id.ny_loyalty_headline_text).text = text
    }

    /**
     * Holds a string resource id. Setting null keeps whatever text is currently shown.
     */
    var text: Int? = null
        set(value) {
            field = value

            value?.let {
                findViewById<TextView>(R.id.ny_default_headline_text).setText(value)
                findViewById<TextView>(R.id.ny_loyalty_headline_text).setText(value)
            }
        }

    var hasInfo: Boolean
        set(value) {
            val defaultText = findViewById<TextView>(R.id.ny_default_headline_text)
            // Puts the icon in the right-hand slot (left, top, right, bottom). Passing 0 removes
            // it.
            defaultText.setCompoundDrawablesWithIntrinsicBounds(0, 0, if(value)R.drawable.ic_info else 0, 0)

            val loyaltyText = findViewById<TextView>(R.id.ny_loyalty_headline_text)
            loyaltyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, if(value)R.drawable.ic_info else 0, 0)

        }
        get(): Boolean {

            val defaultText = findViewById<TextView>(R.id.ny_default_headline_text)
            val defaultDrawables = defaultText.compoundDrawables
            // Only the default headline is checked, at index 2 (right). This is enough because the
            // setter always writes both headlines the same way.
            val defaultHasInfo = defaultDrawables[2] != null

            return defaultHasInfo
        }

    /**
     * Always returns false, so anything that checks edit mode treats the view as running on a
     * device.
     */
    override fun isInEditMode(): Boolean {
        return false
    }

}
