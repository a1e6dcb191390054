/*
 * Turns a short URL into a new ACTION_SEND intent of type text/plain on every call. The fixed
 * shareSubject goes in as EXTRA_SUBJECT and the incoming URL as EXTRA_TEXT.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.content.Intent

import io.reactivex.rxjava3.functions.Function

class ShareIntentFunction(val shareSubject: String) : Function<String, Intent> {
    override fun apply(shortUrl: String): Intent {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shortUrl)
        shareIntent.type = "text/plain"
        return shareIntent
    }
}
