/*
 * Shows a LifeStyleButton item as a material button. It sets the button's title, optional
 * background and text colours from colour strings, and a click that opens the item's url through a
 * web intent.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle.views

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import com.google.android.material.button.MaterialButton
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleButton
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleButtonBinding
import de.weldalio.apps.android.weldalio.news.lifestyle.LifeStyleBaseViewHolder
import de.weldalio.apps.android.weldalio.util.CrashReporter

class ButtonViewHolder(binding: RvItemLifestyleButtonBinding) :
        LifeStyleBaseViewHolder(binding.root) {

    private val lifestyleButton: MaterialButton = binding.formLifestyleButton


    override fun bind(
            context: Context,
            item: Any,
            onClickContent: ((Any) -> Unit)?,
            onRequestLike: () -> Boolean,
    ) {
        // Any item that is not a LifeStyleButton throws ClassCastException here; this local
        // shadows the field, so the view is reached through this.
        val lifestyleButton = item as LifeStyleButton
        this.lifestyleButton.text = lifestyleButton.title

        // Color.parseColor throws IllegalArgumentException on an unparsable string. A null colour
        // keeps the button's current colour, which on a recycled holder can be the one from the
        // previous item.
        lifestyleButton.primaryColor?.let {
            this.lifestyleButton.setBackgroundColor(Color.parseColor(it))
        }

        lifestyleButton.secondaryColor?.let {
            this.lifestyleButton.setTextColor(Color.parseColor(it))
        }

        // Without a url the button is left with no click listener.
        this.lifestyleButton.setOnClickListener(null)
        lifestyleButton.url?.let { url ->
            this.lifestyleButton.setOnClickListener {
                val intentFactory = IntentFactory(this.lifestyleButton.context)
                val intent = intentFactory.createWebIntent(url)
                // When no activity can handle the intent, the exception is passed to CrashReporter
                // and the app keeps running.
                try {
                    this.lifestyleButton.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    CrashReporter.logException(e)
                }
            }
        }
    }
}
