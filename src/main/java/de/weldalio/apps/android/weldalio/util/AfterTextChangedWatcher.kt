/*
 * Adapts Android's TextWatcher to a single callback: after every edit the whole current text is
 * passed as a String to afterChange, and the other two callbacks do nothing.
 */
package de.weldalio.apps.android.weldalio.util

import android.text.Editable
import android.text.TextWatcher

class AfterTextChangedWatcher(val afterChange: (String) -> Unit) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable reaches afterChange as the text "null", because Kotlin's toString on a
        // nullable value does not return an empty string.
        afterChange(editable.toString())
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }
}
