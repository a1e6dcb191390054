/*
 * A LinearLayout that inflates the push permission popup into itself and sets its fixed headline,
 * message and button texts on construction. The buttons have no click listeners until initButtons
 * routes the action, secondary and close taps to the caller's lambdas. initImageView can
 * optionally load an image by URL with Glide.
 */
package de.weldalio.apps.android.weldalio.push

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.PopupPushWorkflowViewBinding

class NotificationPermissionView : LinearLayout {
    private val binding: PopupPushWorkflowViewBinding

    /**
     * Both shorter constructors chain to the three-argument one, so every creation path inflates
     * and initialises the view.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Passing this as the root attaches the layout's views to this view. This must happen
        // before initView, which writes into the binding.
        binding = PopupPushWorkflowViewBinding.inflate(LayoutInflater.from(this.context), this)

        initView()
    }

    /**
     * Each button keeps a single click listener, so calling this again replaces the earlier
     * lambdas.
     */
    fun initButtons(
        actionClick: () -> Unit,
        secondaryActionClick: () -> Unit,
        closeActionClick: () -> Unit
    ) {
        buttonClicked(binding.actionButton, actionClick)
        buttonClicked(binding.secondaryButton, secondaryActionClick)
        imageButtonClicked(binding.closeButton, closeActionClick)
    }

    /**
     * Glide is tied to this view's context, and the image is loaded asynchronously into imageView.
     */
    fun initImageView(imageUrl: String) {
        Glide
            .with(context)
            .load(imageUrl)
            .into(binding.imageView)
    }

    private fun buttonClicked(button: Button, buttonAction: () -> Unit) {
        button.setOnClickListener {
            buttonAction.invoke()
        }
    }

    private fun imageButtonClicked(button: ImageButton, buttonAction: () -> Unit) {
        button.setOnClickListener {
            buttonAction.invoke()
        }
    }

    /**
     * The texts come from fixed string resources, so callers cannot change them through this view.
     */
    private fun initView() {
        binding.headlineTextView.text = resources.getText(R.string.push_headline)
        binding.textView.text = resources.getText(R.string.push_message)
        binding.actionButton.text = resources.getText(R.string.push_ok)
        binding.secondaryButton.text = resources.getText(R.string.push_cancel)
    }
}
