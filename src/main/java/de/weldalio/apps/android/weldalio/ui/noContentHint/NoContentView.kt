/*
 * Shows a message with one action button where content is missing. Each constructor inflates the
 * layout into this view and calls hide. showView then fills in the message, button label and
 * listener, and makes the view visible.
 */
package de.weldalio.apps.android.weldalio.ui.noContentHint

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import de.weldalio.apps.android.weldalio.databinding.MissingContentViewBinding
import de.weldalio.apps.android.weldalio.hide

class NoContentView : ConstraintLayout {

    private lateinit var binding: MissingContentViewBinding

    constructor(context: Context) : super(context) {
        initializeViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initializeViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initializeViews(context)
    }

    private fun initializeViews(context: Context) {
        // Inflating with this as parent attaches the layout's views directly to this
        // ConstraintLayout.
        binding = MissingContentViewBinding.inflate(LayoutInflater.from(context), this)

        // A click listener makes the view clickable, so taps on the overlay are consumed here and
        // do not reach views behind it.
        setOnClickListener { /* do nothing */ }
        hide()
    }

    /**
     * Both arguments are string resource ids. The listener replaces any listener set by an earlier
     * call.
     */
    fun showView(@StringRes message: Int, @StringRes buttonText: Int, onClickListener: OnClickListener) {
        // Visibility goes to GONE before the contents change and back to VISIBLE after. A call on
        // an already shown view therefore still passes through a hidden state.
        setVisibility(View.GONE)
        binding.noContentText.setText(message)
        binding.noContentButton.setText(buttonText)
        binding.noContentButton.setOnClickListener(onClickListener)
        setVisibility(View.VISIBLE)
    }

}
